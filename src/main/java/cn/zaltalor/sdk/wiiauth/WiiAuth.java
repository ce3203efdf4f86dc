package cn.zaltalor.sdk.wiiauth;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The SDK's entry point for the host app: it is given the application context at start, and sends
 * its results through the app's LocalBroadcastManager.
 */
public class WiiAuth {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(context);
    }

    /** The last known location, as "latitude,longitude"; empty when none is known. */
    public static String getLatestLocation() {
        return "";
    }
}
