/*
 * Shows a confirm dialog with a network timeout message; the given listener is attached to its
 * button after build() and before show().
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.content.Context;
import android.view.View;

import cn.zaltalor.sdk.wiiauth.widget.ConfirmDialog;

public class ErrorHandler {

    public static void showTimeoutDialog(Context context, View.OnClickListener listener) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage("网络超时，请检查您的网络是否畅通");
        dialog.build();
        dialog.setButtonListener(listener);
        dialog.show();
    }
}
