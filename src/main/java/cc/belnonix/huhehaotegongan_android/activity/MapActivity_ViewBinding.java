/*
 * Wires a MapActivity to its views: the constructor finds each required view under source by id,
 * stores it in the activity's fields, and sends clicks on the back row to onViewClicked. unbind
 * undoes all of this. An instance covers one bind and unbind cycle; after unbind, target is null
 * and a second unbind throws IllegalStateException.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cc.belnonix.huhehaotegongan_android.R;

import com.baidu.mapapi.map.MapView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back row.
   */
  private View backView;

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is not in the layout, and the quoted text names the field
    // and the method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = butterknife.internal.Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    backView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRlRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // The view must be a Baidu MapView, or the type check fails and names mMapView.
    target.mMapView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlRight = null;
    target.mMapView = null;

    // The listener is removed after the fields are cleared, so the view no longer holds the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
