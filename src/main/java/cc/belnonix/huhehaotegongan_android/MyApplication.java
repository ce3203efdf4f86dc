package cc.belnonix.huhehaotegongan_android;

import android.app.Application;
import android.content.Context;

import cc.belnonix.huhehaotegongan_android.net.response.UserInfo;
import cn.zaltalor.sdk.wiiauth.WiiAuth;

/**
 * Holds the application context and the logged-in user. Every getter reads the one cached
 * UserInfo, each field under one name; a null user means logged out. (The user and its uid are
 * read through getUserInfo and getUid: getUser and getUserId are the platform's own Context
 * methods.)
 */
public class MyApplication extends Application {
    /**
     * This is set once in onCreate and is null before the Application is created.
     */
    private static Context context;
    /**
     * The user is kept only in this field. When the process ends it is gone, and every getter
     * returns null until the next login.
     */
    private static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // WiiAuth is given the application context, which outlives every activity.
        WiiAuth.init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * After this call every getter below returns null.
     */
    public static void clearLoginInfo() {
        userInfo = null;
    }

    public static String getUid() {
        // This is null when logged out, and the same holds for each getter below.
        return userInfo == null ? null : userInfo.getUid();
    }

    public static String getNickName() {
        return userInfo == null ? null : userInfo.getNickname();
    }

    public static String getMobile() {
        return userInfo == null ? null : userInfo.getMobile();
    }

    public static String getFullName() {
        return userInfo == null ? null : userInfo.getFull_name();
    }

    public static String getIdNum() {
        return userInfo == null ? null : userInfo.getId_num();
    }

    /** "0" when the real-name verification has succeeded. */
    public static String getCertRes() {
        return userInfo == null ? null : userInfo.getCert_res();
    }
}
