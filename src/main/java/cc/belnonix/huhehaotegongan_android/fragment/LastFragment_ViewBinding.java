/*
 * Wires a LastFragment to its inflated layout. The constructor finds eight views in the source
 * view and stores each in a field of the fragment. The login button and five row layouts also get
 * a click listener that passes the clicked view to the fragment's onViewClicked. Those six
 * clickable views are kept here so unbind can detach their listeners. Construction is marked for
 * the UI thread, and unbind may run only once; after it, the fragment's view fields and this
 * object's references are all null.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

public class LastFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; the null check in unbind relies on this to reject a second
   * call.
   */
  private LastFragment target;

  private View viewBtLogin;

  private View viewRlMyInfo;

  private View viewRlMyDoThing;

  private View viewRlMyEmail;

  private View viewRlMySeekAdvice;

  private View viewRlCheckVersion;

  @UiThread
  public LastFragment_ViewBinding(final LastFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no bt_login. The quoted text names the field and method in that
    // error, so a missing id fails here at bind time instead of later through a null field.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    viewBtLogin = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a fast
    // double tap reaches onViewClicked once. Each listener passes the clicked view, so one handler
    // can tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Finds and casts in one step because this view gets no listener; no field here keeps it,
    // since unbind has nothing to detach from it.
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_my_info, "field 'mRlMyInfo' and method 'onViewClicked'");
    target.mRlMyInfo = Utils.castView(view, R.id.rl_my_info, "field 'mRlMyInfo'", RelativeLayout.class);
    viewRlMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_do_thing, "field 'mRlMyDoThing' and method 'onViewClicked'");
    target.mRlMyDoThing = Utils.castView(view, R.id.rl_my_do_thing, "field 'mRlMyDoThing'", RelativeLayout.class);
    viewRlMyDoThing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_email, "field 'mRlMyEmail' and method 'onViewClicked'");
    target.mRlMyEmail = Utils.castView(view, R.id.rl_my_email, "field 'mRlMyEmail'", RelativeLayout.class);
    viewRlMyEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_seek_advice, "field 'mRlMySeekAdvice' and method 'onViewClicked'");
    target.mRlMySeekAdvice = Utils.castView(view, R.id.rl_my_seek_advice, "field 'mRlMySeekAdvice'", RelativeLayout.class);
    viewRlMySeekAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_version, "field 'mRlCheckVersion' and method 'onViewClicked'");
    target.mRlCheckVersion = Utils.castView(view, R.id.rl_check_version, "field 'mRlCheckVersion'", RelativeLayout.class);
    viewRlCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastFragment target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtLogin = null;
    target.mLoginLayout = null;
    target.mRlMyInfo = null;
    target.mRlMyDoThing = null;
    target.mRlMyEmail = null;
    target.mRlMySeekAdvice = null;
    target.mRlCheckVersion = null;
    target.mTvVersion = null;

    // Removing each listener drops the anonymous class's hold on the fragment, so a view that
    // outlives the fragment does not keep it reachable.
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewRlMyInfo.setOnClickListener(null);
    viewRlMyInfo = null;
    viewRlMyDoThing.setOnClickListener(null);
    viewRlMyDoThing = null;
    viewRlMyEmail.setOnClickListener(null);
    viewRlMyEmail = null;
    viewRlMySeekAdvice.setOnClickListener(null);
    viewRlMySeekAdvice = null;
    viewRlCheckVersion.setOnClickListener(null);
    viewRlCheckVersion = null;
  }
}
