/*
 * Connects MainFragment to its inflated layout. The constructor finds eight views and assigns them
 * to the fragment's fields. It sets a debounced click listener on the six image tiles, and each
 * listener calls the fragment's onViewClicked with the clicked view. The two weather text views
 * get no listener. The six tiles are kept in fields so unbind can remove their listeners; unbind
 * then nulls those fields and the fragment's view fields, and it throws if called a second time.
 */
package cc.belnonix.huhehaotegongan_android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View viewIvINeedSee;

  private View viewIvINeedSearch;

  private View viewIvINeedSpeak;

  private View viewIvINeedDo;

  private View viewIvPoliceMap;

  private View viewIvWzMap;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises an exception that names mIvINeedSee and
    // onViewClicked. A layout change that drops a tile therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_i_need_see, "field 'mIvINeedSee' and method 'onViewClicked'");
    target.mIvINeedSee = Utils.castView(view, R.id.iv_i_need_see, "field 'mIvINeedSee'", ImageView.class);
    viewIvINeedSee = view;
    // Each anonymous listener captures the final target, which is why unbind clears the listeners
    // as well as the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_i_need_search, "field 'mIvINeedSearch' and method 'onViewClicked'");
    target.mIvINeedSearch = Utils.castView(view, R.id.iv_i_need_search, "field 'mIvINeedSearch'", ImageView.class);
    viewIvINeedSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_i_need_speak, "field 'mIvINeedSpeak' and method 'onViewClicked'");
    target.mIvINeedSpeak = Utils.castView(view, R.id.iv_i_need_speak, "field 'mIvINeedSpeak'", ImageView.class);
    viewIvINeedSpeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_i_need_do, "field 'mIvINeedDo' and method 'onViewClicked'");
    target.mIvINeedDo = Utils.castView(view, R.id.iv_i_need_do, "field 'mIvINeedDo'", ImageView.class);
    viewIvINeedDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_police_map, "field 'mIvPoliceMap' and method 'onViewClicked'");
    target.mIvPoliceMap = Utils.castView(view, R.id.iv_police_map, "field 'mIvPoliceMap'", ImageView.class);
    viewIvPoliceMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are the text views that MainFragment's weather callback writes into.
    target.mTvTempture = Utils.findRequiredViewAsType(source, R.id.tv_tempture, "field 'mTvTempture'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wz_map, "field 'mIvWzMap' and method 'onViewClicked'");
    target.mIvWzMap = Utils.castView(view, R.id.iv_wz_map, "field 'mIvWzMap'", ImageView.class);
    viewIvWzMap = view;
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
    MainFragment target = this.target;
    // The fragment is read into a local before the field is nulled, so its view fields can still
    // be cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvINeedSee = null;
    target.mIvINeedSearch = null;
    target.mIvINeedSpeak = null;
    target.mIvINeedDo = null;
    target.mIvPoliceMap = null;
    target.mTvTempture = null;
    target.mTvDate = null;
    target.mIvWzMap = null;

    // The order of these pairs does not matter, but each view must be read before its own field is
    // set to null.
    viewIvINeedSee.setOnClickListener(null);
    viewIvINeedSee = null;
    viewIvINeedSearch.setOnClickListener(null);
    viewIvINeedSearch = null;
    viewIvINeedSpeak.setOnClickListener(null);
    viewIvINeedSpeak = null;
    viewIvINeedDo.setOnClickListener(null);
    viewIvINeedDo = null;
    viewIvPoliceMap.setOnClickListener(null);
    viewIvPoliceMap = null;
    viewIvWzMap.setOnClickListener(null);
    viewIvWzMap = null;
  }
}
