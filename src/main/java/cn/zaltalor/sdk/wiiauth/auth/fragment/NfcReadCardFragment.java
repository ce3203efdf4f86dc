/*
 * Shows the NFC card-reading step: it inflates its layout and wires the tips button to explain
 * where to hold the ID card against the phone and to retry if reading fails.
 */
package cn.zaltalor.sdk.wiiauth.auth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.base.BaseActivity;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;

/**
 * 手机贴于身份证上读取证件信息
 */
public class NfcReadCardFragment extends BaseFragment {
    private BaseActivity hostActivity;

    public static NfcReadCardFragment newInstance() {
        NfcReadCardFragment fragment = new NfcReadCardFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wa_fragment_nfc_read_card, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        ImageButton infoVoice = view.findViewById(R.id.ib_tips);
        infoVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showTips is inherited from BaseFragment and displays this guidance text.
                showTips("请将身份证贴于手机NFC感应区（一般为摄像头偏下位置），放置卡片后停顿片刻，等待读卡完成。" +
                        "若长时间无响应或读卡失败，可反复放置，直到读卡完成。");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast to BaseActivity throws ClassCastException if the fragment is attached to any
        // other kind of activity.
        hostActivity = (BaseActivity) getActivity();
    }
}
