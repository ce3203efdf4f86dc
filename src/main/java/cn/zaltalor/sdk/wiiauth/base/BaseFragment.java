package cn.zaltalor.sdk.wiiauth.base;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.zaltalor.sdk.wiiauth.util.KeyboardUtils;
import cn.zaltalor.sdk.wiiauth.widget.dialog.handle.DialogManager;

/**
 * The SDK's step page: keeps its context and offers tips, messages, the loading dialog and the
 * keyboard.
 */
public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and null before it, so the tip, message and loading helpers work only while
     * the fragment is attached.
     */
    protected Context context;

    /** Told when a step has finished its work. */
    public interface OnFinishCallback {
        void onFinish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Modal tip with one button that just closes it.
     */
    public void showTips(String tips) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(tips)
                .setPositiveButton("知道了", null).show();
    }

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void hideSoftInput() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public void showLoading(String message) {
        DialogManager.obtain(getActivity()).setMessage(message).show();
    }
}
