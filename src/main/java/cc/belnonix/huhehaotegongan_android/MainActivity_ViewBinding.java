/*
 * Created with the activity and its root view, it finds each tab label, writes it into the
 * activity's field and sends its clicks to onViewClicked. unbind reverses this: it clears the
 * fields and the listeners, and leaves the object unusable.
 */
package cc.belnonix.huhehaotegongan_android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

/**
 * Binds MainActivity's views and routes its clicks.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the views to remove their
   * listeners.
   */
  private View tvTabHomeView;
  private View tvTabServiceView;
  private View tvTabMineView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with that id, so a renamed id fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'mTvTabHome' and method 'onViewClicked'");
    target.mTvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'mTvTabHome'", TextView.class);
    tvTabHomeView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // post, so a fast double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_service, "field 'mTvTabService' and method 'onViewClicked'");
    target.mTvTabService = Utils.castView(view, R.id.tv_tab_service, "field 'mTvTabService'", TextView.class);
    tvTabServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mine, "field 'mTvTabMine' and method 'onViewClicked'");
    target.mTvTabMine = Utils.castView(view, R.id.tv_tab_mine, "field 'mTvTabMine'", TextView.class);
    tvTabMineView = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTabHome = null;
    target.mTvTabService = null;
    target.mTvTabMine = null;

    // Dropping the listener releases the anonymous class, which holds the activity.
    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;

    tvTabServiceView.setOnClickListener(null);
    tvTabServiceView = null;

    tvTabMineView.setOnClickListener(null);
    tvTabMineView = null;
  }
}
