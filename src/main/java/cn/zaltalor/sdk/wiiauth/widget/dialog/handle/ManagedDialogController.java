/*
 * Marker type that adds nothing to DialogController; DialogManager implements it.
 */
package cn.zaltalor.sdk.wiiauth.widget.dialog.handle;

import cn.zaltalor.sdk.wiiauth.widget.dialog.DialogController;

public interface ManagedDialogController extends DialogController {
}
