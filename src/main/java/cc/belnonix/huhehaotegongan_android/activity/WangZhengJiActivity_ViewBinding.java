/*
 * Fills WangZhengJiActivity's five bound fields from the layout and routes taps on the back area
 * and the scan button to onViewClicked. The two clickable views are kept so that unbind can detach
 * their listeners. unbind clears all the fields and may run only once; a second call throws.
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
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

/**
 * Binds WangZhengJiActivity's views and routes its clicks.
 */
public class WangZhengJiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already cleared.
   */
  private WangZhengJiActivity target;

  /**
   * Both views are kept only so that unbind can take off their click listeners.
   */
  private View llBackView;
  private View btStartScanView;

  @UiThread
  public WangZhengJiActivity_ViewBinding(final WangZhengJiActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming mLlBack and onViewClicked if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // Debounced, so taps arriving before the current one is handled are dropped. On the scan
    // button this keeps a double tap from asking for two capture screens in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_start_scan, "field 'mBtStartScan' and method 'onViewClicked'");
    target.mBtStartScan = Utils.castView(view, R.id.bt_start_scan, "field 'mBtStartScan'", Button.class);
    btStartScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WangZhengJiActivity target = this.target;
    // Guards against a second unbind, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mBtStartScan = null;

    // Removing the listeners drops their references to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;

    btStartScanView.setOnClickListener(null);
    btStartScanView = null;
  }
}
