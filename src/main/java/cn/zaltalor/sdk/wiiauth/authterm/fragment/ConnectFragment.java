/*
 * Shows a connection indicator: a spinning progress image while connecting, and a success icon
 * once connected. initViews loads the rotation animation and starts the fragment in the connecting
 * state. showConnected and showConnecting are public toggles for the host. Both do nothing until
 * onCreateView has bound the views, because they check ivProgress for null.
 */
package cn.zaltalor.sdk.wiiauth.authterm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;

public class ConnectFragment extends BaseFragment {
    private Animation progressAnim;
    private ImageView ivProgress;
    private TextView tvTips;

    public static ConnectFragment newInstance() {
        return new ConnectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wa_fragment_connect_authterm, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        ivProgress = view.findViewById(R.id.iv_progress);
        tvTips = view.findViewById(R.id.tv_connect_tips);

        progressAnim = AnimationUtils.loadAnimation(context, R.anim.auth_connect_progress);
        // A linear interpolator keeps the spin speed constant. The default interpolator would
        // speed up and slow down on every cycle.
        progressAnim.setInterpolator(new LinearInterpolator());

        showConnecting();
    }

    public void showConnected() {
        if (ivProgress != null) {
            // The animation is cleared first, otherwise the success icon would keep spinning.
            ivProgress.clearAnimation();
            ivProgress.setImageResource(R.drawable.wa_ic_conn_success);
            tvTips.setText("连接成功");
        }
    }

    public void showConnecting() {
        if (ivProgress != null) {
            ivProgress.setImageResource(R.drawable.wa_ic_progress_cycle);
            ivProgress.startAnimation(progressAnim);
            tvTips.setText("正在连接");
        }
    }
}
