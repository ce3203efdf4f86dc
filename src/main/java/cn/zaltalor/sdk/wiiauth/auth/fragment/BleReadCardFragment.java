/*
 * Shows the BLE card-reading step. A tips button explains how to place the ID card on the reader
 * badge, and the next button asks the host to check and connect. The host is cached in onAttach as
 * a BaseActivity and cast to Auth79BleActivity on each click, so this fragment must be hosted by
 * that activity or the cast throws.
 */
package cn.zaltalor.sdk.wiiauth.auth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.auth.Auth79BleActivity;
import cn.zaltalor.sdk.wiiauth.base.BaseActivity;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;

/**
 * 插入公安认证芯片并贴上手机读取证件信息
 */
public class BleReadCardFragment extends BaseFragment {
    private BaseActivity hostActivity;
    private Button nextButton;

    public static BleReadCardFragment newInstance() {
        BleReadCardFragment fragment = new BleReadCardFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wa_fragment_ble_read_card, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        ImageButton infoVoice = view.findViewById(R.id.ib_tips);
        infoVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTips("请插入认证徽章，确保蓝牙已开启，并将身份证贴于认证徽章背面，点击“读取证件信息”，读卡时请勿移动卡片。" +
                        "若无法连接或读卡失败，可重新点击按钮读取证件信息。");
            }
        });
        nextButton = view.findViewById(R.id.btn_next_step);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which AuthUtils.isFastClick returns true are ignored, so
                // checkAndConnect is not called for them.
                if (!AuthUtils.isFastClick())
                    ((Auth79BleActivity)hostActivity).checkAndConnect();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cached here because the click handlers only run after attach and need it.
        hostActivity = (BaseActivity) getActivity();
    }
}
