/*
 * Wires an inflated layout to an XzfycxFragment: three EditText and two Button views are looked up
 * by id into the fragment's fields, and both buttons send their clicks to its onViewClicked.
 * unbind clears every field and listener set here and may be called only once.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

public class XzfycxFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as the mark that the bindings are
   * already cleared.
   */
  private XzfycxFragment target;

  private View viewGetMessageCode;

  private View viewSearch;

  @UiThread
  public XzfycxFragment_ViewBinding(final XzfycxFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearchPwd = Utils.findRequiredViewAsType(source, R.id.et_search_pwd, "field 'mEtSearchPwd'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
    // findRequiredView throws if the id is missing from the source view, and the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.bt_get_message_code, "field 'mBtGetMessageCode' and method 'onViewClicked'");
    target.mBtGetMessageCode = Utils.castView(view, R.id.bt_get_message_code, "field 'mBtGetMessageCode'", Button.class);
    viewGetMessageCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'mBtSearch' and method 'onViewClicked'");
    target.mBtSearch = Utils.castView(view, R.id.bt_search, "field 'mBtSearch'", Button.class);
    viewSearch = view;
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
    XzfycxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchPwd = null;
    target.mEtPhone = null;
    target.mEtPhoneCode = null;
    target.mBtGetMessageCode = null;
    target.mBtSearch = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer reference it.
    viewGetMessageCode.setOnClickListener(null);
    viewGetMessageCode = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
