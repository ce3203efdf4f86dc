/*
 * Connects DoListActivity's annotated fields to views in its layout by id, and forwards clicks on
 * the back container to the activity's onViewClicked. The constructor fills every field and
 * attaches the single click listener. unbind then nulls the fields and detaches that listener. It
 * can run only once, because it clears the target reference first and a second call throws.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

public class DoListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what marks the bindings as already cleared.
   */
  private DoListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View llBackView;

  /**
   * Each lookup is required: a missing id or a view of the wrong class fails at once, with a
   * message naming the field, instead of leaving a null field.
   */
  @UiThread
  public DoListActivity_ViewBinding(DoListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap on back does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // These views get no listeners, so they are looked up and cast in a single step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoListActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mLv = null;
    target.mSwipeRefresh = null;

    // Removing the listener lets the view stop referring to the activity through the anonymous
    // click handler.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
