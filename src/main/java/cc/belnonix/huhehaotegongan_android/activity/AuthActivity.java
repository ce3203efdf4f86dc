/*
 * Runs real-name verification: it shows the stored name, phone and verification state, and
 * collects a name and ID number. submitAuth asks the server for a cert token, hands it to the
 * SDK's EntryActivity, and registers a local receiver for the SDK's result broadcast. On a success
 * code, the receiver starts polling requestPersonalInfo until the server reports cert_res "0" or
 * the retry window runs out. On success the screen returns RESULT_OK and posts an EventBus refresh
 * event. lastAuthTimeMillis is shared state: the receiver sets it, and isWithinRetryWindow reads
 * it on every retry.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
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
import cc.belnonix.huhehaotegongan_android.net.response.AuthResult;
import cc.belnonix.huhehaotegongan_android.net.response.UserInfo;

import cn.zaltalor.sdk.wiiauth.auth.EntryActivity;
import cn.zaltalor.sdk.wiiauth.entities.AuthRequestContent;
import cn.zaltalor.sdk.wiiauth.entities.AuthResultContent;
import cn.zaltalor.sdk.wiiauth.util.WaUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AuthActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_auth_status)
    TextView mTvAuthStatus;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.bt_submit_auth)
    Button mBtSubmitAuth;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;

    /**
     * One receiver instance serves every registration, so the unregister calls in
     * registerResultReceiver and onDestroy always target the same object that was registered.
     */
    private BroadcastReceiver authResultReceiver = new AuthResultReceiver();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // A closed screen takes no more results.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(authResultReceiver);
        super.onDestroy();
    }

    private void initView() {
        Log.e("AuthActivity", "initView: userInfo = " + MyApplication.getUserInfo());
        mTvTitle.setText("实名认证");
        String nickName = MyApplication.getNickName();
        // A stored name that is not blank after trimming is shown read-only, so the user can only
        // type a name when none is on record.
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(nickName.trim())) {
            mEtNickName.setFocusable(false);
            mEtNickName.setFocusableInTouchMode(false);
            mEtNickName.setText(nickName);
        }
        mTvPhone.setText(MyApplication.getMobile());
        // Both here and in requestPersonalInfo, a cert result of "0" counts as verified; for that
        // user the submit button and the ID-number row are hidden.
        if ("0".equals(MyApplication.getCertRes())) {
            mTvAuthStatus.setText("已认证");
            mBtSubmitAuth.setVisibility(View.GONE);
            mLlCode.setVisibility(View.GONE);
        } else {
            mTvAuthStatus.setText("未认证");
            mLlCode.setVisibility(View.VISIBLE);
            mBtSubmitAuth.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.ll_back, R.id.bt_submit_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_submit_auth:
                // The name is checked before the ID number, so only the first missing field is
                // reported and submitAuth runs only when both are filled.
                if (EditTextUtil.isEmpty(mEtNickName)) {
                    ToastUtils.show("请输入姓名");
                    break;
                }
                if (EditTextUtil.isEmpty(mEtCode)) {
                    ToastUtils.show("请输入身份证号码");
                    break;
                }
                submitAuth();
                break;
        }
    }

    /**
     * Polls the server for the user's record after the SDK reports success, because the server's
     * cert result may lag behind the SDK. Each retry calls this method again with
     * MyApplication.getUid() rather than the uid it was given, for as long as isWithinRetryWindow
     * holds.
     */
    void requestPersonalInfo(String uid) {
        Map<String, String> param = new HashMap<>();
        param.put("action", "get_personal_info");
        param.put("uid", uid);
        OkHttpUtils.get()
                .url("https://api.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(int i) {

                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network error inside the window is retried at once; after the window,
                        // the error is shown and the screen closes.
                        if (isWithinRetryWindow()) {
                            requestPersonalInfo(MyApplication.getUid());
                        } else {
                            ToastUtils.showError(e);
                            finishAndNotify();
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        UserInfo userInfo = (UserInfo) JsonUtils.parseObject(response, UserInfo.class);
                        // A response that does not parse into a UserInfo closes the screen through
                        // finishAndNotify, without a retry and without setting a result.
                        if (userInfo != null) {
                            String cert_res = userInfo.getCert_res();
                            if ("0".equals(cert_res)) {
                                MyApplication.setUserInfo(userInfo);
                                ToastUtils.show("认证成功");
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finishAndNotify();
                            } else {
                                // The user is not verified yet: keep polling while the window is
                                // open, and only after it closes dismiss the loading dialog and
                                // report the outcome.
                                if (isWithinRetryWindow()) {
                                    requestPersonalInfo(MyApplication.getUid());
                                } else {
                                    LoadingDialog.getInstance(AuthActivity.this).dismiss();
                                    // Code 4109 gets the same dialog here as in handleAuthError,
                                    // whether it comes from the server's cert result or from the
                                    // SDK.
                                    if ("4109".equals(cert_res)) {
                                        showGoToWangZhengJiDialog();
                                    } else {
                                        ToastUtils.show("服务器端认证失败,请重新认证");
                                    }
                                }
                            }

                        } else {
                            finishAndNotify();
                        }
                    }
                });
    }

    /**
     * Shared exit path: dismisses the loading dialog, posts the refresh string on the default
     * EventBus, then finishes.
     */
    void finishAndNotify() {
        LoadingDialog.getInstance(this).dismiss();
        EventBus.getDefault().post("updatePersonalInfoActivity");
        finish();
    }

    /**
     * First step of the flow. The loading dialog stays up until this request's callback dismisses
     * it, or until the SDK is launched.
     */
    private void submitAuth() {
        LoadingDialog.getInstance(this).show("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("act", "get_cert_token");
        params.put("full_name", EditTextUtil.getText(mEtNickName));
        params.put("id_num", EditTextUtil.getText(mEtCode));
        params.put("uid", MyApplication.getUid());
        Log.e("AuthActivity", "uid = " + MyApplication.getUid());
        OkHttpUtils.get().url("https://api.example/mobileApp/app.php").params(params).build().execute(new StringCallback() {
            @Override
            public void onAfter(int i) {

            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(e.getMessage());
                LoadingDialog.getInstance(AuthActivity.this).dismiss();
            }

            @Override
            public void onResponse(String response, int i) {
                AuthResult authResult = (AuthResult) JsonUtils.parseObject(response, AuthResult.class);
                // A null parse result only dismisses the dialog, leaving the user on the form with
                // no message.
                if (authResult != null) {
                    try {
                        AuthRequestContent authRequestContent = new AuthRequestContent();
                        authRequestContent.setCertToken(authResult.getCert_token());
                        authRequestContent.setCertTokenSignature(authResult.getToken_signature());
                        authRequestContent.setMode(66);
                        authRequestContent.setFullName(EditTextUtil.getText(mEtNickName));
                        authRequestContent.setIdNum(EditTextUtil.getText(mEtCode));
                        // The dialog is dismissed before the SDK screen opens; the receiver is
                        // registered right after the launch so that the result broadcast has a
                        // listener.
                        LoadingDialog.getInstance(AuthActivity.this).dismiss();
                        startEntryActivity(authRequestContent);
                        registerResultReceiver();
                    } catch (Exception e) {
                        ToastUtils.show("数据解析异常");
                        e.printStackTrace();
                    }
                } else {
                    LoadingDialog.getInstance(AuthActivity.this).dismiss();
                }
            }
        });
    }

    /**
     * Unregistering first keeps repeated submissions from stacking registrations of the same
     * receiver for the SDK's result action.
     */
    private void registerResultReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(authResultReceiver);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WaUtils.getWaReceiverAction());
        LocalBroadcastManager.getInstance(this).registerReceiver(authResultReceiver, filter);
    }

    /**
     * Handles the SDK's result broadcast. A missing extras bundle counts as failure; otherwise the
     * result parcel, under the SDK's result key, supplies a return code that picks between polling
     * and the error messages.
     */
    class AuthResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                LoadingDialog.getInstance(AuthActivity.this).show("获取结果中...");
                Bundle bundle = intent.getExtras();

                if (bundle == null) {
                    ToastUtils.show("认证失败");
                    LoadingDialog.getInstance(AuthActivity.this).dismiss();
                } else {
                    String keyResult = WaUtils.getKeyResult();

                    AuthResultContent authResultContent = (AuthResultContent) bundle.getParcelable(keyResult);

                    int retCode = authResultContent.getRetCode();
                    String retMessage = authResultContent.getRetMessage();
                    Log.e("AuthActivity", "retCode = " + retCode + ",retMessage = " + retMessage);
                    // Stamped before branching so that the six-second retry window in
                    // requestPersonalInfo counts from the moment the SDK result arrived.
                    lastAuthTimeMillis = System.currentTimeMillis();
                    if (10000 == retCode) {
                        requestPersonalInfo(MyApplication.getUid());
                    } else {
                        handleAuthError(retCode, retMessage);
                    }
                }
            } catch (Exception e) {
                Log.e("AuthActivity", "-------------------异常如下------------------------------------");
                e.printStackTrace();
                Log.e("AuthActivity", "---------------------------------------------------------");
            }
        }
    }


    /**
     * 是否在重试间隔范围内
     */
    private long lastAuthTimeMillis;
    /**
     * Whole seconds since the last SDK result, truncated by long division: 6999 ms gives 6 and
     * retries, 7000 ms gives 7 and stops. While lastAuthTimeMillis is still 0, the elapsed time is
     * huge and the window counts as closed.
     */
    boolean isWithinRetryWindow() {
        return (System.currentTimeMillis() - lastAuthTimeMillis) / 1000 <= 6;
    }


    /**
     * Maps SDK failure codes to messages after dismissing the loading dialog; unknown codes show
     * both the code and the SDK's message.
     */
    void handleAuthError(int retCode, String retMessage) {
        LoadingDialog.getInstance(AuthActivity.this).dismiss();
        switch (retCode) {
            case 4109:
                showGoToWangZhengJiDialog();
                break;
            case 10004:
                ToastUtils.show("网络异常");
                break;
            case 10005:
                ToastUtils.show("认证失败,流程异常");
                break;
            case 10006:
                ToastUtils.show("非法参数,认证内容为空");
                break;
            case 10001:
                ToastUtils.show("认证失败");
                break;
            default:
                ToastUtils.show("认证失败,错误码:" + retCode + " " + retMessage);
                break;
        }
    }

    /**
     * Offers to open WangZhengJiActivity; cancelling just closes the dialog, and either way this
     * screen stays open.
     */
    void showGoToWangZhengJiDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("非库内人员:该人员身份信息未收录,无法完成身份认证,是否前往网证机页面录入信息?")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(AuthActivity.this, WangZhengJiActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Wraps the request in a Bundle under the SDK's request key, because EntryActivity reads its
     * input from the intent extras under that key.
     */
    private void startEntryActivity(AuthRequestContent authRequestContent) {
        Log.e("AuthActivity", "startEntryActivity: authRequestContent = " + authRequestContent);
        Bundle bundle = new Bundle();
        String uiKey = WaUtils.getKeyRequest();
        bundle.putParcelable(uiKey, authRequestContent);

        Intent intent = new Intent(this, EntryActivity.class);

        intent.putExtras(bundle);
        startActivity(intent);
    }
}
