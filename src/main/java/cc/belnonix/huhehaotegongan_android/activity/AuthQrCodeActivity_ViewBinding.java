/*
 * Binds AuthQrCodeActivity's seven view fields from a source view and routes back-button clicks to
 * onViewClicked. Only ll_back gets a listener, so it is the only view kept for unbind. unbind
 * nulls every field and clears that listener, and it throws if the bindings were already cleared.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.belnonix.huhehaotegongan_android.R;

public class AuthQrCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which treats null as meaning already cleared.
     */
    private AuthQrCodeActivity target;

    private View viewBack;

    @UiThread
    public AuthQrCodeActivity_ViewBinding(final AuthQrCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
        target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument here, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        // The remaining six views are found by id and cast to their field types with no listener.
        // findRequiredViewAsType fails if any id is missing from the layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthQrCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRlRight = null;
        target.mIvQrCode = null;
        target.mTvName = null;
        target.mTvIdCard = null;

        // viewBack is the one stored view, so this is the only listener to remove.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
