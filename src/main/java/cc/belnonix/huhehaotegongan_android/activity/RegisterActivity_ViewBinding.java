/*
 * Wires the register screen's views into a RegisterActivity. The constructor looks up each
 * required view by id and stores it in the activity's fields. It attaches click handlers to the
 * back area, the message-code button and the register button, and all three forward the clicked
 * view to target.onViewClicked. Those three views are also kept in this object's own fields so
 * that unbind can detach their listeners later. unbind may run only once after construction: it
 * clears the activity's fields and the listeners, and a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how unbind tells that it has
   * already run.
   */
  private RegisterActivity target;

  private View llBackView;

  private View getMessageCodeButtonView;

  private View registerButtonView;

  /**
   * Each lookup throws IllegalStateException if the id is missing from view or has the wrong type,
   * and the quoted field description goes into the message. A layout that drops one of these ids
   * therefore fails at bind time rather than later with a null field.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View view) {
    this.target = target;

    View llBackView = Utils.findRequiredView(view, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(
        llBackView, R.id.ll_back, "field 'mLlBack'",
        LinearLayout.class);
    this.llBackView = llBackView;
    // The anonymous listener captures target, so the view keeps a path to the activity until
    // unbind removes the listener. The debouncing base class drops rapid repeat clicks before
    // doClick runs.
    llBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same method with the view itself, so the activity has
        // to tell them apart through v.
        target.onViewClicked(v);
        return;
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(view, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);

    View getMessageCodeButtonView = Utils.findRequiredView(view, R.id.bt_get_message_code, "field 'mBtGetMessageCode' and method 'onViewClicked'");
    target.mBtGetMessageCode = Utils.castView(
        getMessageCodeButtonView, R.id.bt_get_message_code, "field 'mBtGetMessageCode'",
        Button.class);
    this.getMessageCodeButtonView = getMessageCodeButtonView;
    getMessageCodeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        return;
      }
    });

    target.mEtPwd = Utils.findRequiredViewAsType(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(view, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);

    View registerButtonView = Utils.findRequiredView(view, R.id.bt_register, "field 'mBtRegister' and method 'onViewClicked'");
    target.mBtRegister = Utils.castView(
        registerButtonView, R.id.bt_register, "field 'mBtRegister'",
        Button.class);
    this.registerButtonView = registerButtonView;
    registerButtonView.setOnClickListener(new DebouncingOnClickListener() {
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
    RegisterActivity target = this.target;
    // The field is copied into a local before it is nulled, so the object counts as unbound even
    // while the remaining fields are still being cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mEtPhone = null;
    target.mEtPhoneCode = null;
    target.mBtGetMessageCode = null;
    target.mEtPwd = null;
    target.mEtConfirmPwd = null;
    target.mBtRegister = null;

    // The listeners are detached through this object's own view fields, because the activity's
    // fields were nulled just above.
    llBackView.setOnClickListener(null);
    llBackView = null;

    getMessageCodeButtonView.setOnClickListener(null);
    getMessageCodeButtonView = null;

    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
