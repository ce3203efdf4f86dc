/*
 * Shows a message with one button, and the dialog cannot be cancelled.
 */
package cn.zaltalor.sdk.wiiauth.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zaltalor.sdk.wiiauth.R;

/**
 * A message with one button. Set the message, the button's text and listener, then build and
 * show; the button closes the dialog before calling its listener.
 */
public class ConfirmDialog extends Dialog {
    private String message;
    private String buttonText = "确定";
    private View.OnClickListener buttonListener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonListener(View.OnClickListener listener) {
        buttonListener = listener;
    }

    /**
     * Run this after setMessage and setButtonText, because it copies those two values into the
     * views only once. The listener is read at click time, so setButtonListener still takes effect
     * after build.
     */
    public void build() {
        setContentView(R.layout.wa_dialog_confirm);
        // Back presses and outside touches do not close the dialog, so the button is the user's
        // only way out.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        Button button = findViewById(R.id.btn_confirm);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can open
                // another dialog or leave the screen without this one still showing.
                dismiss();
                if (buttonListener != null) {
                    buttonListener.onClick(v);
                }
            }
        });
    }
}
