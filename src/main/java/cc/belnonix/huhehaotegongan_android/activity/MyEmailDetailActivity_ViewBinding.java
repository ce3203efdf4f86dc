/*
 * Binds MyEmailDetailActivity's fourteen view fields from a root view and sends taps on the back
 * view and the attachment label to the activity's onViewClicked, passing the tapped view. The two
 * clickable views are kept in backView and attachView so that unbind can remove their listeners.
 * The other fields are plain lookups that fail with the quoted field description if the id is
 * missing or has the wrong type. unbind nulls every bound field on the activity and may be called
 * only once.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

public class MyEmailDetailActivity_ViewBinding implements Unbinder {
	private MyEmailDetailActivity target;

	private View backView;

	private View attachView;

	@UiThread
	public MyEmailDetailActivity_ViewBinding(final MyEmailDetailActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView returns a plain View, so the same view can be cast into the field and
		// also given a click listener.
		view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
		target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The tapped view is forwarded so that the activity's switch can tell back from
				// attachment by id.
				target.onViewClicked(p0);
			}
		});
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
		target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
		target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
		target.mTvTile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'mTvTile'", TextView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		target.mTvEmailContent = Utils.findRequiredViewAsType(source, R.id.tv_email_content, "field 'mTvEmailContent'", TextView.class);
		// The attachment label is bound in the same way as back, but showDetail may later set its
		// own listener and replace this one.
		view = Utils.findRequiredView(source, R.id.tv_attach, "field 'mTvAttach' and method 'onViewClicked'");
		target.mTvAttach = Utils.castView(view, R.id.tv_attach, "field 'mTvAttach'", TextView.class);
		attachView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
		target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
		target.mTvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'mTvBackTime'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyEmailDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind call throw instead of nulling the fields a
		// second time.
		this.target = null;

		target.mLlBack = null;
		target.mTvTitle = null;
		target.mTvRight = null;
		target.mRlRight = null;
		target.mTvCode = null;
		target.mTvTile = null;
		target.mTvName = null;
		target.mTvAddress = null;
		target.mTvPhone = null;
		target.mTvEmailContent = null;
		target.mTvAttach = null;
		target.mTvBack = null;
		target.mTvStatus = null;
		target.mTvBackTime = null;

		backView.setOnClickListener(null);
		backView = null;
		// If showDetail has replaced the attachment listener, this call removes that listener
		// instead.
		attachView.setOnClickListener(null);
		attachView = null;
	}
}
