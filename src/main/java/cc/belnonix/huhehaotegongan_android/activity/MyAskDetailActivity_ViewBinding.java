/*
 * Connects MyAskDetailActivity to its layout. The constructor looks up twelve required views under
 * source by id and writes them into the activity's fields, and a debouncing listener forwards
 * back-row clicks to onViewClicked. unbind reverses this by nulling every field and detaching the
 * listener. Once target is null, a second unbind throws IllegalStateException.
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

import cc.belnonix.huhehaotegongan_android.R;

public class MyAskDetailActivity_ViewBinding implements Unbinder {
  private MyAskDetailActivity target;

  /**
   * Held so unbind can take the click listener off the back row.
   */
  private View backView;

  @UiThread
  public MyAskDetailActivity_ViewBinding(final MyAskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_back is not in the inflated layout; the description names both the field and
    // the handler in that message.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = butterknife.internal.Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so the listener keeps the activity referenced
        // until unbind removes it.
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType both finds the view and checks that it is a TextView, failing with
    // the field name if either step fails.
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvSubmitTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'mTvSubmitTime'", TextView.class);
    target.mTvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvReplyTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'mTvReplyTime'", TextView.class);
    target.mTvReplyContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReplyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above stops any later call.
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mTvEmail = null;
    target.mTvContent = null;
    target.mTvSubmitTime = null;
    target.mTvStatus = null;
    target.mTvReplyTime = null;
    target.mTvReplyContent = null;

    // The listener captures the activity, so it is removed to let the activity be released.
    backView.setOnClickListener(null);
    backView = null;
  }
}
