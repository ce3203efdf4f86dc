/*
 * Hosts the ID-card reading step around a ProgressButton. The host sets the button's action
 * through setBtnClickListener, drives a timed progress with showProgress and clears it with
 * hideProgress. All three use views bound in onCreateView, so they must not be called before it.
 * When the button's progress finishes, an "auth_two_type" flow closes the host AuthTerm2Activity
 * with its result; other types do nothing at that point.
 */
package cn.zaltalor.sdk.wiiauth.authterm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.authterm.AuthTerm2Activity;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;
import cn.zaltalor.sdk.wiiauth.widget.ProgressButton;

public class ReadIdCardFragment extends BaseFragment{
    private ProgressButton btnNext;
    private TextView tvTips;

    public static ReadIdCardFragment newInstance() {
        ReadIdCardFragment fragment = new ReadIdCardFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wa_fragment_read_id_card, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        tvTips = view.findViewById(R.id.tv_read_card_tips);
        btnNext = view.findViewById(R.id.btn_next_step);
        btnNext.setBtnText(R.string.btn_next_read_idcard_info);

        ImageButton ibtnTips = view.findViewById(R.id.ib_tips);
        ibtnTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTips("请将本人身份证放置到网证机感应区域后，再点击“读取证件信息”。");
            }
        });

        btnNext.setProgressFinishListener(new ProgressButton.ProgressFinishListener() {
            @Override
            public void onFinished() {
                // The arguments must hold "auth_type_key", since a null value throws in the
                // switch. For "auth_two_type" the host must be an AuthTerm2Activity, or the cast
                // throws ClassCastException.
                switch (getArguments().getString("auth_type_key")) {
                    case "auth_two_type":
                        AuthTerm2Activity authTerm2Activity = (AuthTerm2Activity) getActivity();
                        authTerm2Activity.finishWithResult();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        btnNext.setBtnClickListener(listener);
    }

    public void showProgress(int totalSecond, int initSecond , long delay, int type) {
        // The tip text is visible only while progress runs. The four arguments are passed
        // unchanged to animateProgress.
        tvTips.setVisibility(View.VISIBLE);
        btnNext.animateProgress(totalSecond, initSecond, delay, type);
    }

    public void hideProgress() {
        // The button is reset before the tip is hidden, which returns the step to its idle look
        // for another read.
        btnNext.reset();
        tvTips.setVisibility(View.GONE);
    }
}
