package cn.zaltalor.sdk.wiiauth.widget.dialog;

/**
 * A dialog that can be shown and cancelled.
 */
public interface DialogController {
    /**
     * Callers can only show and cancel the dialog through this.
     */
    void show();

    void cancel();
}
