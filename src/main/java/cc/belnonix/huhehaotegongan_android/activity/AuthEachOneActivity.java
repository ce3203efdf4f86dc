/*
 * Drives two identity-check flows from one screen: scanning another person's code to authenticate
 * yourself, and asking the server for a code that someone else can scan. The self path runs from
 * the scan result through onActivityResult to requestCertToken. That call fetches a cert token and
 * its signature, packs them with the stored name and ID number into an AuthRequestContent, opens
 * the SDK's EntryActivity and registers resultReceiver, whose broadcast ends in handleAuthResult.
 * The other path calls requestQrCodeContent and passes the returned content to AuthQrCodeActivity.
 * Both paths stop early when checkUserInfoMissing finds a blank name or ID number, and both share
 * the single LoadingDialog instance.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.R;
import cc.belnonix.huhehaotegongan_android.auth.AuthInfoResp;
import cc.belnonix.huhehaotegongan_android.util.JsonUtils;
import cc.belnonix.huhehaotegongan_android.util.LoadingDialog;
import cc.belnonix.huhehaotegongan_android.util.ToastUtils;
import cc.belnonix.huhehaotegongan_android.net.response.AuthResult;

import cn.zaltalor.sdk.wiiauth.auth.EntryActivity;
import cn.zaltalor.sdk.wiiauth.entities.AuthRequestContent;
import cn.zaltalor.sdk.wiiauth.entities.AuthResultContent;
import cn.zaltalor.sdk.wiiauth.util.WaUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthEachOneActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_auth_self)
    TextView mTvAuthSelf;
    @BindView(R.id.tv_auth_other)
    TextView mTvAuthOther;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_each_one);
        ButterKnife.bind(this);
        mTvTitle.setText("扫码认证");

    }

    @Override
    protected void onDestroy() {
        // A closed screen takes no more results.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        super.onDestroy();
    }


    /**
     * One handler serves all three clicks, and the view id picks the branch. The binding class
     * sets the listeners that call it, so any id added here must also be wired there.
     */
    @OnClick({R.id.tv_auth_self, R.id.tv_auth_other, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //                我要认证
            case R.id.tv_auth_self:

                Intent intent = new Intent(this, CaptureActivity.class);

                intent.putExtra("fromScanOther", "1");

                // Request code 1 is the only one onActivityResult acts on, so the two values must
                // stay equal.
                startActivityForResult(intent, 1);
                break;

            //            帮TA认证
            case R.id.tv_auth_other:
                // The server call runs only when the stored name and ID number are both non-empty.
                // Otherwise checkUserInfoMissing has already shown a toast.
                if (!checkUserInfoMissing()) {
                    requestQrCodeContent();
                }

                break;

            case R.id.ll_back:
                this.finish();
                break;
        }
    }


    //     综合处理返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so only a missing data Intent stops the flow. The scanned
        // text arrives under the "result" extra and is sent on unchanged as the qrCode parameter.
        if (requestCode == 1 && data != null) {
            String resultStr = data.getStringExtra("result");
            // User info is checked only after the scan, so a blank name or ID number surfaces once
            // a code has already been read.
            if (!checkUserInfoMissing()) {
                requestCertToken(resultStr);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //    身份认证第1步：认证令牌请求接口
    void requestCertToken(String qrCode) {
        LoadingDialog.getInstance(this).show("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("act", "get_cert_token_req");
        params.put("qrCode", qrCode);
        Log.e("AuthEachOneActivity", "requestQrReturn: qrCode = " + qrCode);
        // This is a GET request, so the qrCode value travels in the URL query string.
        OkHttpUtils.get()
                .url("https://service.example/mobileApp/app.php")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showError(e);
                        LoadingDialog.getInstance(AuthEachOneActivity.this).dismiss();
                        e.printStackTrace();
                        Log.e("AuthEachOneActivity", "onError: e.message = " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("AuthEachOneActivity", "onResponse: currentThread = " + Thread.currentThread().getName());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing successNum becomes -1 and falls into the else branch,
                            // which toasts the server's msg (an empty string if msg is absent
                            // too).
                            int successNum = jsonObject.optInt("successNum", -1);
                            if (successNum == 1) {
                                JSONObject resultObj = jsonObject.optJSONObject("result");
                                // optInt gives 0 when mode is absent, and mode is passed to the
                                // SDK unchecked.
                                int mode = resultObj.optInt("mode");
                                String certToken = resultObj.optString("certToken");
                                String certTokenSignature = resultObj.optString("certTokenSignature");
                                // Either field being blank aborts before anything is built. The
                                // early return skips the final dismiss, which is why this branch
                                // dismisses the dialog itself.
                                if (TextUtils.isEmpty(certToken) || TextUtils.isEmpty(certTokenSignature)) {
                                    ToastUtils.show("数据为空,请重试");
                                    LoadingDialog.getInstance(AuthEachOneActivity.this).dismiss();
                                    return;
                                }

                                // The AuthInfoResp only carries the three values into the request
                                // content below, and nothing else here reads it.
                                AuthInfoResp authInfoResp = new AuthInfoResp();
                                authInfoResp.setMode(mode);
                                authInfoResp.setCertToken(certToken);
                                authInfoResp.setCertTokenSignature(certTokenSignature);

                                try {
                                    AuthRequestContent authReqeustContent = new AuthRequestContent();
                                    authReqeustContent.setCertToken(authInfoResp.getCertToken());
                                    authReqeustContent.setCertTokenSignature(authInfoResp.getCertTokenSignature());
                                    authReqeustContent.setMode(authInfoResp.getMode());
                                    // The name and ID number come from MyApplication and were
                                    // checked non-empty before this request was sent.
                                    authReqeustContent.setFullName(MyApplication.getFullName());
                                    authReqeustContent.setIdNum(MyApplication.getIdNum());

                                    Log.e("AuthEachOneActivity", "onResponse: authReqeustContent = " + authReqeustContent);
                                    LoadingDialog.getInstance(AuthEachOneActivity.this).dismiss();
                                    startEntryActivity(authReqeustContent);
                                    // EntryActivity reports back by local broadcast, not by an
                                    // activity result, so this registration is what lets the
                                    // screen see the outcome.
                                    registerResultReceiver();
                                } catch (Exception e) {
                                    ToastUtils.show("数据解析异常");
                                    e.printStackTrace();
                                }
                            } else {

                                ToastUtils.show(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("数据解析异常");
                        }


                        // Runs on every path except the blank-token return. The dialog therefore
                        // closes after a server error or a JSON error, and again after success,
                        // where it was already dismissed.
                        LoadingDialog.getInstance(AuthEachOneActivity.this).dismiss();
                    }
                });
    }


    /**
     * Unregistering first keeps a repeated authentication from registering the same receiver
     * twice, which would deliver each result twice.
     */
    private void registerResultReceiver() {
        LocalBroadcastManager.getInstance(AuthEachOneActivity.this).unregisterReceiver(resultReceiver);

        IntentFilter filter = new IntentFilter();
        // The filter matches only the receiver action that the SDK's WaUtils provides.
        filter.addAction(WaUtils.getWaReceiverAction());
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, filter);
    }

    /**
     * One instance is shared by registerResultReceiver and onDestroy, so the same object is both
     * registered and unregistered.
     */
    private BroadcastReceiver resultReceiver = new AuthResultReceiver();

    class AuthResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The dialog is shown again here and is closed by handleAuthResult or by the
                // empty-bundle branch.
                LoadingDialog.getInstance(AuthEachOneActivity.this).show("获取结果中...");
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // The outcome arrives as an AuthResultContent parcel under the SDK's result
                    // key, and its retCode selects the message.
                    AuthResultContent result = bundle.getParcelable(WaUtils.getKeyResult());
                    int retCode = result.getRetCode();
                    String retMessage = result.getRetMessage();
                    Log.e("AuthEachOneActivity", "retCode = " + retCode + ",retMessage = " + retMessage);

                    handleAuthResult(retCode, retMessage);

                } else {
                    ToastUtils.show("认证失败");
                    LoadingDialog.getInstance(AuthEachOneActivity.this).dismiss();
                }
            } catch (Exception e) {
                Log.e("AuthEachOneActivity", "-------------------异常如下------------------------------------");
                e.printStackTrace();
                Log.e("AuthEachOneActivity", "---------------------------------------------------------");
            }

        }
    }


    /**
     * 10000：                         认证成功
     * 10001：                         认证失败
     * 10004：                         网络异常
     * 10005：                         认证失败,流程异常
     * 10006                         非法参数,认证内容为空
     * 4109                         不是库内人员:该人员身份信息未收录
     * 其它:                             认证失败>>请提示重新认证
     */
    void handleAuthResult(int retCode, String retMessage) {

        // Dismissing first means every branch below ends with the dialog closed.
        LoadingDialog.getInstance(AuthEachOneActivity.this).dismiss();
        switch (retCode) {
            case 10000: {
                ToastUtils.show("认证成功");
                break;
            }
            // 4109, identity not on record, is the one code that offers a next step, using a
            // dialog instead of a toast.
            case 4109: {
                showUnregisteredDialog();
                break;
            }
            case 10001: {
                ToastUtils.show("认证失败");
                break;
            }
            case 10004: {
                ToastUtils.show("网络异常");
                break;
            }
            case 10005: {
                ToastUtils.show("认证失败,流程异常");
                break;
            }
            case 10006: {
                ToastUtils.show("非法参数,认证内容为空");
                break;
            }
            // Unlisted codes show both the number and the SDK message; for example, retCode 20001
            // with message "x" yields "认证失败,错误码:20001 x".
            default: {
                ToastUtils.show("认证失败,错误码:" + retCode + " " + retMessage);
                break;

            }
        }

    }


    /**
     * The positive button opens WangZhengJiActivity. The negative button has a null listener, so
     * it only closes the dialog.
     */
    void showUnregisteredDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("非库内人员:该人员身份信息未收录,无法完成身份认证,是否前往网证机页面录入信息?")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(AuthEachOneActivity.this, WangZhengJiActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }


    /**
     * The request travels as a Parcelable in the extras under the SDK's request key.
     */
    private void startEntryActivity(AuthRequestContent authReqeustContent) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(WaUtils.getKeyRequest(), authReqeustContent);
        Intent entryIntent = new Intent(AuthEachOneActivity.this, EntryActivity.class);
        entryIntent.putExtras(bundle);
        startActivity(entryIntent);
    }

    //    生成认证二维码内容
    private void requestQrCodeContent() {
        LoadingDialog.getInstance(this).show("二维码生成中...");

        Map<String, String> params = new HashMap<>();
        params.put("act", "get_cert_token");
        params.put("full_name", MyApplication.getFullName());
        params.put("id_num", MyApplication.getIdNum());
        params.put("uid", MyApplication.getUid());

        OkHttpUtils.get()
                .url("https://service.example/mobileApp/app.php")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(e.getMessage());
                        LoadingDialog.getInstance(AuthEachOneActivity.this).dismiss();
                    }

                    // Left empty, so nothing runs after either callback, and each callback
                    // dismisses the dialog itself.
                    @Override
                    public void onAfter(int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {


                        // If JsonUtils returns null for the reply, no screen opens and only the
                        // dialog closes.
                        AuthResult authResult = JsonUtils.parseObject(response, AuthResult.class);

                        if (authResult != null) {
                            Intent intent = new Intent(AuthEachOneActivity.this, AuthQrCodeActivity.class);
                            intent.putExtra("qrCode", authResult.getQrcode_content());
                            startActivity(intent);
                        }

                        LoadingDialog.getInstance(AuthEachOneActivity.this).dismiss();
                    }
                });
    }


    /**
     * Returns true when data is missing. The name is checked before the ID number, so only the
     * first blank field is reported; with both blank, only the name toast appears.
     */
    boolean checkUserInfoMissing() {
        boolean result = false;
        if (TextUtils.isEmpty(MyApplication.getFullName())) {
            ToastUtils.show("您的姓名信息为空");
            result = true;
        } else if (TextUtils.isEmpty(MyApplication.getIdNum())) {
            ToastUtils.show("您的身份证信息为空");
            result = true;
        }
        return result;
    }


}
