/*
 * Connects ForgetPwdActivity's annotated fields to views in its layout by id, and routes clicks on
 * the back, send-code and submit views to the one onViewClicked(View) method. That method tells
 * the three apart by the clicked view's id. The constructor keeps each clickable view in its own
 * field, so that unbind can detach the three listeners after it nulls the fields. unbind clears
 * the target reference first, so a second call throws.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind finds it null and throws.
   */
  private ForgetPwdActivity target;

  /**
   * Together with sendCodeView and submitView, holds the clickable views whose listeners unbind
   * must remove.
   */
  private View llBackView;

  private View sendCodeView;

  private View submitView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // The clicked view is passed through, which is what lets the shared handler switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // A view that is both a field and a click target is found once, then cast and given a
    // listener, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.bt_send_code, "field 'mBtSendCode' and method 'onViewClicked'");
    target.mBtSendCode = Utils.castView(view, R.id.bt_send_code, "field 'mBtSendCode'", Button.class);
    sendCodeView = view;
    // Debouncing filters rapid repeat taps. The activity's codeSending flag also blocks repeat
    // sends, but only once the first tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pwd, "field 'mEtConfirmNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    submitView = view;
    // Debouncing keeps a quick double tap on submit from starting two reset requests.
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
    ForgetPwdActivity target = this.target;
    // A second unbind would otherwise dereference view fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtSendCode = null;
    target.mEtNewPwd = null;
    target.mEtConfirmNewPwd = null;
    target.mBtSubmit = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    llBackView.setOnClickListener(null);
    llBackView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
