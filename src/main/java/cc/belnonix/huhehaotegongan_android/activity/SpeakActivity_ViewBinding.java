/*
 * Finds SpeakActivity's views in the given root and writes each into its fields; the back area and
 * the four images mIvWeibo, mIvTs, mIvJy and mIvJb all send their clicks to one onViewClicked,
 * which receives the clicked view. mTvTitle, mTvRight and mRlRight are bound without listeners.
 * unbind nulls the eight fields, removes the five listeners and throws on a second call.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

/**
 * Binds SpeakActivity's views and routes its clicks.
 */
public class SpeakActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is what makes a second unbind throw.
   */
  private SpeakActivity target;

  /**
   * The five clickable views, held so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View ivWeiboView;
  private View ivTsView;
  private View ivJyView;
  private View ivJbView;
  private View llBackView;

  @UiThread
  public SpeakActivity_ViewBinding(final SpeakActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a mismatch
    // fails when the screen is bound.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'mIvWeibo' and method 'onViewClicked'");
    target.mIvWeibo = Utils.castView(view, R.id.iv_weibo, "field 'mIvWeibo'", ImageView.class);
    ivWeiboView = view;
    // Every listener here is ButterKnife's debouncing one, so a fast second tap on any bound view
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ts, "field 'mIvTs' and method 'onViewClicked'");
    target.mIvTs = Utils.castView(view, R.id.iv_ts, "field 'mIvTs'", ImageView.class);
    ivTsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jy, "field 'mIvJy' and method 'onViewClicked'");
    target.mIvJy = Utils.castView(view, R.id.iv_jy, "field 'mIvJy'", ImageView.class);
    ivJyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jb, "field 'mIvJb' and method 'onViewClicked'");
    target.mIvJb = Utils.castView(view, R.id.iv_jb, "field 'mIvJb'", ImageView.class);
    ivJbView = view;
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
    SpeakActivity target = this.target;
    // A binding is used once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mIvWeibo = null;
    target.mIvTs = null;
    target.mIvJy = null;
    target.mIvJb = null;

    // Each listener captures the activity; removing it drops that reference.
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;

    ivTsView.setOnClickListener(null);
    ivTsView = null;

    ivJyView.setOnClickListener(null);
    ivJyView = null;

    ivJbView.setOnClickListener(null);
    ivJbView = null;

    // The back area is released last, though it was bound first; the order has no effect.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
