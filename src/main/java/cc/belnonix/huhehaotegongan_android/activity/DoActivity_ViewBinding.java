/*
 * Connects a DoActivity to its layout: the constructor looks up each required view under source,
 * stores it in the activity's fields, and attaches click listeners to the back row and ten image
 * views, all of which forward to the activity's single onViewClicked(View) method. The clickable
 * views are also kept in this object's own fields so unbind can later detach their listeners. The
 * constructor must run on the UI thread after the layout is in place, and unbind may run only
 * once, because a second call throws.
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

public class DoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DoActivity target;

  /**
   * Clickable views are held here apart from the activity's typed fields, because unbind clears
   * those fields first and still needs these references to remove the listeners.
   */
  private View llBackView;

  private View ivCrjView;

  private View ivJiaoguanView;

  private View ivZaView;

  private View ivHzView;

  private View ivFzView;

  private View ivJianguanView;

  private View ivJdView;

  private View ivJfView;

  private View ivWaView;

  private View ivXfView;

  @UiThread
  public DoActivity_ViewBinding(final DoActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view, which is found once and then both cast
    // into the activity field and kept for unbind.
    View view;
    // The description string is only used in the exception raised when no view with this id exists
    // under source, so a layout missing ll_back fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout and fails with the same kind of descriptive
    // error otherwise.
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops rapid repeat clicks; every listener in this constructor
    // forwards to the same onViewClicked, so the activity must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get no listener, so they are found and cast in one step and are not kept
    // for unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_crj, "field 'mIvCrj' and method 'onViewClicked'");
    target.mIvCrj = Utils.castView(view, R.id.iv_crj, "field 'mIvCrj'", ImageView.class);
    ivCrjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiaoguan, "field 'mIvJiaoguan' and method 'onViewClicked'");
    target.mIvJiaoguan = Utils.castView(view, R.id.iv_jiaoguan, "field 'mIvJiaoguan'", ImageView.class);
    ivJiaoguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_za, "field 'mIvZa' and method 'onViewClicked'");
    target.mIvZa = Utils.castView(view, R.id.iv_za, "field 'mIvZa'", ImageView.class);
    ivZaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hz, "field 'mIvHz' and method 'onViewClicked'");
    target.mIvHz = Utils.castView(view, R.id.iv_hz, "field 'mIvHz'", ImageView.class);
    ivHzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fz, "field 'mIvFz' and method 'onViewClicked'");
    target.mIvFz = Utils.castView(view, R.id.iv_fz, "field 'mIvFz'", ImageView.class);
    ivFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jianguan, "field 'mIvJianguan' and method 'onViewClicked'");
    target.mIvJianguan = Utils.castView(view, R.id.iv_jianguan, "field 'mIvJianguan'", ImageView.class);
    ivJianguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jd, "field 'mIvJd' and method 'onViewClicked'");
    target.mIvJd = Utils.castView(view, R.id.iv_jd, "field 'mIvJd'", ImageView.class);
    ivJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jf, "field 'mIvJf' and method 'onViewClicked'");
    target.mIvJf = Utils.castView(view, R.id.iv_jf, "field 'mIvJf'", ImageView.class);
    ivJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wa, "field 'mIvWa' and method 'onViewClicked'");
    target.mIvWa = Utils.castView(view, R.id.iv_wa, "field 'mIvWa'", ImageView.class);
    ivWaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xf, "field 'mIvXf' and method 'onViewClicked'");
    target.mIvXf = Utils.castView(view, R.id.iv_xf, "field 'mIvXf'", ImageView.class);
    ivXfView = view;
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
    DoActivity target = this.target;
    // Clearing target first means any later call reaches this check and throws instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even while the activity object
    // is still referenced.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mIvCrj = null;
    target.mIvJiaoguan = null;
    target.mIvZa = null;
    target.mIvHz = null;
    target.mIvFz = null;
    target.mIvJianguan = null;
    target.mIvJd = null;
    target.mIvJf = null;
    target.mIvWa = null;
    target.mIvXf = null;

    // Each listener captures the activity, so removing it from the view breaks that reference
    // before the view field is dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivCrjView.setOnClickListener(null);
    ivCrjView = null;
    ivJiaoguanView.setOnClickListener(null);
    ivJiaoguanView = null;
    ivZaView.setOnClickListener(null);
    ivZaView = null;
    ivHzView.setOnClickListener(null);
    ivHzView = null;
    ivFzView.setOnClickListener(null);
    ivFzView = null;
    ivJianguanView.setOnClickListener(null);
    ivJianguanView = null;
    ivJdView.setOnClickListener(null);
    ivJdView = null;
    ivJfView.setOnClickListener(null);
    ivJfView = null;
    ivWaView.setOnClickListener(null);
    ivWaView = null;
    ivXfView.setOnClickListener(null);
    ivXfView = null;
  }
}
