package cc.belnonix.huhehaotegongan_android.util;

import android.widget.TextView;

/**
 * Reads input fields with surrounding blanks removed.
 */
public class EditTextUtil {

    public static String getText(TextView view) {
        // trim drops leading and trailing characters up to U+0020, so a field of only spaces reads
        // as "".
        return view.getText().toString().trim();
    }

    /**
     * True for a field left blank or holding only spaces.
     */
    public static boolean isEmpty(TextView view) {
        return getText(view).isEmpty();
    }
}
