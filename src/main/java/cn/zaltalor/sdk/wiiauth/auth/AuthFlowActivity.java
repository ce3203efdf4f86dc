/*
 * Runs one verification as a row of pages the user cannot swipe. Each subclass supplies its pages
 * through steps, and a page calls nextStep or onAuthCodeReady when it is done. The launch extras
 * give applResp before the layout is set, and initData ends at once with 10006 if the
 * authorization or auth data is missing. The portrait page calls startFaceCapture, which handles
 * permissions and the liveness activity. The portrait comes back through SharedBytes, and submit
 * sends it with the token, nonce, authCode and idCardData.
 */
package cn.zaltalor.sdk.wiiauth.auth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.auth.fragment.PortraitCollectFragment;
import cn.zaltalor.sdk.wiiauth.authterm.adapter.TabPagerAdapter;
import cn.zaltalor.sdk.wiiauth.base.BaseActivity;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;
import cn.zaltalor.sdk.wiiauth.net.ApiClient;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.IDAuthApplResp2;
import cn.zaltalor.sdk.wiiauth.net.bean.resp.IDAuthDataResp2;
import cn.zaltalor.sdk.wiiauth.net.bean.resquest.IDAuthDataBean2;
import cn.zaltalor.sdk.wiiauth.net.callback.NetCallback;
import cn.zaltalor.sdk.wiiauth.senseid.SharedBytes;
import cn.zaltalor.sdk.wiiauth.senseid.SilentLivenessActivity;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;
import cn.zaltalor.sdk.wiiauth.widget.StepIndicator;
import cn.zaltalor.sdk.wiiauth.widget.UnScrollViewPager;
import cn.zaltalor.sdk.wiiauth.widget.dialog.handle.DialogManager;

import okhttp3.Call;

/**
 * The steps of one verification that EntryActivity started ("idAuthAppResp"): the pages of the
 * mode, the portrait by liveness, then the collected data to idauthdata. The verdict goes to the
 * app as the result broadcast (10000 with the portrait on success); a refusal shows on the portrait
 * page for another try, and leaving reports 10005.
 */
abstract class AuthFlowActivity extends BaseActivity {
    /**
     * Both differ from the BLE page's 50 and 51, because subclasses pass every result through
     * these handlers via super.
     */
    static final int REQUEST_CODE_PERMISSIONS = 52;
    static final int REQUEST_CODE_GET_PORTRAIT = 60;

    IDAuthApplResp2 applResp;
    final PortraitCollectFragment portraitFragment = PortraitCollectFragment.newInstance();
    UnScrollViewPager viewPager;
    /** The authentication code, for the modes that ask for one. */
    String authCode;
    /** The card data, Base64, for the modes that read the ID card. */
    String idCardData;

    /** The pages of this mode, the portrait page last. */
    abstract BaseFragment[] steps();

    @Override
    public boolean restoreState(Bundle in) {
        // Runs from BaseActivity.onCreate before the layout is set, so applResp is already set, or
        // null, when initViews and initData run.
        applResp = AuthUtils.getIdAuthApplResp(in);
        return super.restoreState(in);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wa_activity_authterm;
    }

    @Override
    public void initViews() {
        super.initViews();
        viewPager = findViewById(R.id.view_pager);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // steps() is read once, here. The adapter holds the same fragment instances that the
        // subclass keeps as fields, so later code can reach those fragments directly.
        for (BaseFragment step : steps()) {
            adapter.addFragment(step);
        }
        // A limit equal to the page count keeps every page alive, so a page's input survives
        // moving past it.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // With swiping off, pages change only through nextStep.
        viewPager.setScrollEnable(false);
        StepIndicator stepIndicator = findViewById(R.id.step_indicator);
        stepIndicator.setClickable(false);
        stepIndicator.setupWithViewPager(viewPager);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // initViews has already run by this point, so the pages are built even when this check
        // finishes the screen.
        if (applResp == null || applResp.getAuthorizInfo() == null || applResp.getAuthData() == null) {
            AuthUtils.sendAuthResultBroadcast(null, null, 10006);
            finish();
        }
    }

