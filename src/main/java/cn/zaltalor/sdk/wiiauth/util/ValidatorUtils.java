/*
 * Format checks: phones are eleven digits starting with 1; codes need exactly six characters of
 * any kind.
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.text.TextUtils;

public class ValidatorUtils {

    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[0-9][0-9]\\d{8}$");
    }

    public static boolean isSixDigitCode(String code) {
        return !TextUtils.isEmpty(code) && code.length() == 6;
    }
}
