/*
 * Connects the views of the personal-info layout to the fields of a PersonalInfoActivity and sends
 * clicks on seven of them to its onViewClicked method. The constructor looks up each view by id in
 * source and checks its type. For the clickable ones it keeps the view in a private field so that
 * unbind can remove the listener later. unbind nulls every target field and detaches those
 * listeners, and it may run only once per instance.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

/**
 * Implements Unbinder so the owner can release the activity's views through one call to unbind.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private PersonalInfoActivity target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its click listener;
   * the activity's own field for that view is nulled separately.
   */
  private View viewLlBack;

  private View viewRlRight;

  private View viewRlPwd;

  private View viewRlIdentifyYou;

  private View viewRlSex;

  private View viewBtLogout;

  private View viewTvAuthEachOne;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a fast double tap on the back or save views does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step, and no reference to them
    // is kept here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'mRlPwd' and method 'onViewClicked'");
    target.mRlPwd = Utils.castView(view, R.id.rl_pwd, "field 'mRlPwd'", RelativeLayout.class);
    viewRlPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identify_you, "field 'mRlIdentifyYou' and method 'onViewClicked'");
    target.mRlIdentifyYou = Utils.castView(view, R.id.rl_identify_you, "field 'mRlIdentifyYou'", RelativeLayout.class);
    viewRlIdentifyYou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onViewClicked'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'mBtLogout' and method 'onViewClicked'");
    target.mBtLogout = Utils.castView(view, R.id.bt_logout, "field 'mBtLogout'", Button.class);
    viewBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field names in the description strings only appear in the messages thrown for a missing
    // or mistyped view.
    target.mTvIdentifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_identify_status, "field 'mTvIdentifyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_each_one, "field 'mTvAuthEachOne' and method 'onViewClicked'");
    target.mTvAuthEachOne = Utils.castView(view, R.id.tv_auth_each_one, "field 'mTvAuthEachOne'", TextView.class);
    viewTvAuthEachOne = view;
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
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding; any code that
    // reads them afterwards must check for null.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mTvUsername = null;
    target.mTvPwd = null;
    target.mRlPwd = null;
    target.mRlIdentifyYou = null;
    target.mEtRealName = null;
    target.mTvPhone = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mEtAddress = null;
    target.mBtLogout = null;
    target.mTvIdentifyStatus = null;
    target.mTvAuthEachOne = null;

    // Removing the listeners ensures a click after unbinding can no longer reach onViewClicked on
    // the released activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewRlPwd.setOnClickListener(null);
    viewRlPwd = null;
    viewRlIdentifyYou.setOnClickListener(null);
    viewRlIdentifyYou = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
    viewTvAuthEachOne.setOnClickListener(null);
    viewTvAuthEachOne = null;
  }
}
