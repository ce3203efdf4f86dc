/*
 * Runs a password reset: the user requests an SMS code for a phone number, then submits the phone
 * number, the code and a new password entered twice. Sending the code and submitting each make one
 * HTTP request, with a shared loading dialog shown before the request and dismissed in onAfter.
 * codeSending gates the send button. It is set before the request and cleared on any failure,
 * while a status of 1 keeps it set as countdownHandler ticks the button label down and clears it
 * at the end. onDestroy drops pending handler messages so the countdown stops when the screen goes
 * away.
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

import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.util.LoadingDialog;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.EditTextUtil;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ForgetPwdActivity extends AppCompatActivity {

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
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.bt_send_code)
    Button mBtSendCode;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_confirm_new_pwd)
    EditText mEtConfirmNewPwd;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    /**
     * Seconds shown on the send button; each countdown starts at 100 and is reset to 100 when it
     * finishes.
     */
    private int countdown = 100;
    /**
     * True from the moment a code request starts until that request fails or the following
     * countdown ends; while it is true, taps on the send button are ignored.
     */
    private boolean codeSending = false;

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, so no delayed tick touches the button after
        // the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        mTvTitle.setText("找回密码");
    }

    @OnClick({R.id.bt_submit, R.id.bt_send_code, R.id.ll_back})
    public void onViewClicked(View view) {
        // All three clickable views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.bt_submit:
                submit();
                break;

            case R.id.bt_send_code:
                // Ignores taps while a request is in flight or a countdown is running.
                if(!codeSending){
                    sendCode();
                }
                break;

            case R.id.ll_back:
                finish();
                break;
        }
    }

    void sendCode() {
        // Only checks that the phone field is non-empty; the number's format is left to the
        // server.
        if (!EditTextUtil.isEmpty(mEtPhone)) {
            // Set before the request rather than in the response, so repeated taps during the
            // network round trip are already blocked.
            codeSending = true;
            LoadingDialog.getInstance(this).show("短信验证码请求中...");
            Map<String, String> params = new HashMap<>();
            params.put("type", "resetpwd");
            params.put("phone", EditTextUtil.getText(mEtPhone));
            OkHttpUtils.get().url("https://api.example/send_msg.php")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onAfter(int id) {
                            // Runs after both the success and the error callback, so the dialog is
                            // closed either way.
                            LoadingDialog.getInstance(ForgetPwdActivity.this).dismiss();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            codeSending = false;
                            ToastUtils.show(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The server's msg is shown whatever the status, so a rejected
                                // request still tells the user why.
                                ToastUtils.show(jsonObject.optString("msg"));
                                // A missing status reads as 0 and counts as failure, which
                                // re-enables sending at once.
                                if(jsonObject.optInt("status",0)==1){
                                    // The first tick is delivered without delay, so the label
                                    // changes to the 100s text immediately.
                                    countdownHandler.sendEmptyMessage(0);
                                }else{
                                    codeSending = false;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                codeSending = false;
                                ToastUtils.show("数据解析异常");
                            }

                        }
                    });
        } else {
            ToastUtils.show("请输入手机号码");
        }
    }

    // Counts the resend button down once per second, then re-enables sending
    private Handler countdownHandler = new Handler() {
        // Each message shows the current count and schedules the next one a second later, until
        // the count passes zero.
        @Override
        public void handleMessage(Message msg) {
            mBtSendCode.setText("获取验证码(" + countdown + "s)");
            countdown--;
            // Trace: the tick that shows 1s leaves the count at 0 and schedules one more tick,
            // which sets the 0s label, drops the count to -1 and replaces the label with the plain
            // text in the same call. The plain label therefore returns about 100 seconds after the
            // first tick, and sending is re-enabled.
            if (countdown <= -1) {
                mBtSendCode.setText("获取验证码");
                codeSending = false;
                countdown = 100;
            } else {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * checkInput returns true when something is wrong, hence the negation: the request goes out
     * only when every check passes.
     */
    void submit() {
        if (!checkInput()) {
            LoadingDialog.getInstance(this).show("提交中....");
            Map<String, String> params = new HashMap<>();
            params.put("action", "reset_password");
            params.put("mobile", EditTextUtil.getText(mEtPhone));
            params.put("password", EditTextUtil.getText(mEtNewPwd));
            params.put("smscode", EditTextUtil.getText(mEtCode));
            OkHttpUtils.post()
                    .url("https://api.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onAfter(int id) {
                            LoadingDialog.getInstance(ForgetPwdActivity.this).dismiss();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            ToastUtils.show(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The screen closes only when the body is judged successful; otherwise
                            // the user stays on the form and can try again.
                            if(JsonUtils.isSuccess(response)){
                                finish();
                            }
                        }
                    });
        }
    }

    // Returns true when some input is missing or invalid
    boolean checkInput(){
        // Starts as failure, and only the last branch, reached when every check passes, clears it.
        boolean result = true;
        // The checks run in order and stop at the first problem, so a single toast names it. For
        // example, matching five-character passwords pass every earlier check and stop at the
        // length check.
        if(EditTextUtil.isEmpty(mEtPhone)){
            ToastUtils.show("请输入手机号码");
        }else if(EditTextUtil.isEmpty(mEtCode)){
            ToastUtils.show("请输入短信验证码");
        }else if(EditTextUtil.isEmpty(mEtNewPwd)){
            ToastUtils.show("请输入新密码");
        }else if(EditTextUtil.isEmpty(mEtConfirmNewPwd)){
            ToastUtils.show("请再次输入密码");
        }else if(!EditTextUtil.getText(mEtNewPwd).equals(EditTextUtil.getText(mEtConfirmNewPwd))){
            ToastUtils.show("密码两次输入不一致");
        }else if(EditTextUtil.getText(mEtNewPwd).length()<6){
            ToastUtils.show("密码最短需要6个字符");
        }else{
            result=false;
        }

        return result;
    }
}
