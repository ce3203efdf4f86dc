/*
 * Writes to Android's log under the single tag WiiAuth. log() joins any number of values with no
 * separator before writing them at debug level.
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.util.Log;

/**
 * The SDK's debug log, under one tag.
 */
public class Logger {
    private static final String TAG = "WiiAuth";

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            sb.append(msg);
        }
        Log.d(TAG, sb.toString());
    }
}
