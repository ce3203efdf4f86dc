/* Stand-in for the SenseTime liveness SDK's StringUtil (not served). */
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import java.security.MessageDigest;

public class StringUtil {
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
