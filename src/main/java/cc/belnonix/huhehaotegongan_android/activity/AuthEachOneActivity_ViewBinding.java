/*
 * Connects AuthEachOneActivity's annotated fields and its click handler to views found in a source
 * view. The constructor looks up each required view by id and stores it in the activity's field.
 * For the three clickable views it also keeps its own reference and sets a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this once: it nulls
 * the fields, clears the three listeners and drops the target, and a second call throws.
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
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

public class AuthEachOneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private AuthEachOneActivity target;

    /**
     * These three references are kept only so unbind can remove the listeners without looking the
     * views up again.
     */
    private View viewBack;
    private View viewAuthSelf;
    private View viewAuthOther;

    @UiThread
    public AuthEachOneActivity_ViewBinding(final AuthEachOneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain every bound id.
        view = Utils.findRequiredView(source, R.id.tv_auth_self, "field 'mTvAuthSelf' and method 'onViewClicked'");
        target.mTvAuthSelf = Utils.castView(view, R.id.tv_auth_self, "field 'mTvAuthSelf'", TextView.class);
        viewAuthSelf = view;
        // Each click listener passes the clicked view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_auth_other, "field 'mTvAuthOther' and method 'onViewClicked'");
        target.mTvAuthOther = Utils.castView(view, R.id.tv_auth_other, "field 'mTvAuthOther'", TextView.class);
        viewAuthOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
        target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title, right text and right container are bound by type but get no listener.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthEachOneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvAuthSelf = null;
        target.mTvAuthOther = null;
        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRlRight = null;

        // Each listener refers to the target, so listeners are cleared before the view references
        // are dropped.
        viewAuthSelf.setOnClickListener(null);
        viewAuthSelf = null;
        viewAuthOther.setOnClickListener(null);
        viewAuthOther = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
