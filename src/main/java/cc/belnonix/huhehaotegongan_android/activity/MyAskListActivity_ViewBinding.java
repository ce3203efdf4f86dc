/*
 * Binds MyAskListActivity's header views, its ListView and its SmartRefreshLayout from source by
 * id. A debouncing listener forwards back-row clicks to onViewClicked. unbind clears all six
 * fields and removes that listener. It can run once, since a second call finds target null and
 * throws IllegalStateException.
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

import cc.belnonix.huhehaotegongan_android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAskListActivity_ViewBinding implements Unbinder {
  private MyAskListActivity target;

  /**
   * Kept so unbind can take the listener off the back row, because the listener captures the
   * activity.
   */
  private View backView;

  @UiThread
  public MyAskListActivity_ViewBinding(final MyAskListActivity target, View source) {
    this.target = target;

    View view;
    // If ll_back is not in the layout, the lookup fails with an exception naming mLlBack and
    // onViewClicked.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = butterknife.internal.Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mLv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    // The view under smart_refresh must be a SmartRefreshLayout, or the type check here fails.
    target.mSmartRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject any repeated unbind.
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mLv = null;
    target.mSmartRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
