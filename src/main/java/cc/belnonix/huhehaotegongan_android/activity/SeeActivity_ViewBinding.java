/*
 * ButterKnife binding for SeeActivity. For the back row and each of the seven tiles, the
 * constructor finds the view, checks its type, stores it in the activity field, and attaches a
 * debouncing listener that forwards to onViewClicked. The title is only looked up and gets no
 * listener. unbind nulls the activity's fields and detaches each listener. It works from the views
 * kept here, because the activity's own references are already cleared by then.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

public class SeeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already undone.
   */
  private SeeActivity target;

  /**
   * Kept apart from the activity field so unbind can still reach the view to remove its listener
   * after the field is nulled.
   */
  private View viewLlBack;

  private View viewIvJwyw;

  private View viewIvJwbd;

  private View viewIvWsfc;

  private View viewIvZcjd;

  private View viewIvGsgg;

  private View viewIvJcdt;

  private View viewIvMtjj;

  @UiThread
  public SeeActivity_ViewBinding(final SeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout. The description
    // string names both the field and the click method for that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws with the given description
    // if it is not.
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    viewLlBack = view;
    // The debouncing listener ignores a second tap that comes at once, so a double tap on a tile
    // opens only one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title has no click binding, so it is fetched and type-checked in one step, and no view
    // is kept for unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_jwyw, "field 'mIvJwyw' and method 'onViewClicked'");
    target.mIvJwyw = Utils.castView(view, R.id.iv_jwyw, "field 'mIvJwyw'", ImageView.class);
    viewIvJwyw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jwbd, "field 'mIvJwbd' and method 'onViewClicked'");
    target.mIvJwbd = Utils.castView(view, R.id.iv_jwbd, "field 'mIvJwbd'", ImageView.class);
    viewIvJwbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wsfc, "field 'mIvWsfc' and method 'onViewClicked'");
    target.mIvWsfc = Utils.castView(view, R.id.iv_wsfc, "field 'mIvWsfc'", ImageView.class);
    viewIvWsfc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zcjd, "field 'mIvZcjd' and method 'onViewClicked'");
    target.mIvZcjd = Utils.castView(view, R.id.iv_zcjd, "field 'mIvZcjd'", ImageView.class);
    viewIvZcjd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gsgg, "field 'mIvGsgg' and method 'onViewClicked'");
    target.mIvGsgg = Utils.castView(view, R.id.iv_gsgg, "field 'mIvGsgg'", ImageView.class);
    viewIvGsgg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jcdt, "field 'mIvJcdt' and method 'onViewClicked'");
    target.mIvJcdt = Utils.castView(view, R.id.iv_jcdt, "field 'mIvJcdt'", ImageView.class);
    viewIvJcdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mtjj, "field 'mIvMtjj' and method 'onViewClicked'");
    target.mIvMtjj = Utils.castView(view, R.id.iv_mtjj, "field 'mIvMtjj'", ImageView.class);
    viewIvMtjj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected along with the layout, and makes any use
    // after unbind fail at once.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIvJwyw = null;
    target.mIvJwbd = null;
    target.mIvWsfc = null;
    target.mIvZcjd = null;
    target.mIvGsgg = null;
    target.mIvJcdt = null;
    target.mIvMtjj = null;

    // Each listener is removed because it refers to target, which would otherwise keep the
    // activity reachable through its views.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvJwyw.setOnClickListener(null);
    viewIvJwyw = null;
    viewIvJwbd.setOnClickListener(null);
    viewIvJwbd = null;
    viewIvWsfc.setOnClickListener(null);
    viewIvWsfc = null;
    viewIvZcjd.setOnClickListener(null);
    viewIvZcjd = null;
    viewIvGsgg.setOnClickListener(null);
    viewIvGsgg = null;
    viewIvJcdt.setOnClickListener(null);
    viewIvJcdt = null;
    viewIvMtjj.setOnClickListener(null);
    viewIvMtjj = null;
  }
}
