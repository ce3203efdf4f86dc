/*
 * Connects TsJyJbActivity's annotated fields to the views in its layout, and routes taps on the
 * back area and the submit button to onViewClicked. The constructor looks up each view by id in
 * the source view. It also keeps the two clickable views so that unbind can detach their listeners
 * later. unbind clears every field and listener and may run only once, because target is nulled
 * first and a second call throws.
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
 * Binds TsJyJbActivity's views and routes its clicks.
 */
public class TsJyJbActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TsJyJbActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View llBackView;
  private View btSubmitView;

  @UiThread
  public TsJyJbActivity_ViewBinding(final TsJyJbActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception if the layout has no view with this id. A
    // missing id therefore fails at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick double tap on submit does not queue two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // Fields without click handlers are only looked up and cast. The cast throws if the view in
    // the layout is of another type.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtPostcode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'mEtPostcode'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    btSubmitView = view;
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
    TsJyJbActivity target = this.target;
    // A second unbind fails here, because the line below has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mEtTitle = null;
    target.mEtName = null;
    target.mEtAddress = null;
    target.mEtPostcode = null;
    target.mEtEmail = null;
    target.mEtPhone = null;
    target.mEtContent = null;
    target.mBtSubmit = null;

    // Removing the listener drops its reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
