/*
 * Starts an ID authentication from the launch extras and hands off to the screen that matches the
 * auth mode. onCreate hashes a bundled raw resource, then loadRequest parses the extras into the
 * authRequest field, and requestAuth sends it through ApiClient while a loading dialog is shown.
 * On a status-0 reply, handleAuthResponse fills gaps in the reply's mode and identity fields from
 * authRequest, serializes the reply to JSON under "idAuthAppResp" and starts the matching
 * activity. Each failure path broadcasts a numeric result code with sourceTag and then finishes.
 * authRequest must be loaded before handleAuthResponse or showUnsupportedDevice run, since both
 * read it.
 */
package cn.zaltalor.sdk.wiiauth.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.entities.AuthRequestContent;
import cn.zaltalor.sdk.wiiauth.net.ApiClient;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.IDAuthApplResp2;
import cn.zaltalor.sdk.wiiauth.net.callback.NetCallback;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;
import cn.zaltalor.sdk.wiiauth.util.CryptoUtil;
import cn.zaltalor.sdk.wiiauth.util.Logger;
import cn.zaltalor.sdk.wiiauth.widget.dialog.handle.DialogManager;

import com.google.gson.Gson;

import okhttp3.Call;

/**
 * 刚进入sdk页面
 * <p>
 * 检测完整性
 * 请求接口
 * 转页面
 */
