/*
 * Shows the signed-in user's profile and lets them edit the real name, gender and address, save
 * them, open the password and verification screens, or log out. On creation it registers on the
 * default EventBus and loads the profile with a GET request, then fills the views from the parsed
 * UserInfo and caches it in MyApplication. The gender code is held in the sex field: the load and
 * the gender dialog both write it, and the save request sends it. Any String event equal to
 * "updatePersonalInfoActivity" reloads the profile, and logout posts "updateLastFragment" so other
 * subscribers can refresh.
 */
package cc.belnonix.huhehaotegongan_android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import cc.belnonix.huhehaotegongan_android.net.response.UserInfo;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends AppCompatActivity {


    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout mRlPwd;
    @BindView(R.id.rl_identify_you)
    RelativeLayout mRlIdentifyYou;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.bt_logout)
    Button mBtLogout;
    @BindView(R.id.tv_identify_status)
    TextView mTvIdentifyStatus;
    @BindView(R.id.tv_auth_each_one)
    TextView mTvAuthEachOne;

    /**
     * The gender dialog can also set 0, its first item, which the load shows as 保密 along with any
     * code other than 1 or 2.
     */
    private int sex; //1为男 2为女
    /**
     * Built on first use by showSexDialog and then kept, so later taps show the same dialog
     * instead of creating a new one.
     */
    private AlertDialog sexDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views bound before initView, because initView writes to
        // the bound title views.
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        // Registering before the first load means a refresh event posted while this screen is open
        // triggers a reload; onDestroy unregisters it again.
        EventBus.getDefault().register(this);
        initView();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The default bus delivers every posted String here on the main thread, including the
     * "updateLastFragment" that logout posts, so only the one exact message reloads the data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthStatusChanged(String msg) {
        if ("updatePersonalInfoActivity".equals(msg)) {
            loadPersonalInfo(MyApplication.getUid());
        }
    }

    /**
     * Fetches the profile for uid and fills the views. A network error or a response that parses
     * to null closes the screen, so the activity never stays open with an empty form. The loading
     * dialog is dismissed inside onError and onResponse because onAfter does nothing here.
     */
    void loadPersonalInfo(String uid) {

        LoadingDialog.getInstance(this).show("加载中...");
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
                        LoadingDialog.getInstance(PersonalInfoActivity.this).dismiss();
                        PersonalInfoActivity.this.finish();
                    }

                    @Override
                    public void onAfter(int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null result is treated as a failed load and handled in the else branch
                        // at the end.
                        UserInfo cback = (UserInfo) JsonUtils.parseObject(response, UserInfo.class);
                        if (cback != null) {
                            MyApplication.setUserInfo(cback);
                            String cert_res = cback.getCert_res();
                            Log.e("PersonalInfoActivity", "onResponse: cert_res = " + cert_res);
                            String name = cback.getNickname();
                            String userName = cback.getUsername();
                            String mobile = cback.getMobile();
                            // This local variable hides the sex field, so the field is written
                            // through PersonalInfoActivity.this below.
                            int sex = cback.getGender();
                            // A cert_res of "0" counts as verified: the name is shown and the
                            // field is made non-focusable so it cannot be edited. Any other value,
                            // null included, shows 未认证 and leaves the name editable.
                            if ("0".equals(cert_res)) {
                                mTvIdentifyStatus.setText("已认证");
                                mEtRealName.setText(name);
                                mEtRealName.setFocusable(false);
                                mEtRealName.setFocusableInTouchMode(false);
                            } else {
                                mTvIdentifyStatus.setText("未认证");
                                // TextUtils.isEmpty is true for both null and "", so a missing
                                // nickname shows as an empty field.
                                mEtRealName.setText(TextUtils.isEmpty(name) ? "" : name);
                            }
                            mTvUsername.setText(userName);
                            mTvPhone.setText(mobile);
                            // Stored so that a save without opening the gender dialog still sends
                            // the loaded gender code.
                            PersonalInfoActivity.this.sex = sex;
                            if (sex == 1) {
                                mTvSex.setText("男");
                            } else if (sex == 2) {
                                mTvSex.setText("女");
                            } else {
                                mTvSex.setText("保密");
                            }
                            // The address is only overwritten when the server returns a non-empty
                            // location; otherwise the field keeps whatever text it already has.
                            if (!TextUtils.isEmpty(cback.getLocation())) {
                                mEtAddress.setText(cback.getLocation());
                            }
                            LoadingDialog.getInstance(PersonalInfoActivity.this).dismiss();
                        } else {
                            LoadingDialog.getInstance(PersonalInfoActivity.this).dismiss();
                            PersonalInfoActivity.this.finish();
                        }
                    }
                });


    }

    private void initView() {

        mTvRight.setText("保存");
        mTvTitle.setText("个人资料");
        // The first load runs from onCreate; later loads come only through onAuthStatusChanged.
        loadPersonalInfo(MyApplication.getUid());
    }

    @OnClick({R.id.rl_pwd, R.id.rl_identify_you, R.id.rl_sex, R.id.tv_auth_each_one, R.id.bt_logout, R.id.ll_back, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                showSexDialog();
                break;
            case R.id.bt_logout:
                logout();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_right:
                submitPersonalInfo();
                break;
            case R.id.rl_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.tv_auth_each_one:
                // The auth-info screen opens only when checkRealNameVerified returns false,
                // meaning the user is verified and has both an ID number and a full name.
                if (checkRealNameVerified()) return;
                startActivity(new Intent(this, MyAuthInfoActivity.class));
                break;
            case R.id.rl_identify_you:
                startActivity(new Intent(this, AuthActivity.class));
                break;
        }
    }

    /**
     * 未完成实名认证或信息不全时提示并返回true
     */
    boolean checkRealNameVerified() {
        boolean needAuth = true;
        if ("0".equals(MyApplication.getCertRes())) {
            if (TextUtils.isEmpty(MyApplication.getIdNum())) {
                ToastUtils.show("您的身份证信息为空,请前往个人中心进行实名认证");
            } else if (TextUtils.isEmpty(MyApplication.getFullName())) {
                ToastUtils.show("您的姓名信息为空,请前往个人中心进行设置");
            } else {
                needAuth = false;
            }
        } else {
            ToastUtils.show("您还没有进行实名认证,请前往个人中心进行实名认证");
        }
        return needAuth;
    }


    private void submitPersonalInfo() {
        LoadingDialog.getInstance(this).show("更改中...请稍后...");

        // Empty fields are sent as "" and not left out, so each parameter is always present in the
        // request.
        final String rName = EditTextUtil.isEmpty(mEtRealName) ? "" : EditTextUtil.getText(mEtRealName);
        final String address = EditTextUtil.isEmpty(mEtAddress) ? "" : EditTextUtil.getText(mEtAddress);

        final Map<String, String> params = new HashMap<>();
        params.put("action", "sub_personal_info");
        params.put("uid", MyApplication.getUid());
        params.put("oho_nickname", rName);
        params.put("oho_sex", String.valueOf(sex));
        // The mobile number comes from the cached login data, not from the displayed phone view,
        // which this screen never edits.
        params.put("oho_mobile", MyApplication.getMobile());
        params.put("oho_location", address);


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
                        LoadingDialog.getInstance(PersonalInfoActivity.this).dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On success the cached UserInfo is updated with the submitted values so
                        // other screens see them without a reload. The gender is read from the sex
                        // field at response time, not from a copy made when the request was sent.
                        if (JsonUtils.isSuccess(response)) {
                            UserInfo back = MyApplication.getUserInfo();
                            back.setNickname(rName);
                            back.setGender(sex);
                            back.setLocation(address);
                            MyApplication.setUserInfo(back);
                        }
                    }
                });
    }


    private void showSexDialog() {
        if (sexDialog == null) {
            sexDialog = new AlertDialog.Builder(this).
                    setSingleChoiceItems(new String[]{"保密", "男", "女"}, -1
                            , new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The item index is the gender code: 0 保密, 1 男, 2 女. This
                                    // matches how loadPersonalInfo maps the codes, so the item
                                    // order here must stay in step with it.
                                    sex = which;
                                    mTvSex.setText(new String[]{"保密", "男", "女"}[which]);
                                    sexDialog.dismiss();
                                }
                            }).create();
        }
        sexDialog.show();
    }

    /**
     * Logout is local only: it clears the stored login, tells other subscribers to refresh through
     * the bus, and closes the screen without sending a request.
     */
    private void logout() {
        LoadingDialog.getInstance(this).show("退出中....");

        MyApplication.clearLoginInfo();
        EventBus.getDefault().post("updateLastFragment");
        ToastUtils.show("退出成功");
        LoadingDialog.getInstance(this).dismiss();
        finish();
    }
}
