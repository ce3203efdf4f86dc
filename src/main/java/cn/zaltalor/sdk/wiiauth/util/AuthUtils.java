/*
 * Helpers shared by the authentication flow: they post in-process broadcasts with an auth result
 * or a plain int result, map result codes to the Chinese messages shown to users, check an
 * incoming request and the 18-character ID number inside it, and build the app and device profile
 * sent with auth data. Several helpers use the application context and broadcast manager obtained
 * from WiiAuth. The only mutable state is the timestamp behind isFastClick, which all callers
 * share. Parse failures are caught, printed and returned as null.
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import cn.zaltalor.sdk.wiiauth.WiiAuth;
import cn.zaltalor.sdk.wiiauth.authterm.entity.IDCardInfo;
import cn.zaltalor.sdk.wiiauth.entities.AuthRequestContent;
import cn.zaltalor.sdk.wiiauth.entities.AuthResultContent;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.IDAuthApplResp2;
import cn.zaltalor.sdk.wiiauth.net.bean.resquest.IDAuthDataBean2;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证相关工具类
 */

public class AuthUtils {

    /**
     * Epoch milliseconds of the last isFastClick call, shared by all callers; it starts at 0, so
     * the first call is never reported as fast.
     */
    private static long lastClickTime;

    /**
     * Wraps the token, portrait and code in an AuthResultContent, fills its message from
     * getMessageByCode, and posts it under the WaUtils result key with the WaUtils receiver
     * action. It goes through the local broadcast manager, so only receivers registered with that
     * manager in this process see it.
     */
    public static void sendAuthResultBroadcast(String certToken, String portrait, int retCode) {
        AuthResultContent authResult = new AuthResultContent();
        authResult.setCertToken(certToken);
        authResult.setPortrait(portrait);
        authResult.setRetCode(retCode);
        authResult.setRetMessage(getMessageByCode(retCode));

        Bundle bundle = new Bundle();
        bundle.putParcelable(WaUtils.getKeyResult(), authResult);
        Intent intent = new Intent();
        intent.setAction(WaUtils.getWaReceiverAction());
        intent.putExtras(bundle);
        WiiAuth.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Maps a result code to the message shown to the user. 4109, 4110 and 4111 share one message,
     * and any unlisted code, including negative ones, gets the same text as 4100.
     */
    public static String getMessageByCode(int code) {
        String retMessage;
        switch (code) {
            case 10000:
                retMessage = "成功";
                break;
            case 4100:
                retMessage = "身份认证失败";
                break;
            case 4101:
                retMessage = "身份认证结果不匹配";
                break;
            case 4104:
                retMessage = "认证超时，请重新尝试";
                break;
            case 4103:
                retMessage = "认证服务异常，请稍候重试";
                break;
            case 4004:
                retMessage = "请求失败，请重新尝试";
                break;
            case 4109:
            case 4110:
            case 4111:
                retMessage = "您输入的身份信息不正确，或您的身份证暂未开通网上功能凭证。若确认身份信息无误，请前往“网证机”网点通过“网证机”开通网上功能凭证。";
                break;
            case 4022:
                retMessage = "本次认证信息已失效";
                break;
            case 4023:
                retMessage = "本次认证信息已被使用并提交结果";
                break;
            case 10004:
                retMessage = "网络错误";
                break;
            case 10005:
                retMessage = "认证流程中断，未完成";
                break;
            case 10006:
                retMessage = "认证数据异常";
                break;
            default:
                retMessage = "身份认证失败";
                break;
        }
        return retMessage;
    }


    /**
     * Posts only an int under its own action and extra key, so receivers of this action never get
     * a result object or message text.
     */
    public static void sendAuthermResultBroadcast(int result) {
        Bundle bundle = new Bundle();
        bundle.putInt(WaUtils.getKeyAuthermResult(), result);
        Intent intent = new Intent();
        intent.setAction(WaUtils.getWaReceiverActionAuthterm());
        intent.putExtras(bundle);
        WiiAuth.getLocalBroadcastManager().sendBroadcast(intent);
    }


    /**
     * Measures with UNSPECIFIED specs so the view reports the size its content wants, ignoring
     * parent limits; measured sizes are valid only after measure() runs, and this call replaces
     * the view's current measured size.
     */
    public static ViewSize measureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();
        return new ViewSize(measuredWidth, measuredHeight);
    }

