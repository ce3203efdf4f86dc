/*
 * Fills ZfgkcxActivity's six bound fields from the layout and routes taps on the back area and
 * both tab labels to onViewClicked, which chooses the action by view id. The three clickable views
 * are kept so that unbind can detach their listeners. unbind may be called at most once: it nulls
 * target first, so a second call throws.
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

/**
 * Binds ZfgkcxActivity's views and routes its clicks.
 */
public class ZfgkcxActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ZfgkcxActivity target;

  /**
   * Each of these three views is kept only so that unbind can remove its click listener.
   */
  private View llBackView;
  private View tvTabAjcxView;
  private View tvTabXzfycxView;

  @UiThread
  public ZfgkcxActivity_ViewBinding(final ZfgkcxActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the layout has no view with this id, so a
    // broken layout shows up at bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without handlers are looked up and cast in one step; a view of another type fails the
    // cast.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // Each tab label is both a field and a click target, so the same view is stored in the field
    // and in its keep-for-unbind variable.
    view = Utils.findRequiredView(source, R.id.tv_tab_ajcx, "field 'mTvTabAjcx' and method 'onViewClicked'");
    target.mTvTabAjcx = Utils.castView(view, R.id.tv_tab_ajcx, "field 'mTvTabAjcx'", TextView.class);
    tvTabAjcxView = view;
    // Debounced: a tap that arrives before the main thread has handled the current one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_xzfycx, "field 'mTvTabXzfycx' and method 'onViewClicked'");
    target.mTvTabXzfycx = Utils.castView(view, R.id.tv_tab_xzfycx, "field 'mTvTabXzfycx'", TextView.class);
    tvTabXzfycxView = view;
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
    ZfgkcxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call meets the null check above.
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mTvTabAjcx = null;
    target.mTvTabXzfycx = null;

    // Detaching the listeners removes their hold on the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;

    tvTabAjcxView.setOnClickListener(null);
    tvTabAjcxView = null;

    tvTabXzfycxView.setOnClickListener(null);
    tvTabXzfycxView = null;
  }
}
