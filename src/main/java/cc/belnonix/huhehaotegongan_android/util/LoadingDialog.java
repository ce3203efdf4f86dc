package cc.belnonix.huhehaotegongan_android.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.WeakHashMap;

/**
 * One modal loading dialog per context, so that show and dismiss may come from separate
 * getInstance calls. Dismissing when nothing shows does nothing; a null context gives a dialog
 * that never shows.
 */
public class LoadingDialog {
    /**
     * One dialog per context is kept, so show and dismiss called through separate getInstance
     * calls reach the same ProgressDialog. Keys are held weakly.
     */
    private static final WeakHashMap<Context, LoadingDialog> INSTANCES = new WeakHashMap<>();
    private final Context context;
    private ProgressDialog dialog;

    private LoadingDialog(Context context) {
        this.context = context;
    }

    public static synchronized LoadingDialog getInstance(Context context) {
        if (context == null) {
            // Not stored: each null-context call gets a new instance whose show and dismiss do
            // nothing.
            return new LoadingDialog(null);
        }
        LoadingDialog instance = INSTANCES.get(context);
        if (instance == null) {
            instance = new LoadingDialog(context);
            INSTANCES.put(context, instance);
        }
        return instance;
    }

    public void show(String message) {
        // Showing a dialog on a finishing Activity can fail with a bad window token, so that case
        // is skipped.
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            // Built once and reused. Not cancelable, so only dismiss closes it, not back or an
            // outside tap.
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
