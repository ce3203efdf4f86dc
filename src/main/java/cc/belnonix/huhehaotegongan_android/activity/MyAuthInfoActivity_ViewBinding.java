/*
 * Binds MyAuthInfoActivity's views from source by id. Clicks on the back row and on the start-scan
 * button both go to the activity's single onViewClicked(View), which gets the clicked view so its
 * id can choose the action. unbind nulls the eight fields and detaches both listeners. After that,
 * target is null and another unbind throws IllegalStateException.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cc.belnonix.huhehaotegongan_android.R;

public class MyAuthInfoActivity_ViewBinding implements Unbinder {
  private MyAuthInfoActivity target;

  /**
   * Held so unbind can detach the back row's listener.
   */
  private View backView;

  /**
   * Kept, like backView, only so unbind can remove the button's listener.
   */
  private View startScanView;

  @UiThread
  public MyAuthInfoActivity_ViewBinding(final MyAuthInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_back is missing from the layout, with a message naming the field and
    // onViewClicked.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = butterknife.internal.Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvPhones = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_phones, "field 'mTvPhones'", TextView.class);
    // The local view variable is reused for the second clickable view; backView has already kept
    // the first one.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bt_start_scan, "field 'mBtStartScan' and method 'onViewClicked'");
    // castView checks that bt_start_scan is a Button before it is stored in mBtStartScan.
    target.mBtStartScan = butterknife.internal.Utils.castView(view, R.id.bt_start_scan, "field 'mBtStartScan'", Button.class);
    startScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuthInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the guard above stops a second unbind.
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mTvName = null;
    target.mTvIdCard = null;
    target.mTvPhones = null;
    target.mBtStartScan = null;

    backView.setOnClickListener(null);
    backView = null;
    // Both listeners capture target, so both are removed before the references are dropped.
    startScanView.setOnClickListener(null);
    startScanView = null;
  }
}
