/*
 * Shows the face-capture step and its result. The next button asks the host BaseActivity to start
 * face capture. The host then reports back by calling showSuccess or showFailure, which set the
 * result label, icon, colour and button state. Both show methods use views and icons assigned in
 * bindViews, so onCreateView must have run before either is called.
 */
package cn.zaltalor.sdk.wiiauth.auth.fragment;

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

/**
 * 人像采集界面
 */
public class PortraitCollectFragment extends BaseFragment {
    private BaseActivity hostActivity;
    // 扫描结果视图
    private TextView scanTipsView, failTipsView;
    // 扫描完成后行为按钮
    private Button nextButton;
    // 成功图标与失败图标
    private Drawable successIcon, failIcon;

    public static PortraitCollectFragment newInstance() {
        PortraitCollectFragment fragment = new PortraitCollectFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wa_fragment_portrait_collect, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (BaseActivity) getActivity();
    }

    private void bindViews(View view) {
        // Both icons are loaded once per view creation and reused by the show methods, so
        // switching results needs no further resource lookups.
        successIcon = AppCompatResources.getDrawable(context, R.drawable.wa_ic_check_success);
        failIcon = AppCompatResources.getDrawable(context, R.drawable.wa_ic_check_fail);
        scanTipsView = view.findViewById(R.id.tv_scan_tips);
        failTipsView = view.findViewById(R.id.tv_scan_fail_tips);
        nextButton = view.findViewById(R.id.btn_next_step);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which AuthUtils.isFastClick returns true are ignored, so
                // startFaceCapture is not called for them.
                if (!AuthUtils.isFastClick())
                    hostActivity.startFaceCapture();
            }
        });
        ImageButton infoVoice = view.findViewById(R.id.ib_tips);
        infoVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTips("人像采集须在背光均匀自然的环境下操作，保证头像完全进入屏幕内，注视屏幕3秒。");
            }
        });
    }

    /**
     * 人像采集失败视图展示
     */
    public void showFailure() {
        scanTipsView.setVisibility(View.VISIBLE);
        // The failure hint is made visible here; showSuccess hides it with GONE so it takes no
        // space.
        failTipsView.setVisibility(View.VISIBLE);
        scanTipsView.setText("采集失败");
        scanTipsView.setCompoundDrawablesWithIntrinsicBounds(failIcon, null, null, null);
        // getResources needs the fragment to be attached, so calling this after detach throws
        // IllegalStateException.
        scanTipsView.setTextColor(getResources().getColor(R.color.wa_default_red));
        nextButton.setText("再次采集");
        // The button is re-enabled so the user can retry; showSuccess disables it.
        nextButton.setEnabled(true);
    }

    /**
     * 人像采集成功视图展示
     */
    public void showSuccess() {
        scanTipsView.setVisibility(View.VISIBLE);
        failTipsView.setVisibility(View.GONE);
        scanTipsView.setCompoundDrawablesWithIntrinsicBounds(successIcon, null, null, null);
        scanTipsView.setText("采集成功");
        scanTipsView.setTextColor(getResources().getColor(R.color.wa_blue));
        nextButton.setText("自动进入下一步");
        // The label announces an automatic next step, and the button is made non-clickable and
        // disabled so taps cannot restart capture.
        nextButton.setClickable(false);
        nextButton.setEnabled(false);
    }
}
