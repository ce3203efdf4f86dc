/*
 * Collects a complaint, suggestion or report letter and posts it to the server. onCreate takes the
 * letter type from the launch intent's position extra, uses it as the index into TITLES for the
 * header, and fills in the phone field with the stored mobile number. A tap on submit runs
 * validateInputs. If that passes, submit builds the form and sends it asynchronously while a
 * loading dialog shows, and the callback closes the dialog once the request ends. When the reply
 * parses, a dialog shows the query number, and its button ends the screen.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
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
import cc.belnonix.huhehaotegongan_android.net.response.TsBean;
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
 * 我要投诉 / 我要建议 / 我要举报 (position 1, 2, 3): a letter to the police. The server keeps it
 * and answers its query number, by which the letter can be looked up later.
 */
public class TsJyJbActivity extends AppCompatActivity {
    /**
     * The array is indexed by position 1 to 3. Slot 0 is an unused placeholder, so the type code
     * can serve directly as the index.
     */
    private static final String[] TITLES = {"", "我要投诉", "我要建议", "我要举报"};

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_postcode)
    EditText mEtPostcode;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    /**
     * Letter type 1, 2 or 3, which is also sent as the type form field.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_jy_jb);
        ButterKnife.bind(this);
        // A missing extra defaults to 1, and any value outside 1..3 (for example 0 or 7) is reset
        // to 1. This keeps TITLES[position] in bounds and means the server only ever gets a type
        // from 1 to 3.
        position = getIntent().getIntExtra("position", 1);
        if (position < 1 || position > 3) {
            position = 1;
        }
        mTvTitle.setText(TITLES[position]);
        // Filled in from the app's stored mobile number; the user can still edit it before
        // sending.
        mEtPhone.setText(MyApplication.getMobile());
    }

    @OnClick({R.id.ll_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    /**
     * 校验输入内容是否符合规范
     * @return 不符合规范时返回true
     */
    boolean validateInputs() {
        // Checks title, name, phone and content in that order and toasts only the first one that
        // is empty. Address, postcode and email may be left empty.
        boolean result = true;
        if (EditTextUtil.isEmpty(mEtTitle)) {
            ToastUtils.show("请输入标题");
        } else if (EditTextUtil.isEmpty(mEtName)) {
            ToastUtils.show("请输入姓名");
        } else if (EditTextUtil.isEmpty(mEtPhone)) {
            ToastUtils.show("请输入手机号码");
        } else if (EditTextUtil.isEmpty(mEtContent)) {
            ToastUtils.show("请输入信件内容");
        } else {
            result = false;
        }
        return result;
    }

    void submit() {
        // A true result means a required field is empty, so nothing is sent and no loading dialog
        // opens.
        if (validateInputs())
            return;

        // Shown before the request starts and dismissed in onAfter, which the callback runs once
        // the request ends, after onError or onResponse.
        LoadingDialog.getInstance(this).show("提交中...");
        Map<String, String> params = new HashMap<>();
        // sub_xj names the server action. uid and type come from app state and the launch extra;
        // all the other values are read straight from the fields.
        params.put("action", "sub_xj");
        params.put("uid", MyApplication.getUid());
        params.put("type", String.valueOf(position));
        params.put("title", EditTextUtil.getText(mEtTitle));
        params.put("name", EditTextUtil.getText(mEtName));
        params.put("address", EditTextUtil.getText(mEtAddress));
        params.put("postcode", EditTextUtil.getText(mEtPostcode));
        params.put("email", EditTextUtil.getText(mEtEmail));
        params.put("phone", EditTextUtil.getText(mEtPhone));
        params.put("content", EditTextUtil.getText(mEtContent));
        OkHttpUtils.post()
                .url("https://portal.example/ohoAppApiDefault.php?token=YOUR_API_TOKEN")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only reports the failure. The form keeps its text, so the user can
                        // submit again.
                        ToastUtils.showError(e);
                    }

                    @Override
                    public void onAfter(int id) {
                        LoadingDialog.getInstance(TsJyJbActivity.this).dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If the reply cannot be turned into a TsBean, bean is null and nothing
                        // happens apart from the dialog being dismissed, so the user stays on the
                        // form.
                        TsBean bean = JsonUtils.parseObject(response, TsBean.class);
                        if (bean != null) {
                            // Only the positive button finishes the activity. Dismissing the
                            // dialog another way, such as pressing back, leaves the filled form
                            // open.
                            new AlertDialog.Builder(TsJyJbActivity.this).setTitle("提交成功")
                                    .setMessage("您的信件查询号为:" + bean.getCxh() + ",可凭此号查询办理结果")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).show();
                        }
                    }
                });
    }
}
