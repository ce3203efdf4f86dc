/*
 * Registers a new account by phone number. The user first asks for an SMS code, which starts a
 * countdown on the button that blocks repeat requests. Pressing register checks the inputs, then
 * chains three requests: register, log in with the same phone and password, then fetch the profile
 * by the returned uid. Only after the third succeeds does it cache the user in MyApplication, post
 * "goAuthActivity" on the default EventBus, return RESULT_OK and close. One loading dialog covers
 * the whole chain and is dismissed by whichever step ends it.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.util.LoadingDialog;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.EditTextUtil;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;
import cc.belnonix.huhehaotegongan_android.net.response.UserInfo;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.bt_get_message_code)
    Button mBtGetMessageCode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;
    @BindView(R.id.bt_register)
    Button mBtRegister;
    /**
     * 倒计时剩余秒数
     */
    private int downcount = 100;
    /**
     * Set to true before the code request is sent. It goes back to false on a network error, a
     * status other than 1, an unreadable response, or the end of the countdown, and while it is
     * true, taps on the code button are ignored.
     */
    private boolean sendingMsg = false;

    /**
     * 倒计时
     */
    private Handler intervalHanlder = new Handler() {
        // Runs once a second. It shows the current count, decrements it, and reschedules itself
        // until the count passes below zero. From 100, the button shows 100s down to 1s. The
        // message after that writes 0s, but the count becomes -1, so the same call replaces the
        // text at once with the plain label, clears sendingMsg and resets the count to 100. That
        // is about 100 seconds in total.
        @Override
        public void handleMessage(Message msg) {

            mBtGetMessageCode.setText("获取验证码" + "(" + downcount + "s)");
            downcount--;
            if (downcount <= -1) {
                mBtGetMessageCode.setText("获取验证码");
                sendingMsg = false;
                downcount = 100;
            } else {
                intervalHanlder.sendEmptyMessageDelayed(0, 1000);
            }
        };
    };

    @Override
    protected void onDestroy() {
        // Removing pending messages stops the countdown from touching the button after the
        // activity is gone.
        intervalHanlder.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mTvTitle.setText("注册");
    }
    @OnClick({R.id.bt_get_message_code, R.id.bt_register, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_message_code:
                // Stops a second code request while one is in flight or the countdown is running.
                if (sendingMsg) return;
                requestSmsCode();
                break;
            case R.id.bt_register:
                register();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * 获取短信验证码
     */
    void requestSmsCode() {
        if (EditTextUtil.isEmpty(mEtPhone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }

        // Set before the request and not after it, so taps that come while the request is pending
        // are also blocked.
        sendingMsg = true;

        LoadingDialog.getInstance(this).show("短信验证码请求中...");
        Map<String, String> msgParams = new HashMap<>();
        msgParams.put("type", "register");
        msgParams.put("phone", EditTextUtil.getText(mEtPhone));
        OkHttpUtils.get()
                .url("https://api.example/send_msg.php")
                .params(msgParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(e.getMessage());
                        sendingMsg = false;
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingDialog.getInstance(RegisterActivity.this).dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String msg = json.optString("msg");

                            // The server's msg is shown whatever the status, so the user sees the
                            // reason for a failure too.
                            ToastUtils.show(msg);

                            // A missing or non-numeric status counts as 0, which is a failure that
                            // allows another request.
                            int status = json.optInt("status", 0);

                            if (status == 1) {
                                // Starts the countdown. sendingMsg stays true until the handler
                                // resets it.
                                intervalHanlder.sendEmptyMessage(0);
                            } else {
                                sendingMsg = false;
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                            sendingMsg = false;

                        }

                    }
                });

    }


    /**
     * Starts the chain register, login, then loadPersonalInfo. The loading dialog opened here
     * stays up across all three requests, and each step dismisses it on failure, because onAfter
     * is empty.
     */
    void register(){
        // validateInputs returns true when the input is invalid, so true means stop here; it has
        // already shown the reason.
        if (validateInputs())
            return;


        LoadingDialog.getInstance(this).show("注册中...");
        final Map<String, String> params = new HashMap<>();
        params.put("action", "user_register");
        params.put("mobile", EditTextUtil.getText(mEtPhone));
        params.put("password", EditTextUtil.getText(mEtPwd));
        params.put("smscode", EditTextUtil.getText(mEtPhoneCode));

        OkHttpUtils.post()
                .url("https://api.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialog.getInstance(RegisterActivity.this).dismiss();
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onAfter(int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (JsonUtils.isSuccess(response)) {
                            // The dialog stays open on success because login continues the chain.
                            login();
                        } else {
                            LoadingDialog.getInstance(RegisterActivity.this).dismiss();
                        }
                    }
                });


    }

    /**
     * Logs in with the phone number as the username and the password that was just registered. The
     * parsed UserInfo is used only for its uid.
     */
    private void login(){
        final Map<String, String> params = new HashMap<>();
        params.put("action", "user_login");
        params.put("username",EditTextUtil.getText(mEtPhone));
        params.put("password", EditTextUtil.getText(mEtPwd));

        OkHttpUtils.post()
                .url("https://api.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showError(e);
                        LoadingDialog.getInstance(RegisterActivity.this).dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserInfo cback = (UserInfo) JsonUtils.parseObject(response, UserInfo.class);
                        if (cback != null) {
                            loadPersonalInfo(cback.getUid());
                        } else {
                            LoadingDialog.getInstance(RegisterActivity.this).dismiss();
                        }
                    }
                });
    }

    /**
     * Last step of the chain: it caches the full profile and then closes with RESULT_OK. When the
     * parsed result is null it dismisses the dialog but leaves the screen open.
     */
    void loadPersonalInfo(String uid) {

        final Map<String, String> params = new HashMap<>();
        params.put("action", "get_personal_info");
        params.put("uid", uid);
        OkHttpUtils.get()
                .url("https://api.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(params)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showError(e);
                        LoadingDialog.getInstance(RegisterActivity.this).dismiss();
                    }

                    @Override
                    public void onAfter(int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserInfo cback = (UserInfo) JsonUtils.parseObject(response, UserInfo.class);
                        if (cback != null) {
                            MyApplication.setUserInfo(cback);
                            // Other subscribers on the default bus get this string after the user
                            // is cached, so they can rely on MyApplication holding the new user.
                            EventBus.getDefault().post("goAuthActivity");
                            LoadingDialog.getInstance(RegisterActivity.this).dismiss();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            LoadingDialog.getInstance(RegisterActivity.this).dismiss();
                        }
                    }
                });


    }

    /**
     * 校验输入内容是否符合规范
     * @return 不符合规范时返回true
     */
    boolean validateInputs() {
        // Starts as true, meaning invalid, and becomes false only when every check passes. The
        // checks go in order: phone, code, password, confirmation, match, then length. Only the
        // first failure is reported.
        boolean result = true;
        if (EditTextUtil.isEmpty(mEtPhone)) {
            ToastUtils.show("请输入手机号码");
        } else if (EditTextUtil.isEmpty(mEtPhoneCode)) {
            ToastUtils.show("请输入短信验证码");
        } else if (EditTextUtil.isEmpty(mEtPwd)) {
            ToastUtils.show("请输入新密码");
        } else if (EditTextUtil.isEmpty(mEtConfirmPwd)) {
            ToastUtils.show("请再次输入密码");
        } else {
            String pwd = EditTextUtil.getText(mEtPwd);
            String confirmPwd = EditTextUtil.getText(mEtConfirmPwd);
            if (!pwd.equals(confirmPwd)) {
                ToastUtils.show("密码两次输入不一致");
            } else {
                // The length is checked only after the two passwords match. For example, "abc12"
                // typed in both fields passes the match, then fails here because its length is 5.
                if (pwd.length() < 6) {
                    ToastUtils.show("密码最短需要6个字符");
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

}
