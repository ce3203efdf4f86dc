/*
 * Holds fixed SDK values behind getters: the version, the API host, two broadcast action names and
 * four extra keys. Its private constructor keeps it from being instantiated.
 */
package cn.zaltalor.sdk.wiiauth.util;

public class WaUtils {
    private WaUtils() {
    }

    private static final String WA_SDK_VERSION = "5.6.1";
    /**
     * Ends with a slash, so paths appended to it need none.
     */
    private static final String WA_HOST = "https://api.auth.sdkvendor.example/";

    public static String getWaSdkVersion() {
        return WA_SDK_VERSION;
    }

    public static String getWaHOST() {
        return WA_HOST;
    }

    public static String getWaReceiverAction() {
        return "cn.zaltalor.sdk.android.WIIAUTH";
    }

    public static String getWaReceiverActionAuthterm() {
        return "cn.zaltalor.sdk.android.WIIAUTH_AUTHTERM";
    }

    public static String getKeyRequest() {
        return "authRequestContent";
    }

    public static String getKeyResult() {
        return "authResultContent";
    }

    public static String getKeyAuthermResult() {
        return "authtermResult";
    }

    public static String getKeyAuthtermDevice() {
        return "authtermDevice";
    }
}
