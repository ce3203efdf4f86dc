/*
 * Binds MyDoThingListActivity's view fields from the given root view, wires the back view to the
 * activity's onViewClicked, and undoes both in unbind. Each lookup fails with the quoted field
 * description when the id is missing or the view has the wrong type. The back view is kept in
 * backView only so that unbind can remove its listener.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDoThingListActivity_ViewBinding implements Unbinder {
	private MyDoThingListActivity target;

	private View backView;

	@UiThread
	public MyDoThingListActivity_ViewBinding(final MyDoThingListActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
		target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
		backView = view;
		// The debouncing listener filters out taps that arrive too close together, then calls the
		// activity's no-argument onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
		target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
		target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
		target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyDoThingListActivity target = this.target;
		// unbind may run only once; a second call finds target already null and throws instead of
		// clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLlBack = null;
		target.mTvTitle = null;
		target.mTvRight = null;
		target.mRlRight = null;
		target.mLv = null;
		target.mSmartRefresh = null;

		// Clearing the listener drops the reference that the anonymous listener holds to the
		// activity.
		backView.setOnClickListener(null);
		backView = null;
	}
}
