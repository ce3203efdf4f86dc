package cc.belnonix.huhehaotegongan_android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds with a SimpleDateFormat pattern.
 */
public class DateUtils {

    /**
     * A new formatter on each call, as SimpleDateFormat is not thread-safe, so this can be called
     * from any thread. Locale.CHINA fixes the month and weekday names whatever the device
     * language; the time zone is the device's.
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
