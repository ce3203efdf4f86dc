/*
 * Binds MiddleFragment to its inflated layout: the constructor finds 31 ImageViews under the
 * source view by id, stores each one in the matching fragment field, and gives it a click listener
 * that forwards to the fragment's onViewClicked. The same view references are also kept in this
 * object's own fields so that unbind can later detach those listeners. The object serves one
 * bind/unbind cycle: build it with the fragment and its root view, then call unbind once when the
 * fragment's views go away. A second unbind throws. Until unbind runs, the views and their
 * listeners keep a path back to the fragment.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

/**
 * Implements Unbinder, so a caller can release the bindings through that interface without knowing
 * the fragment type. All 31 bindings share one handler on the fragment, which has to tell the
 * icons apart by the view it is given.
 */
public class MiddleFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. A null value marks the bindings as cleared and is
   * what makes a repeated unbind fail.
   */
  private MiddleFragment target;

  /**
   * Kept only so unbind can remove the listener installed in the constructor. The fragment's own
   * mIv field for the same view is cleared separately.
   */
  private View viewJwyw;

  private View viewGsgg;

  private View viewJwbd;

  private View viewJcdt;

  private View viewWsfc;

  private View viewMtjj;

  private View viewZcjd;

  private View viewBsjg;

  private View viewXjcx;

  private View viewZfgk;

  private View viewKsxx;

  private View viewJgcx;

  private View viewSfz;

  private View viewXmcm;

  private View viewLkcx;

  private View viewZzyc;

  private View viewSgycl;

  private View viewWyts;

  private View viewWyjy;

  private View viewWyjb;

  private View viewGawb;

  private View viewCrj;

  private View viewHz;

  private View viewJiaoguan;

  private View viewZa;

  private View viewFz;

  private View viewJianguan;

  private View viewJd;

  private View viewJf;

  private View viewWa;

  private View viewXf;

  /**
   * Touches views and installs listeners, hence the UI-thread annotation. source must be a root
   * whose hierarchy holds all 31 ids. A missing one aborts the constructor partway, with the
   * earlier fields already set and their listeners already attached.
   */
  @UiThread
  public MiddleFragment_ViewBinding(final MiddleFragment target, View source) {
    this.target = target;

    // Reassigned at the start of every block, so no block ever works on an earlier block's view.
    View view;
    // findRequiredView throws if iv_jwyw is not under source. The description names both the field
    // and the method, so the failure message says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_jwyw, "field 'mIvJwyw' and method 'onViewClicked'");
    // castView throws with the field description if the found view is not an ImageView. A layout
    // that changes this id to another widget type therefore fails here rather than at first use.
    target.mIvJwyw = Utils.castView(view, R.id.iv_jwyw, "field 'mIvJwyw'", ImageView.class);
    // Holds the same view as mIvJwyw, but in this object, so unbind does not depend on the
    // fragment field still being set.
    viewJwyw = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its posted re-enable
    // has run, so a rapid double tap reaches the fragment once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself rather than an id. The fragment can only tell the 31 icons
        // apart through v, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    // Same four steps as the block above, for iv_gsgg: find, cast to ImageView, store in both the
    // fragment field and viewGsgg, then forward clicks. Each block that follows repeats them for
    // another id.
    view = Utils.findRequiredView(source, R.id.iv_gsgg, "field 'mIvGsgg' and method 'onViewClicked'");
    target.mIvGsgg = Utils.castView(view, R.id.iv_gsgg, "field 'mIvGsgg'", ImageView.class);
    viewGsgg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jwbd, "field 'mIvJwbd' and method 'onViewClicked'");
    target.mIvJwbd = Utils.castView(view, R.id.iv_jwbd, "field 'mIvJwbd'", ImageView.class);
    viewJwbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jcdt, "field 'mIvJcdt' and method 'onViewClicked'");
    target.mIvJcdt = Utils.castView(view, R.id.iv_jcdt, "field 'mIvJcdt'", ImageView.class);
    viewJcdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wsfc, "field 'mIvWsfc' and method 'onViewClicked'");
    target.mIvWsfc = Utils.castView(view, R.id.iv_wsfc, "field 'mIvWsfc'", ImageView.class);
    viewWsfc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mtjj, "field 'mIvMtjj' and method 'onViewClicked'");
    target.mIvMtjj = Utils.castView(view, R.id.iv_mtjj, "field 'mIvMtjj'", ImageView.class);
    viewMtjj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zcjd, "field 'mIvZcjd' and method 'onViewClicked'");
    target.mIvZcjd = Utils.castView(view, R.id.iv_zcjd, "field 'mIvZcjd'", ImageView.class);
    viewZcjd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bsjg, "field 'mIvBsjg' and method 'onViewClicked'");
    target.mIvBsjg = Utils.castView(view, R.id.iv_bsjg, "field 'mIvBsjg'", ImageView.class);
    viewBsjg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xjcx, "field 'mIvXjcx' and method 'onViewClicked'");
    target.mIvXjcx = Utils.castView(view, R.id.iv_xjcx, "field 'mIvXjcx'", ImageView.class);
    viewXjcx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zfgk, "field 'mIvZfgk' and method 'onViewClicked'");
    target.mIvZfgk = Utils.castView(view, R.id.iv_zfgk, "field 'mIvZfgk'", ImageView.class);
    viewZfgk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ksxx, "field 'mIvKsxx' and method 'onViewClicked'");
    target.mIvKsxx = Utils.castView(view, R.id.iv_ksxx, "field 'mIvKsxx'", ImageView.class);
    viewKsxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jgcx, "field 'mIvJgcx' and method 'onViewClicked'");
    target.mIvJgcx = Utils.castView(view, R.id.iv_jgcx, "field 'mIvJgcx'", ImageView.class);
    viewJgcx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sfz, "field 'mIvSfz' and method 'onViewClicked'");
    target.mIvSfz = Utils.castView(view, R.id.iv_sfz, "field 'mIvSfz'", ImageView.class);
    viewSfz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xmcm, "field 'mIvXmcm' and method 'onViewClicked'");
    target.mIvXmcm = Utils.castView(view, R.id.iv_xmcm, "field 'mIvXmcm'", ImageView.class);
    viewXmcm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lkcx, "field 'mIvLkcx' and method 'onViewClicked'");
    target.mIvLkcx = Utils.castView(view, R.id.iv_lkcx, "field 'mIvLkcx'", ImageView.class);
    viewLkcx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zzyc, "field 'mIvZzyc' and method 'onViewClicked'");
    target.mIvZzyc = Utils.castView(view, R.id.iv_zzyc, "field 'mIvZzyc'", ImageView.class);
    viewZzyc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Block order decides which absent id gets reported: the first missing one in this sequence
    // throws, and every binding above it stays in place.
    view = Utils.findRequiredView(source, R.id.iv_sgycl, "field 'mIvSgycl' and method 'onViewClicked'");
    target.mIvSgycl = Utils.castView(view, R.id.iv_sgycl, "field 'mIvSgycl'", ImageView.class);
    viewSgycl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wyts, "field 'mIvWyts' and method 'onViewClicked'");
    target.mIvWyts = Utils.castView(view, R.id.iv_wyts, "field 'mIvWyts'", ImageView.class);
    viewWyts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wyjy, "field 'mIvWyjy' and method 'onViewClicked'");
    target.mIvWyjy = Utils.castView(view, R.id.iv_wyjy, "field 'mIvWyjy'", ImageView.class);
    viewWyjy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wyjb, "field 'mIvWyjb' and method 'onViewClicked'");
    target.mIvWyjb = Utils.castView(view, R.id.iv_wyjb, "field 'mIvWyjb'", ImageView.class);
    viewWyjb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gawb, "field 'mIvGawb' and method 'onViewClicked'");
    target.mIvGawb = Utils.castView(view, R.id.iv_gawb, "field 'mIvGawb'", ImageView.class);
    viewGawb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_crj, "field 'mIvCrj' and method 'onViewClicked'");
    target.mIvCrj = Utils.castView(view, R.id.iv_crj, "field 'mIvCrj'", ImageView.class);
    viewCrj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hz, "field 'mIvHz' and method 'onViewClicked'");
    target.mIvHz = Utils.castView(view, R.id.iv_hz, "field 'mIvHz'", ImageView.class);
    viewHz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiaoguan, "field 'mIvJiaoguan' and method 'onViewClicked'");
    target.mIvJiaoguan = Utils.castView(view, R.id.iv_jiaoguan, "field 'mIvJiaoguan'", ImageView.class);
    viewJiaoguan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_za, "field 'mIvZa' and method 'onViewClicked'");
    target.mIvZa = Utils.castView(view, R.id.iv_za, "field 'mIvZa'", ImageView.class);
    viewZa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fz, "field 'mIvFz' and method 'onViewClicked'");
    target.mIvFz = Utils.castView(view, R.id.iv_fz, "field 'mIvFz'", ImageView.class);
    viewFz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jianguan, "field 'mIvJianguan' and method 'onViewClicked'");
    target.mIvJianguan = Utils.castView(view, R.id.iv_jianguan, "field 'mIvJianguan'", ImageView.class);
    viewJianguan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jd, "field 'mIvJd' and method 'onViewClicked'");
    target.mIvJd = Utils.castView(view, R.id.iv_jd, "field 'mIvJd'", ImageView.class);
    viewJd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jf, "field 'mIvJf' and method 'onViewClicked'");
    target.mIvJf = Utils.castView(view, R.id.iv_jf, "field 'mIvJf'", ImageView.class);
    viewJf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wa, "field 'mIvWa' and method 'onViewClicked'");
    target.mIvWa = Utils.castView(view, R.id.iv_wa, "field 'mIvWa'", ImageView.class);
    viewWa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding. Only once this block returns are all 31 mIv fields on the fragment set, so the
    // fragment cannot rely on any of them before the constructor finishes.
    view = Utils.findRequiredView(source, R.id.iv_xf, "field 'mIvXf' and method 'onViewClicked'");
    target.mIvXf = Utils.castView(view, R.id.iv_xf, "field 'mIvXf'", ImageView.class);
    viewXf = view;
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
    // Copied to a local because the field is nulled next, while the fragment is still needed to
    // clear its fields.
    MiddleFragment target = this.target;
    // The first call leaves target null, so a second call throws here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step. If a later step throws, a retry still stops at the check
    // above rather than running part of the cleanup twice.
    this.target = null;

    // Nulling the fragment's fields lets the ImageViews be collected even if the fragment outlives
    // its view hierarchy. Fragment code that reads an mIv field after this point sees null.
    target.mIvJwyw = null;
    target.mIvGsgg = null;
    target.mIvJwbd = null;
    target.mIvJcdt = null;
    target.mIvWsfc = null;
    target.mIvMtjj = null;
    target.mIvZcjd = null;
    target.mIvBsjg = null;
    target.mIvXjcx = null;
    target.mIvZfgk = null;
    target.mIvKsxx = null;
    target.mIvJgcx = null;
    target.mIvSfz = null;
    target.mIvXmcm = null;
    target.mIvLkcx = null;
    target.mIvZzyc = null;
    target.mIvSgycl = null;
    target.mIvWyts = null;
    target.mIvWyjy = null;
    target.mIvWyjb = null;
    target.mIvGawb = null;
    target.mIvCrj = null;
    target.mIvHz = null;
    target.mIvJiaoguan = null;
    target.mIvZa = null;
    target.mIvFz = null;
    target.mIvJianguan = null;
    target.mIvJd = null;
    target.mIvJf = null;
    target.mIvWa = null;
    target.mIvXf = null;

    // Removing the listener drops the reference it holds to the fragment through the captured
    // target. Nulling the field then stops this object from keeping the view alive.
    viewJwyw.setOnClickListener(null);
    viewJwyw = null;
    viewGsgg.setOnClickListener(null);
    viewGsgg = null;
    viewJwbd.setOnClickListener(null);
    viewJwbd = null;
    viewJcdt.setOnClickListener(null);
    viewJcdt = null;
    viewWsfc.setOnClickListener(null);
    viewWsfc = null;
    viewMtjj.setOnClickListener(null);
    viewMtjj = null;
    viewZcjd.setOnClickListener(null);
    viewZcjd = null;
    viewBsjg.setOnClickListener(null);
    viewBsjg = null;
    viewXjcx.setOnClickListener(null);
    viewXjcx = null;
    viewZfgk.setOnClickListener(null);
    viewZfgk = null;
    viewKsxx.setOnClickListener(null);
    viewKsxx = null;
    viewJgcx.setOnClickListener(null);
    viewJgcx = null;
    viewSfz.setOnClickListener(null);
    viewSfz = null;
    viewXmcm.setOnClickListener(null);
    viewXmcm = null;
    viewLkcx.setOnClickListener(null);
    viewLkcx = null;
    viewZzyc.setOnClickListener(null);
    viewZzyc = null;
    viewSgycl.setOnClickListener(null);
    viewSgycl = null;
    viewWyts.setOnClickListener(null);
    viewWyts = null;
    viewWyjy.setOnClickListener(null);
    viewWyjy = null;
    viewWyjb.setOnClickListener(null);
    viewWyjb = null;
    viewGawb.setOnClickListener(null);
    viewGawb = null;
    viewCrj.setOnClickListener(null);
    viewCrj = null;
    viewHz.setOnClickListener(null);
    viewHz = null;
    viewJiaoguan.setOnClickListener(null);
    viewJiaoguan = null;
    viewZa.setOnClickListener(null);
    viewZa = null;
    viewFz.setOnClickListener(null);
    viewFz = null;
    viewJianguan.setOnClickListener(null);
    viewJianguan = null;
    viewJd.setOnClickListener(null);
    viewJd = null;
    viewJf.setOnClickListener(null);
    viewJf = null;
    viewWa.setOnClickListener(null);
    viewWa = null;
    // Ends the cleanup for the last id bound in the constructor. A new binding added there needs
    // its fragment field nulled, its listener removed and its view field cleared here as well, or
    // it keeps pointing at the old view.
    viewXf.setOnClickListener(null);
    viewXf = null;
  }
}
