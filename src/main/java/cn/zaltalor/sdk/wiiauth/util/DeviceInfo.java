/*
 * Reports device facts for the SDK: OS version string, manufacturer, model, screen density, and an
 * IMEI cached in the private WiiConfig preferences. Everything except the Build fields goes
 * through WiiAuth.getContext().
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.zaltalor.sdk.wiiauth.WiiAuth;

public class DeviceInfo {
    public static String getSystemVersion() {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getImei() {
        // The stored value is reused first. The telephony lookup runs only when that value is
        // missing or empty and the READ_PHONE_STATE check passes; otherwise the cached value or
        // null is returned.
        SharedPreferences preferences = WiiAuth.getContext().getSharedPreferences("WiiConfig", Context.MODE_PRIVATE);
        String imei = preferences.getString("Wii_Imei", null);
        if (TextUtils.isEmpty(imei)) {
            if (AuthUtils.checkPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) WiiAuth.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("Wii_Imei", imei);
                editor.apply();
            }
        }
        return imei;
    }

    public static int getScreenDensity() {
        DisplayMetrics dm = WiiAuth.getContext().getResources().getDisplayMetrics();
        // Casting truncates, so a density of 2.75 gives 2 and 1.5 gives 1.
        return (int) (dm.density);
    }


}
