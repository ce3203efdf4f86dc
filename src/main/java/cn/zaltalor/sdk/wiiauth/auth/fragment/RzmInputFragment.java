/*
 * Collects the auth code. When VerificationCodeView reports a complete entry, the keyboard is
 * hidden, the code is kept in the code field, and it is handed to the host's onAuthCodeReady.
 * submitCode picks the host type among Auth22Activity, Auth79BleActivity and Auth79NfcActivity. A
 * separate RzmInputView is wired with a compare listener whose match callback passes the matched
 * password to showMessage.
 */
package cn.zaltalor.sdk.wiiauth.auth.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.auth.Auth22Activity;
import cn.zaltalor.sdk.wiiauth.auth.Auth79BleActivity;
import cn.zaltalor.sdk.wiiauth.auth.Auth79NfcActivity;
import cn.zaltalor.sdk.wiiauth.base.BaseActivity;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;
import cn.zaltalor.sdk.wiiauth.widget.RzmInputView;
import cn.zaltalor.sdk.wiiauth.widget.VerificationCodeView;

/**
 * 认证码输入界面
 */
public class RzmInputFragment extends BaseFragment {
    private BaseActivity hostActivity;
    private VerificationCodeView codeInput;
    private RzmInputView passwordInput;
    private String code;

    public static RzmInputFragment newInstance() {
        return new RzmInputFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wa_fragment_rzm_input_auth, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        codeInput = view.findViewById(R.id.rzm_input_view);
        passwordInput = view.findViewById(R.id.password);
        codeInput.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String code) {
                hideSoftInput();
                RzmInputFragment.this.code = code;
                // hostActivity serves as both the instanceof subject and the cast target in
                // submitCode, so the test and the cast always refer to the same object.
                submitCode(hostActivity, code);
            }
        });
        ImageButton infoVoice = view.findViewById(R.id.ib_tips);
        infoVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTips("“认证码”是居民身份证的专属密码，请妥善保管。如遗忘或修改，须前往“网证机”网点通过“网证机”办理。");
            }
        });
        passwordInput.setComparePassword(new RzmInputView.PasswordCompareListener() {
            @Override
            public void onFirstInput(String password) {
            }

            @Override
            public void onMatch(String password) {
                // Only a match produces output; the first-entry and mismatch callbacks leave the
                // view unchanged.
                RzmInputFragment.this.showMessage(password);
            }

            @Override
            public void onMismatch(String rzmReal, String rzmCompare) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cached here so the code-finish callback can reach the host after attach.
        hostActivity = (BaseActivity) getActivity();
    }

    private void submitCode(Activity activity, String code) {
        // A host that is none of the three classes makes this a no-op, so the entered code is not
        // delivered anywhere.
        if (activity instanceof Auth22Activity)
            ((Auth22Activity) hostActivity).onAuthCodeReady(code);
        else if (activity instanceof Auth79BleActivity)
            ((Auth79BleActivity) hostActivity).onAuthCodeReady(code);
        else if (activity instanceof Auth79NfcActivity)
            ((Auth79NfcActivity) hostActivity).onAuthCodeReady(code);
    }
}
