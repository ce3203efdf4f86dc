/*
 * Binds AuthActivity's views in the pattern ButterKnife generates. The constructor looks up each
 * required view in the source view, casts it, and stores it in the activity's fields. The back and
 * submit views get debounced listeners that forward to onViewClicked. unbind clears those fields
 * and listeners so the activity's views are not kept after teardown.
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

public class AuthActivity_ViewBinding implements Unbinder {
    private AuthActivity target;

    private View llBackView;
    private View btSubmitAuthView;

    @UiThread
    public AuthActivity_ViewBinding(final AuthActivity target, View source) {
        this.target = target;

        View view;
        // The back and submit views are kept in fields of their own, because unbind must detach
        // their listeners after the activity's fields have been cleared.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
        target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        llBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap cannot run
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
        target.mTvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'mTvAuthStatus'", TextView.class);
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_submit_auth, "field 'mBtSubmitAuth' and method 'onViewClicked'");
        target.mBtSubmitAuth = Utils.castView(view, R.id.bt_submit_auth, "field 'mBtSubmitAuth'", Button.class);
        btSubmitAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    }

    /**
     * Only the first call clears anything; target is nulled before the fields, so a second call
     * fails fast with IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        AuthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRlRight = null;
        target.mTvAuthStatus = null;
        target.mEtNickName = null;
        target.mTvPhone = null;
        target.mBtSubmitAuth = null;
        target.mEtCode = null;
        target.mLlCode = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
        btSubmitAuthView.setOnClickListener(null);
        btSubmitAuthView = null;
    }
}