public class EntryActivity extends Activity {
    // 来源标识
    private String sourceTag = "";
    // 认证请求内容
    private AuthRequestContent authRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hash check runs before the extras are parsed, so on failure no token is known yet
        // and an empty one goes out with code 110.
        if (!checkIntegrity()) {
            AuthUtils.sendAuthResultBroadcast("", sourceTag, 110);
            finish();
        } else {
            if (loadRequest(getIntent().getExtras()))
                requestAuth(authRequest);
            else {
                // authRequest can be null here when the extras could not be parsed, hence the
                // guard before reading the token for the 10006 broadcast.
                AuthUtils.sendAuthResultBroadcast(authRequest != null ? authRequest.getCertToken() : null, sourceTag, 10006);
                finish();
            }
        }
    }

    /**
     * 解析启动参数
     *
     * @param extras 启动参数
     * @return true:有效
     */
    public boolean loadRequest(Bundle extras) {
        // The parsed request is stored even when invalid, so onCreate can still read its token for
        // the failure broadcast.
        authRequest = AuthUtils.getAuthRequest(extras);
        return AuthUtils.isAuthContentValid(authRequest);
    }

    /**
     * @return 检测完整性结果
     */
    private boolean checkIntegrity() {
        String md5 = CryptoUtil.md5HexOfRawResource(this, R.raw.wa_ic_scan_port);
        Logger.debug((Object) md5);
        // The constant comes first, so a null digest yields false instead of throwing.
        // String.equals is case-sensitive, so the digest must be uppercase hex to match.
        return "EC787F2FA494684AB0D6A824CED576D4".equals(md5);
    }

    /**
     * 请求认证服务器获得认证方式信息
     *
     * @param content 认证请求内容
     */
    public void requestAuth(final AuthRequestContent content) {
        // The dialog stays up until a reply arrives. Every callback path dismisses it, and on the
        // success path that happens inside handleAuthResponse.
        DialogManager.obtain(this)
                .setMessage(getString(R.string.wa_loading_init))
                .show();
        ApiClient.applyIdAuth(this, content, new NetCallback<IDAuthApplResp2>() {
            @Override
            public void onSuccess(IDAuthApplResp2 resp, String msg, int statusCode) {
                Logger.info(msg);
                switch (statusCode) {
                    case 0: {
                        // Only status 0 continues; the signature from the request is copied onto
                        // the response so the next activity receives it inside the serialized
                        // JSON. A reply without it goes on, and the next activity reports 10006.
                        if (resp.getAuthorizInfo() != null) {
                            resp.getAuthorizInfo().setCertTokenSignature(content.getCertTokenSignature());
                        }
                        handleAuthResponse(resp);
                        break;
                    }
                    default: {
                        DialogManager.dismissCurrent();
                        // Any non-zero server status is passed on unchanged as the broadcast
                        // result code.
                        AuthUtils.sendAuthResultBroadcast(content != null ? content.getCertToken() : null, sourceTag, statusCode);
                        finish();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                DialogManager.dismissCurrent();
                // A failed call is reported with code 10004 and the request's token.
                AuthUtils.sendAuthResultBroadcast(content.getCertToken(), sourceTag, 10004);
                finish();
            }
        });
    }

    /**
     * 请求认证服务器成功后处理
     *
     * @param resp 服务器返回的认证方式和身份信息
     */
    public void handleAuthResponse(IDAuthApplResp2 resp) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A mode of 0 from the server means unset, so the mode from the launch request is used
        // instead; missing auth data counts as unset too.
        if (resp.getAuthData() == null) {
            resp.setAuthData(new IDAuthApplResp2.AuthDataBean());
        }
        // Example: the server sends mode 0 and the launch request has mode 79, so the reply gets
        // mode 79 and is routed to the card-reader branch below.
        if (resp.getAuthData().getMode() == 0)
            resp.getAuthData().setMode(authRequest.getMode());
        if (resp.getIdInfo() == null) {//服务器没返回用记录里的
            IDAuthApplResp2.IdInfoBean idInfoBean = new IDAuthApplResp2.IdInfoBean();
            idInfoBean.setFullName(authRequest.getFullName());
            idInfoBean.setIdNum(authRequest.getIdNum());
            idInfoBean.setIdStartDate(authRequest.getIdStartDate());
            idInfoBean.setIdEndDate(authRequest.getIdEndDate());
            resp.setIdInfo(idInfoBean);
        } else {//服务器返回了，有空用记录里的
            String fullname = resp.getIdInfo().getFullName();
            String idNum = resp.getIdInfo().getIdNum();
            String startDate = resp.getIdInfo().getIdStartDate();
            String endDate = resp.getIdInfo().getIdEndDate();

            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
            // request's value. For example, an idNum of "" in the reply is replaced by the idNum
            // from the launch request.
            resp.getIdInfo().setFullName(TextUtils.isEmpty(fullname) ? authRequest.getFullName() : fullname);
            resp.getIdInfo().setIdNum(TextUtils.isEmpty(idNum) ? authRequest.getIdNum() : idNum);
            resp.getIdInfo().setIdStartDate(TextUtils.isEmpty(startDate) ? authRequest.getIdStartDate() : startDate);
            resp.getIdInfo().setIdEndDate(TextUtils.isEmpty(endDate) ? authRequest.getIdEndDate() : endDate);
        }
        DialogManager.dismissCurrent();
        // Modes 18 and 66 share one screen, 22 has its own screen, and 31 and 79 share the reader
        // screens. Each target receives the patched reply as JSON under the same key.
        switch (resp.getAuthData().getMode()) {
            case 18:
            case 66: {
                bundle.putString("idAuthAppResp", new Gson().toJson(resp));
                intent.setClass(this, Auth66Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            }
            case 22: {
                bundle.putString("idAuthAppResp", new Gson().toJson(resp));
                intent.setClass(this, Auth22Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            }
            case 31:
            case 79: {
                bundle.putString("idAuthAppResp", new Gson().toJson(resp));
                // NFC is checked first, so a device with both NFC and BLE gets the NFC screen. The
                // BLE screen is used only when NFC is absent.
                if (AuthUtils.isNfcSupported())
                    intent.setClass(this, Auth79NfcActivity.class);
                else if (AuthUtils.isBluetoothLeSupported())
                    intent.setClass(this, Auth79BleActivity.class);
                else {
                    showUnsupportedDevice();
                    // The return skips putExtras and startActivity, because showUnsupportedDevice
                    // has already broadcast and finished.
                    return;
                }
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            }
            default: {
                // An unknown mode goes here, including mode 0 when both the reply and the request
                // carried 0. The token comes from the reply's authorization info.
                AuthUtils.sendAuthResultBroadcast(resp.getAuthorizInfo() != null ? resp.getAuthorizInfo().getCertToken() : null, sourceTag, 4102);
                finish();
                break;
            }
        }
    }

    /**
     * Shows a toast saying neither NFC nor BLE is available, then reports code 10005 with the
     * request's token and closes.
     */
    private void showUnsupportedDevice() {
        Toast.makeText(this, "您的设备不支持NFC及蓝牙BLE，无法完成该模式的认证", Toast.LENGTH_SHORT).show();
        AuthUtils.sendAuthResultBroadcast(authRequest.getCertToken(), sourceTag, 10005);
        finish();
    }
}
