/*
 * Hides the soft keyboard for an activity using the window token of the focused view.
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View v = activity.getCurrentFocus();
            // With no focused view, a fresh view stands in so getWindowToken still has a target.
            if (v == null) {
                v = new View(activity);
            }
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