    /**
     * True when the device has NFC hardware at all; an adapter that exists but is switched off
     * still counts as supported.
     */
    public static boolean isNfcSupported() {
        return NfcAdapter.getDefaultAdapter(WiiAuth.getContext()) != null;
    }

    /**
     * A request passes only when every check holds: a non-empty token, a non-empty full name, an
     * ID number that passes isValidIdCardNumber, and a mode of 66, 79, 31, 18 or 22. A null
     * request is invalid.
     */
    public static boolean isAuthContentValid(AuthRequestContent content) {
        boolean isValid = false;
        if (content != null) {
            boolean isValidToken;
            boolean isValidAuthMode;
            boolean isValidName;
            boolean isValidIdNum;
            boolean isValidDate;
            isValidToken = !TextUtils.isEmpty(content.getCertToken());
            isValidAuthMode = (content.getMode() == 66 || content.getMode() == 79 || content.getMode() == 31 || content.getMode() == 18 || content.getMode() == 22);
            isValidName = !TextUtils.isEmpty(content.getFullName());
            isValidIdNum = isValidIdCardNumber(content.getIdNum());

            // Modes 66 and 79 need no validity dates; any mode outside the five accepted values
            // fails here too.
            switch (content.getMode()) {
                case 66:
                case 79:
                    isValidDate = true;
                    break;
                case 18:
                case 22:
                case 31:
                    // Fails only when both dates are empty, so a start date with an empty end date
                    // still passes.
                    isValidDate = !(TextUtils.isEmpty(content.getIdStartDate()) && TextUtils.isEmpty(content.getIdEndDate()));
                    break;
                default:
                    isValidDate = false;
                    break;
            }
            if (isValidToken && isValidAuthMode && isValidName && isValidIdNum && isValidDate) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Returns null when the bundle is null or holds nothing under the WaUtils request key.
     */
    public static AuthRequestContent getAuthRequest(Bundle bundle) {
        AuthRequestContent authRequest = null;
        if (bundle != null) {
            authRequest = bundle.getParcelable(WaUtils.getKeyRequest());
        }
        return authRequest;
    }

    /**
     * The response travels as a JSON string under the fixed key idAuthAppResp and is parsed with
     * Gson; any exception during parsing is printed and yields null, as does a null bundle.
     */
    public static IDAuthApplResp2 getIdAuthApplResp(Bundle bundle) {
        IDAuthApplResp2 idAuthAppResp = null;
        if (bundle != null) {
            String iDAuthApplRespJson = bundle.getString("idAuthAppResp");
            Gson gson = new Gson();
            try {
                idAuthAppResp = gson.fromJson(iDAuthApplRespJson, IDAuthApplResp2.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return idAuthAppResp;
    }

    public static void simulateClick(View v) {
        long downTime = SystemClock.uptimeMillis();

        // Both events carry the same down time and event time, so the view gets a press and a
        // release with no time between them.
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, 5, 5, 0);

        // The down and up events are sent directly to the view, not through the window, so they
        // take the view's own coordinates: a point 5 pixels inside its top-left corner.
        v.dispatchTouchEvent(downEvent);
        v.dispatchTouchEvent(upEvent);
    }

    /**
     * 使用Base64编码的密钥加密
     *
     * @param plainText 明文
     * @return Base64编码的密文
     */
    public static String encrypt(String plainText, String accessToken) {
        String cipherText = null;
        // Null or empty plaintext skips encryption and returns null.
        if (!TextUtils.isEmpty(plainText)) {
            com.bluetooth.crypt.Encryptor encryptor = new com.bluetooth.crypt.Encryptor();
            // The access token itself is the key: it is Base64-decoded to raw bytes, and its byte
            // length, narrowed to short, is passed with it.
            byte[] key = Base64.decode(accessToken, Base64.DEFAULT);
            // getBytes() encodes the plaintext with the platform default charset.
            byte[] encrypted = encryptor.encrypt((short) key.length, key, plainText.getBytes());
            // Base64.DEFAULT inserts line breaks, so long ciphertext comes back as several lines.
            cipherText = Base64.encodeToString(encrypted, Base64.DEFAULT);
        }
        return cipherText;
    }


    /**
     * Needs both the Bluetooth LE system feature and a Bluetooth adapter object; whether the radio
     * is switched on is not checked.
     */
    public static boolean isBluetoothLeSupported() {
        boolean isSupportBle = WiiAuth.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        boolean isBluetoothEnable = BluetoothAdapter.getDefaultAdapter() != null;
        return isSupportBle && isBluetoothEnable;
    }


    /**
     * Checks the 18-character ID checksum: each of the first 17 characters minus '0' is multiplied
     * by its weight, the sum is taken mod 11, and that index into codes gives the expected last
     * character. For example, seventeen 1s sum to the total of the weights, 100; 100 mod 11 is 1,
     * so the last character must be '0'. Surrounding spaces are trimmed first, a lowercase x
     * matches 'X', and any other length fails.
     */
    public static boolean isValidIdCardNumber(String id) {
        if (id == null || id.isEmpty()) return false;

        int[] weights =
                new int[] {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] codes = new char[] {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

        id = id.trim();
        if (id.length() == 18) {
            char[] chars = id.toCharArray();
            char finalCode = chars[17];

            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (chars[i] - '0') * weights[i];
            }

            int modulo = sum % 11;

            return modulo >= 0 && Character.toUpperCase(finalCode) == codes[modulo];
        }

        return false;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Reads the Settings.Secure ANDROID_ID value; the suppression covers lint's
     * hardware-identifier warning for this read.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        return androidId;
    }

    /**
     * Hashes the first signing certificate of this app's own package with md5Hex, giving 32
     * lowercase hex characters; if the package lookup fails the result is an empty string.
     */
    public static String getAppSignature(Context context) {
        String signatureStr = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES
            );
            Signature[] signatures = packageInfo.signatures;
            Signature signature = signatures[0];
            signatureStr = md5Hex(signature.toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signatureStr;
    }

    /**
     * Writes each of the 16 MD5 digest bytes as two lowercase hex digits. Masking with 0xFF turns
     * negative bytes into 0 to 255, so (byte) -1 becomes "ff", and a single hex digit gets a
     * leading zero, so 0x0A becomes "0a". If MD5 is unavailable the result is an empty string.
     */
    public static String md5Hex(byte[] data) {
        StringBuilder sb = new StringBuilder();

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(data);

            byte[] bytes = messageDigest.digest();

            for (byte aByte : bytes) {
                if (Integer.toHexString(0xFF & aByte).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & aByte));
                } else {
                    sb.append(Integer.toHexString(0xFF & aByte));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * Fills the block in three parts: app name from the package label, fixed version code 10 and
     * name 5.6.1, and the liveness and reader versions from VersionUtils; then IMEI, maker,
     * operator, network type as its enum constant name such as NETWORK_WIFI, OS version and model;
     * then the latest location held by WiiAuth.
     */
    public static IDAuthDataBean2.CollectionInfo buildCollectionInfo() {
        IDAuthDataBean2.CollectionInfo collectionInfo = new IDAuthDataBean2.CollectionInfo();
        collectionInfo.setPlatform("Android");

        IDAuthDataBean2.CollectionInfo.AppInfoBean appInfoBean = new IDAuthDataBean2.CollectionInfo.AppInfoBean();
        appInfoBean.setAppName(getAppName());
        appInfoBean.setVersionCode(String.valueOf(10));
        appInfoBean.setVersionName("5.6.1");
        
        appInfoBean.setLvdtVer(VersionUtils.getLivenessVersion());
        appInfoBean.setReaderVer(VersionUtils.getReaderVersion());

        collectionInfo.setAppInfo(appInfoBean);


        IDAuthDataBean2.CollectionInfo.PhoneInfoBean phoneInfoBean = new IDAuthDataBean2.CollectionInfo.PhoneInfoBean();

        phoneInfoBean.setImei(DeviceInfo.getImei());
        phoneInfoBean.setManufacturer(DeviceInfo.getManufacturer());
        phoneInfoBean.setNetworkOperatorName(NetworkUtils.getOperatorName());
        phoneInfoBean.setNetworkType(NetworkUtils.getNetworkType().name());
        phoneInfoBean.setOsVersion(DeviceInfo.getSystemVersion());
        phoneInfoBean.setPhoneModel(DeviceInfo.getModel());

        collectionInfo.setPhoneInfo(phoneInfoBean);

        collectionInfo.setLatestLocation(WiiAuth
                .getLatestLocation());


        return collectionInfo;
    }

    /**
     * Below Android 6.0 returns true without checking, since those versions grant permissions at
     * install. Otherwise the first denied permission returns false at once, so later ones are
     * neither checked nor logged; with no arguments the result is true.
     */
    public static boolean checkPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission: permissions) {
                // The log prints whether the permission is granted.
                boolean denied = (PermissionChecker.checkSelfPermission(
                        WiiAuth.getContext(), permission
                ) != PackageManager.PERMISSION_GRANTED);
                Logger.log("PermissionUtil:Permission:" + permission + ",  " + (!denied));


                if (denied) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns the label the package manager shows for this app's own package.
     */
    public static String getAppName() {
        PackageManager pm = null;
        ApplicationInfo ai = null;
        try {
            pm = WiiAuth.getContext().getPackageManager();
            ai = pm.getApplicationInfo(WiiAuth.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(ai);
    }

    /**
     * Copies the keys xm, xb, mz, cs, dz, id, sd and ed into IDCardInfo name, gender, nation,
     * birth, address, ID number, start and end dates. getString throws on a missing key, and the
     * object is created only after all eight reads succeed, so the result is then null rather than
     * half-filled; null or empty input also returns null.
     */
    public static IDCardInfo parseIdCardInfo(String json) {
        IDCardInfo idCardInfo = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String xm = jsonObject.getString("xm");
                String xb = jsonObject.getString("xb");
                String mz = jsonObject.getString("mz");
                String cs = jsonObject.getString("cs");
                String dz = jsonObject.getString("dz");
                String id = jsonObject.getString("id");
                String sd = jsonObject.getString("sd");
                String ed = jsonObject.getString("ed");

                idCardInfo = new IDCardInfo();
                idCardInfo.setName(xm);
                idCardInfo.setGender(xb);
                idCardInfo.setNation(mz);
                idCardInfo.setBirth(cs);
                idCardInfo.setAddress(dz);
                idCardInfo.setIdnum(id);
                idCardInfo.setId_start_date(sd);
                idCardInfo.setId_end_date(ed);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return idCardInfo;
    }

    /**
     * True when under 1000 ms has passed since the previous call; the current time is stored even
     * when the call counts as fast. With calls at t, t+600 and t+1200 ms after a long pause, the
     * first returns false and the next two true, since each is measured from the call just before
     * it.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFastClick = (time - lastClickTime < 1000);
        lastClickTime = time;
        return isFastClick;
    }

    /**
     * 启动APP的设置界面
     *
     * @param context
     */
    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();

        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 设置系统的Flag标识符，防止出现crash AndroidRuntimeException Calling startActivity from outside of an Activity  context requires the FLAG_ACTIVITY_NEW_TASK flag

        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // The package: URI carries this app's own package name, so the system opens this app's
        // details page.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));

        context.startActivity(localIntent);
    }


    /**
     * Immutable width and height in pixels, as produced by measureView.
     */
    public static class ViewSize {
        private final int width;
        private final int height;

        public ViewSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return "MySize{" + "width=" + width + ", height=" + height + '}';
        }
    }
}
