/*
 * Pairs a success flag with a byte payload, both fixed at construction. getData returns the same
 * array it was given, not a copy, so changes made through it are shared.
 */
package cn.zaltalor.sdk.wiiauth.authterm.model;

import android.support.annotation.NonNull;

public class CertData {
    private boolean success;
    private byte[] data;

    public CertData(boolean success, @NonNull byte[] data) {
        this.success = success;
        this.data = data;
    }


    public boolean isSuccess() {
        return success;
    }

    public byte[] getData() {
        return data;
    }
}
