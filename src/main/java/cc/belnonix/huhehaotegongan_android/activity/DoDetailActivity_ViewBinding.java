/*
 * Connects a DoDetailActivity to its layout: each required view is found under source and stored
 * in the activity's fields, and the back row and the online-submission view get click listeners
 * that forward to onViewClicked. Those two views are also held here so unbind can remove their
 * listeners after clearing the activity's fields. Unbind throws if it is called a second time.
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

public class DoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind; the null check there relies on it.
   */
  private DoDetailActivity target;

  /**
   * Only the two clickable views are kept, since only they carry listeners that unbind must
   * remove.
   */
  private View llBackView;

  private View tvDoOnlineView;

  @UiThread
  public DoDetailActivity_ViewBinding(final DoDetailActivity target, View source) {
    this.target = target;

    View view;
    // If no view with ll_back exists under source, this fails with an exception naming the field
    // and method given in the description string.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters rapid repeat clicks; both listeners call the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without listeners are found and type-checked in one call and are not kept for unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvLaw = Utils.findRequiredViewAsType(source, R.id.tv_law, "field 'mTvLaw'", TextView.class);
    target.mTvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'mTvProcess'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    target.mTvPromise = Utils.findRequiredViewAsType(source, R.id.tv_promise, "field 'mTvPromise'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAttach = Utils.findRequiredViewAsType(source, R.id.tv_attach, "field 'mTvAttach'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_do_online, "field 'mTvDoOnline' and method 'onViewClicked'");
    target.mTvDoOnline = Utils.castView(view, R.id.tv_do_online, "field 'mTvDoOnline'", TextView.class);
    tvDoOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoDetailActivity target = this.target;
    // Target is cleared before any other work, so a second call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be released independently of the
    // activity.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvLaw = null;
    target.mTvProcess = null;
    target.mTvApply = null;
    target.mTvPromise = null;
    target.mTvAddress = null;
    target.mTvTel = null;
    target.mTvTime = null;
    target.mTvAttach = null;
    target.mTvDoOnline = null;
    target.mTvFee = null;

    // Detaching the listeners removes their hold on the activity before the references are
    // dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvDoOnlineView.setOnClickListener(null);
    tvDoOnlineView = null;
  }
}
