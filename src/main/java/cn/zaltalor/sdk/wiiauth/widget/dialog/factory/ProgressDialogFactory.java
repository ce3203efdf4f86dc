/*
 * Builds non-cancelable ProgressDialogs with a default loading message. API 21 and newer get a
 * themed constructor, and older versions get a plain spinner style. The raw-typed interface
 * methods forward to typed versions by casting to ProgressDialog.
 */
package cn.zaltalor.sdk.wiiauth.widget.dialog.factory;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import cn.zaltalor.sdk.wiiauth.R;

/**
 * Dialog的默认配置
 */
public class ProgressDialogFactory implements DialogFactory {
    @Override
    public Dialog createDialog(Context context) {
        return createProgressDialog(context);
    }

    @Override
    public void setMessage(Dialog dialog, CharSequence message) {
        // The cast throws ClassCastException if the dialog is not a ProgressDialog, for example
        // one built by a different factory.
        setMessage((ProgressDialog)dialog, message);
    }

    @SuppressWarnings("deprecation")
    public ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog;
        if (Build.VERSION.SDK_INT >= 21) {
            dialog = new ProgressDialog(context, R.style.Dialog_AppCompat_Loading);
        } else {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        dialog.setMessage(context.getText(R.string.wa_loading_default));
        dialog.setCancelable(false);
        return dialog;
    }

    public void setMessage(ProgressDialog dialog, CharSequence message) {
        dialog.setMessage(message);
    }

    @Override
    public int getThemeResId() {
        // Zero means no window animation, because DialogManager only applies styles greater than
        // zero.
        return 0;
    }
}
