/*
 * Checks a user's phone number through an SMS code before letting the host activity continue.
 * Requesting a code validates the typed number and sends it with app details through ApiClient. On
 * success it starts the countdown, enables the next button and keeps the code returned in the
 * response. Submitting revalidates the number in the field, compares the typed code with that kept
 * code, then calls the activity picked in onAttach according to authType. The text watchers only
 * hide the keyboard once input looks complete; they do not gate submission.
 */
package cn.zaltalor.sdk.wiiauth.authterm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.authterm.AuthTerm2Activity;
import cn.zaltalor.sdk.wiiauth.authterm.AuthTermActivity;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;
import cn.zaltalor.sdk.wiiauth.net.ApiClient;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.PhoneVerifyResp2;
import cn.zaltalor.sdk.wiiauth.net.bean.resquest.PhoneVerifyBean2;
import cn.zaltalor.sdk.wiiauth.net.callback.NetCallback;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;
import cn.zaltalor.sdk.wiiauth.util.ValidatorUtils;
import cn.zaltalor.sdk.wiiauth.widget.ClearEditText;
import cn.zaltalor.sdk.wiiauth.widget.CountDownTextView;

import okhttp3.Call;

public class VerifyPhoneFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wa_fragment_verify_phone, container, false);
        bindViews(root);
        return root;
    }

    /**
     * Only the reference matching authType is assigned in onAttach; the other remains null.
     */
    private AuthTermActivity authOneActivity;
    private AuthTerm2Activity authTwoActivity;

    private ClearEditText phoneInput;
    private ClearEditText codeInput;
    private CountDownTextView getCodeButton;
    private Button nextButton;

    //预留手机号，验证码
    private String identifyCode = "";
    /**
     * Both start empty so the getters never return null; identifyCode stays empty until a send
     * succeeds, which makes submitCode reject any code until then.
     */
    private String phone = "";

    /**
     * Written by the text watchers and overwritten in submitCode, which reads them right after
     * assigning them, so each holds only the latest check.
     */
    private boolean phoneValid;
    private boolean codeValid;

    private String authType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment needs arguments with auth_type_key before it attaches, since newInstance
        // sets none. Any value other than the two cases leaves both activity references null, and
        // submitCode then does nothing after validation.
        authType = getArguments().getString("auth_type_key");
        switch (authType) {
            case "auth_one_type":
                authOneActivity = (AuthTermActivity) getActivity();
                break;
            case "auth_two_type":
                authTwoActivity = (AuthTerm2Activity) getActivity();
                break;
            default:
                break;
        }
    }

    private void bindViews(View root) {
        nextButton = root.findViewById(R.id.btn_next_step);
        phoneInput = root.findViewById(R.id.et_phone_input);
        codeInput  = root.findViewById(R.id.et_ver_input);
        getCodeButton = root.findViewById(R.id.tv_get_ver_code);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.isFastClick()) {
                    requestVerifyCode();
                }
            }
        });
        // Enabled only after a send request succeeds, so a submission always follows at least one
        // successful send.
        nextButton.setEnabled(false);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AuthUtils.isFastClick()) {
                    submitCode();
                }
            }
        });

        ImageButton tipsDialog = root.findViewById(R.id.ib_tips);
        tipsDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTips(
                        "该手机号码作为居民身份证网上凭证开通的预留号码。如需修改，须前往“网证机”" +
                        "网点通过“网证机”办理。"
                );
            }
        });
        addTextWatchers();
    }

    private void submitCode() {
        // The number is read again from the field, so it may differ from the one the code was sent
        // to; the phone field keeps the number used for the last request.
        phoneValid = ValidatorUtils.isPhoneNumber(this.phoneInput.getRealText());
        if (!phoneValid) {
            showMessage("手机号码错误");
        } else {
            // The typed code must equal the code kept from the send response exactly: a kept code
            // of 123456 rejects 123465, and an empty kept code rejects everything.
            codeValid = !TextUtils.isEmpty(identifyCode) && identifyCode.equals(codeInput.getRealText());
            if (!codeValid) {
                showMessage("验证码错误");
            } else {
                switch (authType) {
                    case "auth_one_type":
                        authOneActivity.openPageFour();
                        break;
                    case "auth_two_type":
                        authTwoActivity.onMobileSubmitted();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void addTextWatchers() {
        final TextWatcher phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard once the text is a valid number, as the code watcher below
                // does for a six-digit code; neither check enables or disables a button.
                phoneValid = ValidatorUtils.isPhoneNumber(s.toString());
                if (phoneValid) {
                    hideSoftInput();
                }
            }
        };

        final TextWatcher codeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                codeValid = ValidatorUtils.isSixDigitCode(s.toString());
                if (codeValid) {
                    hideSoftInput();
                }
            }
        };

        phoneInput.addTextChangedListener(phoneTextWatcher);
        codeInput.addTextChangedListener(codeTextWatcher);
    }

    public String getPhone() {
        return phone;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    private void requestVerifyCode() {
        // phone is assigned before validation, so getPhone returns the last text tried even when
        // this check rejects it.
        phone = phoneInput.getRealText();
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            showMessage("请输入正确手机号");
        } else {
            // Made unclickable while the request is in flight so a second send cannot start; every
            // callback path makes it clickable again.
            getCodeButton.setText("发送中···");
            getCodeButton.setClickable(false);

            //Cal request code
            PhoneVerifyBean2 phoneVerifyBean = new PhoneVerifyBean2();
            phoneVerifyBean.setApiVersion("1.1");
            phoneVerifyBean.setAppId(AuthUtils.getAppPackageName(context));
            phoneVerifyBean.setAppName(AuthUtils.getAppName());
            phoneVerifyBean.setAppType("sdk");
            phoneVerifyBean.setMobileNum(phone);
            phoneVerifyBean.setSdkVersion("5.6.1");

            ApiClient.sendSmsPin(getActivity(), phoneVerifyBean, new NetCallback<PhoneVerifyResp2>() {
                @Override
                public void onSuccess(PhoneVerifyResp2 response, String message, int statusCode) {
                    getCodeButton.setClickable(true);
                    // Status 0 is the success case; any other status restores the label and shows
                    // the server's message so the user can retry.
                    switch (statusCode) {
                        case 0:
                            //成功
                            showMessage("已发送");
                            AuthUtils.simulateClick(codeInput);
                            getCodeButton.startCountDown();
                            nextButton.setEnabled(true);
                            // This kept code is what submitCode compares against; a later
                            // successful send replaces it.
                            identifyCode = response.getIdentifyCode();
                            break;
                        default:
                            //重试
                            getCodeButton.setText("获取验证码");
                            getCodeButton.setClickable(true);
                            showMessage(response.getRetMessage());
                            break;
                    }
                }

                // A network failure leaves identifyCode and the next button as they were, so a
                // code from an earlier successful send can still be submitted.
                @Override
                public void onFailure(Call call, Exception e) {
                    //重试
                    showMessage("网络异常");
                    getCodeButton.setClickable(true);
                    getCodeButton.setText("重新获取");
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static VerifyPhoneFragment newInstance() {
        return new VerifyPhoneFragment();
    }
}
