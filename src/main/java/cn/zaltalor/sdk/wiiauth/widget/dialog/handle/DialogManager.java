/*
 * Keeps one shared dialog in a static field. obtain reuses that instance while its dialog is
 * showing; otherwise it cancels it and builds a new one from the given factory or the configured
 * one. show and cancel act only while the dialog's Activity is not finishing. setMessage goes
 * through the factory and returns the controller for chaining.
 */
package cn.zaltalor.sdk.wiiauth.widget.dialog.handle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import cn.zaltalor.sdk.wiiauth.widget.dialog.DialogConfig;
import cn.zaltalor.sdk.wiiauth.widget.dialog.factory.DialogFactory;

public class DialogManager implements ManagedDialogController {
    private static DialogManager instance;

    private Dialog dialog;
    private DialogFactory factory;

    public DialogManager(Context context, DialogFactory factory) {
        dialog = factory.createDialog(context);
        this.factory = factory;
        int theme = this.factory.getThemeResId();
        // A theme of 0, as ProgressDialogFactory returns, leaves the window's default animations
        // unchanged.
        if (theme > 0) {
            dialog.getWindow().setWindowAnimations(theme);
        }
    }

    @Override
    public void show() {
        if (isContextAlive() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancel() {
        if (isContextAlive() && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public ManagedDialogController setMessage(CharSequence message) {
        factory.setMessage(dialog, message);
        return this;
    }

    /**
     * Only one ContextWrapper layer is removed. If the result is not an Activity, or the dialog is
     * null, this returns false and show and cancel do nothing.
     */
    private boolean isContextAlive() {
        if (dialog != null) {
            Context context = dialog.getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper)context).getBaseContext();
            }
            if (context instanceof Activity) {
                return !((Activity)context).isFinishing();
            }
        }

        return false;
    }

    public static DialogManager obtain(Context context) {
        return obtain(context, DialogConfig.getFactory());
    }

    public static DialogManager obtain(Context context, DialogFactory factory) {
        // A dialog that is still showing is reused as is, so the context and factory passed on
        // that call are ignored.
        if (instance == null || instance.dialog == null || !instance.dialog.isShowing()) {
            dismissCurrent();

            instance = new DialogManager(context, factory);
        }

        return instance;
    }

    public static void dismissCurrent() {
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }
}
