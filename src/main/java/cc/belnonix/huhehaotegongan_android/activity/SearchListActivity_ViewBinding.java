/*
 * ButterKnife binding for SearchListActivity. The constructor finds each annotated view inside the
 * source view and stores it in the matching activity field. It also wires the back row and the
 * submit button to onViewClicked through debouncing listeners. unbind reverses all of this. The
 * two view fields exist only so that their listeners can be removed there.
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

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  private View viewLlBack;

  private View viewBtSubmit;

  @UiThread
  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a double tap
    // calls onViewClicked only once rather than sending two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are fetched with a type check and get no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'mTvKey'", TextView.class);
    target.mEtValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'mEtValue'", EditText.class);
    target.mTvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'mTvKey2'", TextView.class);
    target.mEtValue2 = Utils.findRequiredViewAsType(source, R.id.et_value2, "field 'mEtValue2'", EditText.class);
    target.mLlSecondLine = Utils.findRequiredViewAsType(source, R.id.ll_second_line, "field 'mLlSecondLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    viewBtSubmit = view;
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
    SearchListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mTvKey = null;
    target.mEtValue = null;
    target.mTvKey2 = null;
    target.mEtValue2 = null;
    target.mLlSecondLine = null;
    target.mBtSubmit = null;

    // Removing the listeners drops the references that the anonymous listeners hold back to the
    // activity through target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
