/*
 * Login is two requests in a row: login posts the phone and password, takes the uid from the reply
 * and passes it to loadPersonalInfo, which fetches the full profile. Only that second reply is
 * stored in MyApplication, after which an EventBus event is posted and the screen closes. One
 * loading dialog spans both requests, so each step dismisses it on every path that ends the chain.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.Intent;
import android.os.Bundle;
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
import cc.belnonix.huhehaotegongan_android.net.response.UserInfo;
import cc.belnonix.huhehaotegongan_android.util.EditTextUtil;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.LoadingDialog;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Login with phone and password: logs in, loads the profile, stores the user and tells the mine
 * tab. Registration logs in by itself, so a registration that ends well closes this screen too.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Request code for the registration screen, matched in onActivityResult.
     */
    private static final int REQUEST_REGISTER = 1;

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
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mTvTitle.setText("登录");
    }

    @OnClick({R.id.ll_back, R.id.bt_login, R.id.tv_register, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_register:
                // Started for a result so a completed registration can close this screen as well.
                startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled registration, or any result but RESULT_OK, leaves the login form open.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 校验输入内容是否符合规范
     * @return 不符合规范时返回true
     */
    boolean validateInputs() {
        // Starts as failed and is cleared only when every check passes; only the first failing
        // check shows a message.
        boolean result = true;
        if (EditTextUtil.isEmpty(mEtPhone)) {
            ToastUtils.show("请输入手机号码");
        } else if (EditTextUtil.isEmpty(mEtPwd)) {
            ToastUtils.show("请输入密码");
        } else if (EditTextUtil.getText(mEtPwd).length() < 6) {
            ToastUtils.show("密码最短需要6个字符");
        } else {
            result = false;
        }
        return result;
    }

    void login() {
        if (validateInputs())
            return;

        LoadingDialog.getInstance(this).show("登录中...");
        Map<String, String> params = new HashMap<>();
        params.put("action", "user_login");
        params.put("username", EditTextUtil.getText(mEtPhone));
        params.put("password", EditTextUtil.getText(mEtPwd));
        OkHttpUtils.post()
                .url("https://api.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // This request has no onAfter, because on success the dialog must stay up
                    // through loadPersonalInfo; so the error path and the unparsed reply each
                    // dismiss it themselves.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showError(e);
                        LoadingDialog.getInstance(LoginActivity.this).dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only the uid of this reply is used; the stored user comes from the
                        // profile request.
                        UserInfo cback = JsonUtils.parseObject(response, UserInfo.class);
                        if (cback != null) {
                            loadPersonalInfo(cback.getUid());
                        } else {
                            // A reply that does not parse to a user ends the chain, so the dialog
                            // is closed here.
                            LoadingDialog.getInstance(LoginActivity.this).dismiss();
                        }
                    }
                });
    }

    /**
     * Expects a uid from a successful login; it sends it as a GET parameter with the
     * get_personal_info action.
     */
    void loadPersonalInfo(String uid) {
        Map<String, String> params = new HashMap<>();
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
                    }

                    @Override
                    public void onAfter(int id) {
                        // Closes the dialog opened in login, after either outcome of this second
                        // request.
                        LoadingDialog.getInstance(LoginActivity.this).dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserInfo cback = JsonUtils.parseObject(response, UserInfo.class);
                        if (cback != null) {
                            // Stored before the event is posted, so subscribers reading
                            // MyApplication see the new user.
                            MyApplication.setUserInfo(cback);
                            // A plain String event, so only subscribers taking a String receive
                            // it.
                            EventBus.getDefault().post("updateLastFragment");
                            ToastUtils.show("登录成功");
                            finish();
                        }
                    }
                });
    }
}