    /** Moves on to the next page. */
    void nextStep() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /** The code from the authentication code page, for the modes that ask for one. */
    public void onAuthCodeReady(String code) {
        // The code is kept until submit; modes without this page leave it null.
        authCode = code;
        nextStep();
    }

    @Override
    public void startFaceCapture() {
        // This overrides the base version, so startPortraitCapture is never reached. With a
        // permission missing, the request goes out with code 52 and onRequestPermissionsResult
        // calls back in here.
        if (checkPermissions(REQUEST_CODE_PERMISSIONS,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            startActivityForResult(new Intent(this, SilentLivenessActivity.class), REQUEST_CODE_GET_PORTRAIT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        // A single refusal shows a dialog whose right button opens the app's settings; the left
        // button only closes it.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showConfirmDialog("人像采集需要相机和存储权限，请在设置中开启", "取消", "去设置", null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AuthUtils.openAppSettings(AuthFlowActivity.this);
                            }
                        });
                return;
            }
        }
        startFaceCapture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_GET_PORTRAIT) {
            return;
        }
        // The portrait comes through SharedBytes, not through the result intent. Both RESULT_OK
        // and data are needed; otherwise the page shows failure and the user can try again.
        byte[] portrait = SharedBytes.getData();
        if (resultCode == RESULT_OK && portrait != null) {
            portraitFragment.showSuccess();
            submit(portrait);
        } else {
            portraitFragment.showFailure();
        }
    }

    /** Sends what was collected to idauthdata and reports the verdict. */
    void submit(byte[] portrait) {
        // Final so the callback can put this same Base64 portrait into the success broadcast.
        final String portraitBase64 = Base64.encodeToString(portrait, Base64.NO_WRAP);
        IDAuthDataBean2 bean = new IDAuthDataBean2();
        bean.setApiVersion(applResp.getApiVersion());
        IDAuthDataBean2.AuthorizInfoBean authorizInfo = new IDAuthDataBean2.AuthorizInfoBean();
        authorizInfo.setCertToken(applResp.getAuthorizInfo().getCertToken());
        authorizInfo.setCertTokenSignature(applResp.getAuthorizInfo().getCertTokenSignature());
        bean.setAuthorizInfo(authorizInfo);
        IDAuthDataBean2.AuthDataBean authData = new IDAuthDataBean2.AuthDataBean();
        authData.setMode(applResp.getAuthData().getMode());
        authData.setAuthNonce(applResp.getAuthData().getAuthNonce());
        authData.setAuthBusinId(applResp.getAuthData().getAuthBusinId());
        authData.setPortrait(portraitBase64);
        // These two stay null in modes whose pages never set them.
        authData.setAuthCode(authCode);
        authData.setIdCardData(idCardData);
        bean.setAuthData(authData);
        DialogManager.obtain(this).setMessage(getString(R.string.wa_loading_default)).show();
        ApiClient.queryIdAuthData(this, bean, new NetCallback<IDAuthDataResp2>() {
            @Override
            public void onSuccess(IDAuthDataResp2 response, String message, int code) {
                DialogManager.dismissCurrent();
                // Only code 0 is success. Any other code keeps the activity open, with the
                // portrait page marked failed and AuthUtils' message for that code.
                if (code == 0) {
                    AuthUtils.sendAuthResultBroadcast(applResp.getAuthorizInfo().getCertToken(), portraitBase64, 10000);
                    finish();
                } else {
                    portraitFragment.showFailure();
                    showToast(AuthUtils.getMessageByCode(code));
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                DialogManager.dismissCurrent();
                portraitFragment.showFailure();
                // A transport failure is reported with the message for 10004.
                showToast(AuthUtils.getMessageByCode(10004));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back leaves only through the dialog's right
        // button, which reports 10005 with the token when applResp exists.
        showConfirmDialog("确定要退出认证吗？", "取消", "退出", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthUtils.sendAuthResultBroadcast(applResp == null ? null : applResp.getAuthorizInfo().getCertToken(), null, 10005);
                finish();
            }
        });
    }
}
