/*
 * Connects a SearchDetail2Activity to its layout. The constructor finds the back area, the header
 * views and four result text views by id and stores them in the activity's fields. Only the back
 * area gets a click listener, and it calls the activity's no-argument onViewClicked. unbind clears
 * the fields and the listener, and it throws if it is called a second time.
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

public class SearchDetail2Activity_ViewBinding implements Unbinder {
  private SearchDetail2Activity target;

  private View llBackView;

  @UiThread
  public SearchDetail2Activity_ViewBinding(SearchDetail2Activity target, View view) {
    this.target = target;

    View llBackView = Utils.findRequiredView(view, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(
        llBackView, R.id.ll_back, "field 'mLlBack'",
        LinearLayout.class);
    this.llBackView = llBackView;
    // The debouncing base class drops rapid repeat taps on the back area before doClick runs.
    llBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The call takes no view, so it compiles only against the parameterless onViewClicked
        // declared by the activity.
        target.onViewClicked();
        return;
      }
    });
    // The remaining seven views are bound as plain fields. Each lookup throws if its id is absent
    // or of another type, and the quoted field description is used in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(view, R.id.tv_result, "field 'mTvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetail2Activity target = this.target;
    // A second unbind throws here. Otherwise the eight activity fields are nulled and the back
    // listener is removed, so the view stops holding the activity captured by the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvState = null;
    target.mTvResult = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
