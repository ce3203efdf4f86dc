/*
 * Drives the face-capture step. It has a next button that asks the host BaseActivity to start face
 * capture, a help button that shows capture tips, and public methods the host calls to show the
 * outcome. The host activity is cached in onAttach and later used by the button, so the fragment
 * must be attached to a BaseActivity. showCollectSuccess locks the button and, for the arguments'
 * auth type "auth_one_type", also shows an upload spinner; showCollectFailed reverses the lock.
 */
package cn.zaltalor.sdk.wiiauth.authterm.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.base.BaseActivity;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;

public class PortraitCollectFragment extends BaseFragment {

    private TextView tvTips;
    private TextView tvFailTips;
    private Button btnNext;
    private Drawable successIcon;
    private Drawable failIcon;
    private BaseActivity activity;

    public static PortraitCollectFragment newInstance() {
        PortraitCollectFragment fragment = new PortraitCollectFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wa_fragment_portrait_collect, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) getActivity();
    }

    private void initViews(View view) {
        // Both icons are loaded once here and swapped onto tvTips as its left drawable by the show
        // methods. AppCompatResources lets vector drawables load on older platform versions.
        successIcon = AppCompatResources.getDrawable(context, R.drawable.wa_ic_check_success);
        failIcon = AppCompatResources.getDrawable(context, R.drawable.wa_ic_check_fail);

        tvTips = view.findViewById(R.id.tv_scan_tips);
        tvFailTips = view.findViewById(R.id.tv_scan_fail_tips);
        btnNext = view.findViewById(R.id.btn_next_step);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so startFaceCapture is not triggered twice for
                // one press.
                if (!AuthUtils.isFastClick()) {
                    activity.startFaceCapture();
                }
            }
        });

        ImageButton ibTips = view.findViewById(R.id.ib_tips);
        ibTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTips("人像采集须在背光均匀自然的环境下操作，保证头像完全进入屏幕内，注视屏幕3秒。");
            }
        });
    }

    /**
     * Failure re-enables the button as a retry, undoing the disabled, unclickable state left by
     * showCollectSuccess.
     */
    public void showCollectFailed() {
        tvTips.setVisibility(View.VISIBLE);
        tvFailTips.setVisibility(View.VISIBLE);
        tvTips.setText("采集失败");
        tvTips.setCompoundDrawablesWithIntrinsicBounds(failIcon, null, null, null);
        tvTips.setTextColor(getResources().getColor(R.color.wa_default_red));
        btnNext.setText("再次采集");
        btnNext.setClickable(true);
        btnNext.setEnabled(true);
    }

    public void showCollectSuccess() {
        tvTips.setVisibility(View.VISIBLE);
        // The failure hint is hidden again in case an earlier failed attempt made it visible.
        tvFailTips.setVisibility(View.GONE);

        tvTips.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
        tvTips.setText("采集成功");
        tvTips.setTextColor(getResources().getColor(R.color.wa_blue));

        // Clickable and enabled are both cleared, so the button neither reacts to taps nor looks
        // active while the flow moves on by itself.
        btnNext.setText("自动进入下一步");
        btnNext.setClickable(false);
        btnNext.setEnabled(false);

        // The arguments must hold an "auth_type_key" string, because switching on a null String
        // throws NullPointerException. Only "auth_one_type" shows the upload loading; every other
        // type just leaves the success state on screen.
        switch (getArguments().getString("auth_type_key")) {
            case "auth_one_type":
                showLoading("头像上传中");
                break;
            default:
                break;
        }
    }
}
