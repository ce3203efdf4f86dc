package cn.zaltalor.sdk.wiiauth.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.zaltalor.sdk.wiiauth.widget.dialog.handle.DialogManager;

/**
 * The SDK's screen template: onCreate reads the launch extras (restoreState), sets the layout and
 * calls initViews, then initData. The portrait step's button calls startFaceCapture, whose default
 * goes on to startPortraitCapture, so a screen overrides whichever of the two it names.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch extras are read before the layout, so the fields they fill are ready for
        // initViews and initData. The boolean result is not used here.
        restoreState(getIntent().getExtras());
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initData() {
    }

    public boolean restoreState(Bundle in) {
        return true;
    }

    /**
     * A screen overrides this to replace the default, or overrides startPortraitCapture to keep
     * the chain.
     */
    public void startFaceCapture() {
        startPortraitCapture();
    }

    public void startPortraitCapture() {
    }

    /**
     * True when every permission is granted; otherwise asks for them, and the answer comes to
     * onRequestPermissionsResult with requestCode.
     */
    public boolean checkPermissions(int requestCode, String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // On the first missing permission the whole array is requested, including ones
                // already granted.
                requestPermissions(permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * A message with two buttons; either closes the dialog, then calls its listener if any.
     */
    public void showConfirmDialog(String message, String leftText, String rightText,
            final View.OnClickListener left, final View.OnClickListener right) {
        // Showing over a finishing Activity can fail with a bad window token, so nothing is shown.
        if (isFinishing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message)
                .setCancelable(false).create();
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, leftText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (left != null) {
                    // The listener receives the dialog's Button view, not the View that opened the
                    // dialog.
                    left.onClick(dialog.getButton(which));
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (right != null) {
                    right.onClick(dialog.getButton(which));
                }
            }
        });
        dialog.show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void dismissLoading() {
        DialogManager.dismissCurrent();
    }
}
