/*
 * A password-change form: submit runs the local checks in validateInputs and, only when they pass,
 * posts the user's uid with the old and new passwords. A loading dialog covers the request and is
 * dismissed whether it ends in error or response; the screen closes only on a reply JsonUtils
 * judges successful, and stays open otherwise.
 */
package cc.belnonix.huhehaotegongan_android.activity;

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
import cc.belnonix.huhehaotegongan_android.util.EditTextUtil;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.LoadingDialog;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密码: the old password and the new one twice; the server checks the old one.
 */
public class ChangePwdActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_confirm_new_pwd)
    EditText mEtConfirmNewPwd;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        mTvTitle.setText("修改密码");
    }

    @OnClick({R.id.ll_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_submit:
                changePassword();
                break;
        }
    }

    /**
     * 校验输入内容是否符合规范
     * @return 不符合规范时返回true
     */
    boolean validateInputs() {
        // Starts as failed; only the last branch, reached when every check passes, clears it.
        boolean result = true;
        // Checks run in order and only the first failing one shows its message. Example: new and
        // confirmation both "abc12" match, but at 5 characters they fail the 6-character minimum,
        // so the result stays true.
        if (EditTextUtil.isEmpty(mEtOldPwd)) {
            ToastUtils.show("请输入原密码");
        } else if (EditTextUtil.isEmpty(mEtNewPwd)) {
            ToastUtils.show("请输入新密码");
        } else if (EditTextUtil.isEmpty(mEtConfirmNewPwd)) {
            ToastUtils.show("请再次输入密码");
        } else {
            // The minimum length applies to the new password only; the old one is just required to
            // be non-empty.
            String pwd = EditTextUtil.getText(mEtNewPwd);
            if (!pwd.equals(EditTextUtil.getText(mEtConfirmNewPwd))) {
                ToastUtils.show("密码两次输入不一致");
            } else if (pwd.length() < 6) {
                ToastUtils.show("密码最短需要6个字符");
            } else {
                result = false;
            }
        }
        return result;
    }

    void changePassword() {
        // A true result means something failed and its message was already shown, so nothing is
        // sent.
        if (validateInputs())
            return;

        LoadingDialog.getInstance(this).show("修改中...");
        Map<String, String> params = new HashMap<>();
        params.put("action", "change_password");
        // Read from the cached user in MyApplication, which is null when no one is logged in.
        params.put("uid", MyApplication.getUid());
        params.put("old_password", EditTextUtil.getText(mEtOldPwd));
        params.put("password", EditTextUtil.getText(mEtNewPwd));
        OkHttpUtils.post()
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
                        // onAfter runs after both onError and onResponse, so one dismiss covers
                        // both outcomes.
                        LoadingDialog.getInstance(ChangePwdActivity.this).dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that is not a success leaves the form filled so the user can
                        // correct it.
                        if (JsonUtils.isSuccess(response)) {
                            finish();
                        }
                    }
                });
    }
}
