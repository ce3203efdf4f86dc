/*
 * Connects a SearchActivity to its inflated layout. The constructor finds the header views and ten
 * image tiles by id and stores each one in the activity's annotated fields. It attaches a
 * debounced click listener to the back area and to every tile, and each listener forwards the
 * clicked view to target.onViewClicked. The eleven clickable views are also held in this object's
 * own fields, because unbind needs them to remove the listeners after the activity's fields are
 * gone. unbind must be called at most once; a second call throws.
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

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity between construction and unbind; unbind uses its nullness as the
   * marker that the bindings were already cleared.
   */
  private SearchActivity target;

  private View llBackView;

  private View bsjgView;

  private View sfzView;

  private View xjView;

  private View xmcmView;

  private View zfgkView;

  private View jgcxView;

  private View ksxxView;

  private View lkcxView;

  private View zzycView;

  private View sgyclView;

  /**
   * Every required lookup throws IllegalStateException if its id is absent from view or of the
   * wrong type, and names the quoted field in the message. A missing tile therefore stops binding
   * at that point, and the fields after it stay unset.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View view) {
    this.target = target;

    View llBackView = Utils.findRequiredView(view, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(
        llBackView, R.id.ll_back, "field 'mLlBack'",
        LinearLayout.class);
    this.llBackView = llBackView;
    // Each listener captures target, so the view holds the activity until the listener is removed.
    // The debouncing base class drops repeat clicks that arrive in quick succession before doClick
    // is called.
    llBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same one-argument method, and SearchActivity picks the
        // action by switching on v.getId().
        target.onViewClicked(v);
        return;
      }
    });
    // The title and right-side views are bound as plain fields with no listener, so only their
    // presence and type are checked.
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);

    // Each tile follows the same steps: find the view, cast it and store it in the activity, keep
    // it locally, then attach a listener. A new clickable tile needs all of these steps here, plus
    // a matching field clear and listener removal in unbind.
    View bsjgView = Utils.findRequiredView(view, R.id.iv_bsjg, "field 'mIvBsjg' and method 'onViewClicked'");
    target.mIvBsjg = Utils.castView(
        bsjgView, R.id.iv_bsjg, "field 'mIvBsjg'",
        ImageView.class);
    this.bsjgView = bsjgView;
    bsjgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    View sfzView = Utils.findRequiredView(view, R.id.iv_sfz, "field 'mIvSfz' and method 'onViewClicked'");
    target.mIvSfz = Utils.castView(
        sfzView, R.id.iv_sfz, "field 'mIvSfz'",
        ImageView.class);
    this.sfzView = sfzView;
    sfzView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    View xjView = Utils.findRequiredView(view, R.id.iv_xj, "field 'mIvXj' and method 'onViewClicked'");
    target.mIvXj = Utils.castView(
        xjView, R.id.iv_xj, "field 'mIvXj'",
        ImageView.class);
    this.xjView = xjView;
    xjView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    View xmcmView = Utils.findRequiredView(view, R.id.iv_xmcm, "field 'mIvXmcm' and method 'onViewClicked'");
    target.mIvXmcm = Utils.castView(
        xmcmView, R.id.iv_xmcm, "field 'mIvXmcm'",
        ImageView.class);
    this.xmcmView = xmcmView;
    xmcmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    // This tile is bound like the others, but onViewClicked starts ZfgkcxActivity for it instead
    // of passing a position.
    View zfgkView = Utils.findRequiredView(view, R.id.iv_zfgk, "field 'mIvZfgk' and method 'onViewClicked'");
    target.mIvZfgk = Utils.castView(
        zfgkView, R.id.iv_zfgk, "field 'mIvZfgk'",
        ImageView.class);
    this.zfgkView = zfgkView;
    zfgkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    View jgcxView = Utils.findRequiredView(view, R.id.iv_jgcx, "field 'mIvJgcx' and method 'onViewClicked'");
    target.mIvJgcx = Utils.castView(
        jgcxView, R.id.iv_jgcx, "field 'mIvJgcx'",
        ImageView.class);
    this.jgcxView = jgcxView;
    jgcxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    View ksxxView = Utils.findRequiredView(view, R.id.iv_ksxx, "field 'mIvKsxx' and method 'onViewClicked'");
    target.mIvKsxx = Utils.castView(
        ksxxView, R.id.iv_ksxx, "field 'mIvKsxx'",
        ImageView.class);
    this.ksxxView = ksxxView;
    ksxxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    View lkcxView = Utils.findRequiredView(view, R.id.iv_lkcx, "field 'mIvLkcx' and method 'onViewClicked'");
    target.mIvLkcx = Utils.castView(
        lkcxView, R.id.iv_lkcx, "field 'mIvLkcx'",
        ImageView.class);
    this.lkcxView = lkcxView;
    lkcxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    View zzycView = Utils.findRequiredView(view, R.id.iv_zzyc, "field 'mIvZzyc' and method 'onViewClicked'");
    target.mIvZzyc = Utils.castView(
        zzycView, R.id.iv_zzyc, "field 'mIvZzyc'",
        ImageView.class);
    this.zzycView = zzycView;
    zzycView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    View sgyclView = Utils.findRequiredView(view, R.id.iv_sgycl, "field 'mIvSgycl' and method 'onViewClicked'");
    target.mIvSgycl = Utils.castView(
        sgyclView, R.id.iv_sgycl, "field 'mIvSgycl'",
        ImageView.class);
    this.sgyclView = sgyclView;
    sgyclView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // On a second call target is already null, so unbind throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen activity view fields are nulled, so the activity no longer keeps the views once
    // the bindings are released.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mIvBsjg = null;
    target.mIvSfz = null;
    target.mIvXj = null;
    target.mIvXmcm = null;
    target.mIvZfgk = null;
    target.mIvJgcx = null;
    target.mIvKsxx = null;
    target.mIvLkcx = null;
    target.mIvZzyc = null;
    target.mIvSgycl = null;

    // Each listener is removed before its field is nulled, since nothing else here still reaches
    // the view afterwards. Removing the listener also drops the view's path back to the activity
    // through the captured target.
    llBackView.setOnClickListener(null);
    llBackView = null;

    bsjgView.setOnClickListener(null);
    bsjgView = null;

    sfzView.setOnClickListener(null);
    sfzView = null;

    xjView.setOnClickListener(null);
    xjView = null;

    xmcmView.setOnClickListener(null);
    xmcmView = null;

    zfgkView.setOnClickListener(null);
    zfgkView = null;

    jgcxView.setOnClickListener(null);
    jgcxView = null;

    ksxxView.setOnClickListener(null);
    ksxxView = null;

    lkcxView.setOnClickListener(null);
    lkcxView = null;

    zzycView.setOnClickListener(null);
    zzycView = null;

    sgyclView.setOnClickListener(null);
    sgyclView = null;
  }
}
