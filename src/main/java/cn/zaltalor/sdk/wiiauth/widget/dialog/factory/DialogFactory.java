/*
 * Creates one kind of Dialog, updates its message text and gives a window animation style, which
 * DialogManager applies only when it is positive.
 */
package cn.zaltalor.sdk.wiiauth.widget.dialog.factory;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;

public interface DialogFactory<D extends Dialog> {
    D createDialog(Context context);

    void setMessage(D dialog, CharSequence message);

    @StyleRes
    int getThemeResId();
}
