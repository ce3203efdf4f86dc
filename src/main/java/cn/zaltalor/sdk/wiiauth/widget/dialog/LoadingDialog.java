/*
 * A non-cancelable dialog that shows the SDK's loading layout with a spinning progress image, and
 * runs the spin only while the dialog is shown.
 */
package cn.zaltalor.sdk.wiiauth.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.zaltalor.sdk.wiiauth.R;

public class LoadingDialog extends Dialog {
	private final Animation spinAnimation;
	private ImageView progressView;
	public LoadingDialog(Context context) {
		super(context, R.style.wa_dialog_loading);
		setContentView(R.layout.wa_dialog_loading);
		progressView = findViewById(R.id.iv_progress);
		setCancelable(false);
		spinAnimation = AnimationUtils.loadAnimation(context, R.anim.auth_connect_progress);
		// Setting a linear interpolator replaces any easing in the loaded animation, so the spin
		// turns at a constant rate.
		spinAnimation.setInterpolator(new LinearInterpolator());
	}

	@Override
	public void show() {
		super.show();
		progressView.startAnimation(spinAnimation);
	}

	@Override
	public void dismiss() {
		// The animation is cleared before dismissing so it does not keep running on the hidden
		// view.
		progressView.clearAnimation();
		super.dismiss();
	}
}
