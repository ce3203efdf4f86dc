/*
 * Binding in ButterKnife's generated form for AjcxFragment. The constructor looks up each
 * annotated view in the inflated layout, writes it into the fragment's fields and attaches
 * debouncing click listeners that forward to onViewClicked. unbind reverses both steps. The
 * binding keeps the three clickable views itself, so their listeners can be removed after the
 * fragment's fields are nulled.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

public class AjcxFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private AjcxFragment target;

  private View viewSearchMan;

  private View viewGetMessageCode;

  private View viewSearch;

  @UiThread
  public AjcxFragment_ViewBinding(final AjcxFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, quoting the field description, when the id is absent from the layout
    // or the view has the wrong type.
    target.mEtAjNumber = Utils.findRequiredViewAsType(source, R.id.et_aj_number, "field 'mEtAjNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_man, "field 'mTvSearchMan' and method 'onViewClicked'");
    target.mTvSearchMan = Utils.castView(view, R.id.tv_search_man, "field 'mTvSearchMan'", TextView.class);
    viewSearchMan = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on search or on the code
    // button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSearchPhone = Utils.findRequiredViewAsType(source, R.id.et_search_phone, "field 'mEtSearchPhone'", EditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mEtPhoneCode'", EditText.class);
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
    target.mEtVictimName = Utils.findRequiredViewAsType(source, R.id.et_victim_name, "field 'mEtVictimName'", EditText.class);
    target.mLlVictim = Utils.findRequiredViewAsType(source, R.id.ll_victim, "field 'mLlVictim'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AjcxFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled fields are what the fragment's countdown handler checks to stop ticking once
    // the view is gone.
    target.mEtAjNumber = null;
    target.mTvSearchMan = null;
    target.mEtSearchPhone = null;
    target.mEtPhoneCode = null;
    target.mBtGetMessageCode = null;
    target.mBtSearch = null;
    target.mEtVictimName = null;
    target.mLlVictim = null;

    // Listeners are cleared through the saved views so those views no longer hold the fragment.
    viewSearchMan.setOnClickListener(null);
    viewSearchMan = null;
    viewGetMessageCode.setOnClickListener(null);
    viewGetMessageCode = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
