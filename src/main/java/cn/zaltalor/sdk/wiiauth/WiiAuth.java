package cn.zaltalor.sdk.wiiauth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The SDK's entry point for the host app: it is given the application context at start, and sends
 * its results through the app's LocalBroadcastManager.
 */
public class WiiAuth {
    private static Context context;

    public static void init(Context appContext) {
        // Keeps the application context, so no Activity is held by this static field. init must
        // run before any other call here, or context is null.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(context);
    }

    /** The last known location, as "latitude,longitude"; empty when none is known or allowed. */
    @SuppressLint("MissingPermission")
    public static String getLatestLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only coarse permission is checked. Without it, or without a LocationManager, the result
        // is "".
        if (manager == null || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // Only enabled providers are asked, in the order returned. The first with a fix wins, e.g.
        // 40.84 and 111.75 give "40.84,111.75".
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location.getLatitude() + "," + location.getLongitude();
            }
        }
        return "";
    }
}
