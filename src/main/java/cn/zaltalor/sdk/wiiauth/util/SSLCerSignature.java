/*
 * Loads the SSLManager native library on class load for getString.
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.content.Context;

/**
 * 证书签名
 */

public class SSLCerSignature {
    static {
        System.loadLibrary("SSLManager");
    }

    public native String getString(Context context);
}
