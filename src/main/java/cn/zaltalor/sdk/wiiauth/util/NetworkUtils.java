/*
 * Classifies the device's current data connection for the collected device info: getNetworkType
 * reads the active network through the connectivity service of the WiiAuth context and sorts it
 * into Wi-Fi, a mobile generation, unknown or none. getOperatorName separately reads the carrier
 * name from the telephony service.
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.zaltalor.sdk.wiiauth.WiiAuth;

/**
 * 网络工具类
 */

public final class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) WiiAuth.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        return mNetworkInfo;
    }

    /**
     * Returns null when the telephony service is not available.
     */
    public static String getOperatorName() {
        TelephonyManager telephonyManager = (TelephonyManager) WiiAuth.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = null;
        if (telephonyManager != null) {
            operatorName = telephonyManager.getNetworkOperatorName();
        }
        return operatorName;
    }


    /**
     * 检测当前的网络状态
     *
     * @return
     */
    public static NetworkType getNetworkType() {
        // NETWORK_NO stays the result when there is no active network or it is not available.
        NetworkType netType = NetworkType.NETWORK_NO;
        NetworkInfo info = getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped by generation; IWLAN is counted with LTE as 4G.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        netType = NetworkType.NETWORK_2G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = NetworkType.NETWORK_3G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        netType = NetworkType.NETWORK_4G;
                        break;

                    default:
                        // Subtypes without a case above are matched by their reported name,
                        // ignoring case, so TD-SCDMA, WCDMA or CDMA2000 still count as 3G; any
                        // other name is unknown.
                        String subtypeName = info.getSubtypeName();
                        if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                || subtypeName.equalsIgnoreCase("WCDMA")
                                || subtypeName.equalsIgnoreCase("CDMA2000")) {
                            netType = NetworkType.NETWORK_3G;
                        } else {
                            netType = NetworkType.NETWORK_UNKNOWN;
                        }
                        break;
                }

            } else {
                // Active networks that are neither Wi-Fi nor mobile, such as Ethernet, are
                // reported as unknown.
                netType = NetworkType.NETWORK_UNKNOWN;
            }

        }
        return netType;
    }
}
