/*
 * Runs a five-page identity check against a nearby Bluetooth LE terminal. It finds and connects to
 * the terminal, collects a portrait, a code and a phone number, and submits them to the server. It
 * then streams the server's reply to the terminal over BLE and queries the read-card result once
 * the terminal signals. Control passes through callbacks: scan completes, then connect, service
 * discovery, the status-indication subscription, and finally a chain of delayed page switches on
 * the ViewPager. State shared across these steps (userInfo, ctidToken, ctidResult, packetIndex,
 * writeRetryPending, isActive and the pending timeoutTask) is touched on the main thread through
 * mainHandler or runOnUiThread. initViews must build the click listeners before initData creates
 * bleManager, which every BLE call below depends on.
 */
package cn.zaltalor.sdk.wiiauth.authterm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import cn.zaltalor.ble.fastble.BleManager;
import cn.zaltalor.ble.fastble.conn.BleCharacterCallback;
import cn.zaltalor.ble.fastble.conn.BleGattCallback;
import cn.zaltalor.ble.fastble.data.ScanResult;
import cn.zaltalor.ble.fastble.exception.BleException;
import cn.zaltalor.ble.fastble.scan.ListScanCallback;
import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.WiiAuth;
import cn.zaltalor.sdk.wiiauth.authterm.adapter.TabPagerAdapter;
import cn.zaltalor.sdk.wiiauth.authterm.entity.GetCtidResResp;
import cn.zaltalor.sdk.wiiauth.authterm.entity.PutCtidInfoBean;
import cn.zaltalor.sdk.wiiauth.authterm.entity.PutCtidInfoResp;
import cn.zaltalor.sdk.wiiauth.authterm.entity.UserInfo;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.ConnectFragment;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.PortraitCollectFragment;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.ReadIdCardFragment;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.RzmInputFragment;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.VerifyPhoneFragment;
import cn.zaltalor.sdk.wiiauth.base.BaseActivity;
import cn.zaltalor.sdk.wiiauth.net.ApiClient;
import cn.zaltalor.sdk.wiiauth.net.callback.NetCallback;
import cn.zaltalor.sdk.wiiauth.senseid.SharedBytes;
import cn.zaltalor.sdk.wiiauth.senseid.SilentLivenessActivity;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;
import cn.zaltalor.sdk.wiiauth.util.CryptoUtil;
import cn.zaltalor.sdk.wiiauth.util.Logger;
import cn.zaltalor.sdk.wiiauth.util.SSLCerSignature;
import cn.zaltalor.sdk.wiiauth.util.ScanRecordParser;
import cn.zaltalor.sdk.wiiauth.util.WaUtils;
import cn.zaltalor.sdk.wiiauth.widget.StepIndicator;
import cn.zaltalor.sdk.wiiauth.widget.UnScrollViewPager;

import com.google.gson.Gson;

import okhttp3.Call;

public class AuthTerm2Activity extends BaseActivity {
    /**
     * Full value of the launch extra; it is kept after matchTarget is cut from it because
     * openResultPage passes it on unchanged to the result screen.
     */
    private String authUrl;
    private UserInfo userInfo;
    /**
     * Token from a successful putCtidInfo response; queryCtidResult sends it back to fetch the
     * read-card outcome, and resetCtidState clears it whenever a new scan starts.
     */
    private String ctidToken;
    /**
     * Latest getCtidResult response, stored even when it reports an error; finishWithResult reads
     * its status and message to decide the outcome shown on the result page.
     */
    private GetCtidResResp ctidResult;
    private BleManager bleManager;
    /**
     * Last path segment of authUrl, matched as a substring of the parsed advertisement record;
     * when empty, scans fall back to comparing the device name instead.
     */
    private String matchTarget;

    /**
     * All six listeners are built once in initClickListeners, which initViews runs before anything
     * else, so every dialog that references them gets a non-null listener.
     */
    private View.OnClickListener exitListener;
    private View.OnClickListener enableBluetoothListener;
    private View.OnClickListener restartListener;
    private View.OnClickListener retryListener;
    private View.OnClickListener rereadListener;
    private View.OnClickListener emptyListener;

    /**
     * True means the current BLE write stage may still retry once; it is cleared just before a
     * retry and set back to true after success or after giving up, so each stage gets its own
     * single retry.
     */
    private boolean writeRetryPending = true;
    /**
     * Index of the next 19-byte chunk of the payload; it grows only after a write succeeds and is
     * reset to zero when the end marker is sent or a packet fails twice.
     */
    private int packetIndex = 0;
    /**
     * Cleared by timeoutTask so that a status indication arriving after the timeout is ignored;
     * submitCtidInfo sets it again at the start of every new attempt.
     */
    private boolean isActive = true;

    private TabPagerAdapter pagerAdapter;
    /**
     * The five fragments are added to the pager in field order, so their page indices are 0
     * connect, 1 portrait, 2 code, 3 phone and 4 progress, which the setCurrentItem calls below
     * rely on.
     */
    private ConnectFragment connectFragment = ConnectFragment.newInstance();
    private PortraitCollectFragment portraitFragment = PortraitCollectFragment.newInstance();
    private RzmInputFragment passwordFragment = RzmInputFragment.newInstance();
    private VerifyPhoneFragment mobileFragment = VerifyPhoneFragment.newInstance();
    private ReadIdCardFragment progressFragment = ReadIdCardFragment.newInstance();

    private UnScrollViewPager viewPager;
    private StepIndicator stepIndicator;
    private ImageView backView;
    /**
     * Bound to the main looper so delayed page switches, BLE retries and the timeout all run on
     * the UI thread; onDestroy removes everything still queued on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wa_activity_authterm;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Listeners come first because the back button and later dialogs reference exitListener
        // and the other fields created there.
        initClickListeners();
        // One Bundle instance is handed to all five fragments, each receiving the same auth type
        // value.
        initFragmentArgs();
        viewPager = findViewById(R.id.view_pager);
        backView = findViewById(R.id.iv_back);
        stepIndicator = findViewById(R.id.step_indicator);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(connectFragment);
        pagerAdapter.addFragment(portraitFragment);
        pagerAdapter.addFragment(passwordFragment);
        pagerAdapter.addFragment(mobileFragment);
        pagerAdapter.addFragment(progressFragment);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so the page changes only through the delayed setCurrentItem calls in
        // this activity.
        viewPager.setScrollEnable(false);
        stepIndicator.setClickable(false);
        stepIndicator.setupWithViewPager(viewPager);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null first listener leaves the cancel button with no action, while the confirm
                // button runs exitListener.
                showConfirmDialog(getString(R.string.str_tips_exit_authterm),"取消","退出",null,exitListener);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // parseIntentExtras returns true only when the extra is present and contains the expected
        // prefix, and only then is bleManager created.
        boolean hasData = parseIntentExtras();
        if (hasData) {
            initBluetooth();
            startBleScan();
        } else {
            // Without a usable target the activity broadcasts code 10006 and closes without
            // touching Bluetooth.
            AuthUtils.sendAuthermResultBroadcast(10006);
            finish();
        }
    }

    private void initFragmentArgs() {
        Bundle args = new Bundle();
        args.putString("auth_type_key","auth_two_type");
        connectFragment.setArguments(args);
        portraitFragment.setArguments(args);
        passwordFragment.setArguments(args);
        mobileFragment.setArguments(args);
        progressFragment.setArguments(args);
    }

    private boolean parseIntentExtras() {
        boolean hasData = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            authUrl = extras.getString(WaUtils.getKeyAuthtermDevice());
            if (!TextUtils.isEmpty(authUrl) && authUrl.contains("https://auth.vendor.example/term/")) {
                // String.split drops trailing empty strings, so a value ending in /term/AB12 or
                // /term/AB12/ both give AB12 as the last element.
                String[] parts = authUrl.split("/");
                matchTarget = parts[parts.length - 1];
                hasData = true;
            }
        }
        return hasData;
    }

    private void initBluetooth() {
        Logger.log("匹配目标：" + matchTarget);
        // bleManager and userInfo exist only after this runs, so startBleScan and the page
        // callbacks must not be reached before initData succeeds.
        bleManager = new BleManager(this);
        userInfo = new UserInfo();
    }

    private void initClickListeners() {
        exitListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Broadcasts code 10005 before closing; it is the exit path for every dialog whose
                // negative button reads exit.
                showErrorCode(10005);
                finish();
            }
        };
        enableBluetoothListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 50 comes back in onActivityResult, which rescans on OK and closes
                // the activity on cancel.
                startActivityForResult(intent, 50);
            }
        };
        restartListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps back to the connect page and shows its connecting state before the whole
                // BLE discovery runs again.
                viewPager.setCurrentItem(0);
                connectFragment.showConnecting();
                startBleScan();
            }
        };
        retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick filters double taps so one tap cannot start two parallel submissions
                // and two interleaved BLE transfers.
                if (!AuthUtils.isFastClick()) {
                    submitCtidInfo();
                }
            }
        };
        rereadListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides any running progress before resubmitting, so the new attempt's animation
                // starts from zero.
                stopProgress();
                restartAuth();
            }
        };
        emptyListener = new View.OnClickListener() {
            // No-op listener used as the cancel action of read-card and permission dialogs,
            // leaving the user on the current page.
            @Override
            public void onClick(View v) {
            }
        };
    }

    // ==================== 人像采集 ====================

    @Override
    public void startPortraitCapture() {
        // If the camera and storage permissions are not yet granted, nothing starts here; the
        // request-code-52 branch of onRequestPermissionsResult calls this method again once both
        // are granted.
        if (checkPermissions(52, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // Request code 60 is handled in onActivityResult, which reads the captured image from
            // SharedBytes.
            startActivityForResult(new Intent(this, SilentLivenessActivity.class), 60);
        }
    }

    // ==================== BLE 扫描与连接 ====================

    private void startBleScan() {
        // With Bluetooth off, the dialog offers exit or the system enable request, whose result
        // reruns this method.
        if (!bleManager.isBlueEnable()) {
            showConfirmDialog("请开启蓝牙连接网证机", "退出", "开启", exitListener, enableBluetoothListener);
            return;
        }
        // Scanning needs both location permissions; code 51 routes the grant result back to this
        // method.
        if (!checkPermissions(51, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            return;
        }
        // A new scan begins a fresh session, so any token or result from an earlier attempt is
        // dropped.
        resetCtidState();

        int delay = 0;
        // When a scan or connection is still alive the GATT is closed first and the new scan waits
        // 1000 ms; with nothing open it starts after 0 ms.
        if (bleManager.isInScanning() || bleManager.isConnectingOrConnected()) {
            closeBleGatt();
            delay = 1000;
        }
        Logger.log("开始扫描AuthTerm....");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The scan window is 12000 ms; matching devices are gathered by the list callback
                // and connected in onScanComplete.
                bleManager.scanDevice(new ListScanCallback(12000L) {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onScanning(ScanResult result) {
                        // Devices without a name are skipped in both match modes.
                        if (result == null || TextUtils.isEmpty(result.getDevice().getName())) {
                            return;
                        }
                        boolean isMatch;
                        // Name mode lowercases before comparing with authterm, so a device named
                        // AuthTerm matches while scanning.
                        if (TextUtils.isEmpty(matchTarget)) {
                            isMatch = "authterm".equals(result.getDevice().getName().toLowerCase());
                        } else {
                            isMatch = ScanRecordParser.parse(result.getScanRecord()).contains(matchTarget);
                        }
                        Logger.log("扫描到设备：" + result.getDevice().getName() + ",contains:" + isMatch);
                        if (isMatch) {
                            // Stops scanning early on the first match; the actual connect happens
                            // in onScanComplete over the gathered results.
                            bleManager.cancelScan();
                        }
                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onScanComplete(ScanResult[] results) {
                        // Connects to the first matching result and returns, so at most one
                        // connection is opened per scan.
                        for (ScanResult result : results) {
                            boolean isMatch = TextUtils.isEmpty(matchTarget)
                                    && "authterm".equals(result.getDevice().getName())
                                    || ScanRecordParser.parse(result.getScanRecord()).contains(matchTarget);
                            if (isMatch) {
                                Logger.log("AuthTermActivity:开始连接设备：" + matchTarget);
                                bleManager.connectDevice(result, false, new BleGattCallback() {
                                    @Override
                                    public void onConnectError(BleException exception) {
                                        Logger.log("AuthTermActivity:连接未成功");
                                        // Both connection-error and disconnect dialogs go through
                                        // showMessageDialog, offering exit or a full restart from
                                        // page 0.
                                        showMessageDialog(getString(R.string.authterm_connect_fail_restart));
                                    }

                                    @Override
                                    public void onConnectSuccess(BluetoothGatt gatt, int status) {
                                        Logger.log("连接成功，开始发现服务");
                                    }

                                    @Override
                                    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                                        Logger.log("AuthTermActivity:成功发现服务");
                                        // Subscription happens only after services are discovered,
                                        // because the indicate call needs the remote
                                        // characteristic.
                                        subscribeStatusIndicate();
                                    }

                                    @Override
                                    public void onDisConnected(BluetoothGatt gatt, int status, BleException exception) {
                                        Logger.log("AuthTermActivity:连接成功之后，连接断开");
                                        showMessageDialog(getString(R.string.authterm_disconnect_restart));
                                    }

                                    @Override
                                    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                                    }
                                });
                                return;
                            }
                        }
                        // Reached only when no result matched, including when the scan returned
                        // none at all.
                        showMessageDialog(getString(R.string.authterm_no_search));
                    }
                });
            }
        }, delay);
    }

    private void subscribeStatusIndicate() {
        // Posted to the UI thread since GATT callbacks may arrive on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This service and characteristic pair carries status indications; the writes
                // below use the same service with a different characteristic.
                bleManager.indicate(
                        "0b4c1c3a-3c4a-4e91-b935-e88fc768749a",
                        "b0cc12e9-0f57-4f1e-8807-ad6ddb83f7f3",
                        new BleCharacterCallback() {
                            @Override
                            public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                Logger.log("收到数据....       " + characteristic.getValue()[0]);
                                // Only the first byte of each indication is read, as a one-byte
                                // status code.
                                final byte statusCode = characteristic.getValue()[0];
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After timeoutTask has fired, late indications are
                                        // dropped until submitCtidInfo runs again.
                                        if (!isActive) return;
                                        // Any indication cancels the 45-second timeout, whatever
                                        // status it carries.
                                        mainHandler.removeCallbacks(timeoutTask);
                                        switch (statusCode) {
                                            // 0x01 is the only status that moves on to querying
                                            // the server; 0x28 and every other value end in the
                                            // retry dialog, the latter showing the number.
                                            case 0x01:
                                                queryCtidResult();
                                                break;
                                            case 0x28:
                                                showErrorDialog(getString(R.string.str_auth_term_network_exception));
                                                break;
                                            default:
                                                showErrorDialog(getString(R.string.str_auth_term_status_exception) + "（" + statusCode + "）");
                                                break;
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(BleException exception) {
                                Logger.log("订阅状态失败....");
                            }

                            @Override
                            public void onInitiatedResult(final boolean success) {
                                Logger.log("订阅结果...." + success);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (success) {
                                            // The connect page is marked connected and page 1
                                            // follows 500 ms later; a failed subscription instead
                                            // offers exit or a full restart.
                                            connectFragment.showConnected();
                                            showPageTwoDelayed();
                                        } else {
                                            showConfirmDialog(getString(R.string.authterm_indicate_fail_retry_or_exit), "退出", "确定", exitListener, restartListener);
                                        }
                                    }
                                });
                            }
                        });
            }
        });
    }

    // ==================== Activity 结果处理 ====================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("requestCode:" + requestCode + " resultCode:" + resultCode);
        // Code 50 is the Bluetooth enable request; any other result code for it is ignored.
        if (requestCode == 50) {
            if (resultCode == Activity.RESULT_OK) {
                startBleScan();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        } else if (requestCode == 60) {
            // Code 60 is the liveness capture, and both a non-OK result and OK without data count
            // as failed capture.
            if (resultCode != Activity.RESULT_OK) {
                onPortraitFailed();
            } else {
                // The portrait arrives through SharedBytes rather than the Intent, so a null there
                // is treated like a failed capture.
                byte[] portrait = SharedBytes.getData();
                if (portrait != null) {
                    onPortraitCaptured(portrait);
                } else {
                    onPortraitFailed();
                }
            }
        }
    }

    private void onPortraitCaptured(byte[] portrait) {
        Logger.log("人像采集成功");
        portraitFragment.showCollectSuccess();
        // The stored portrait is later Base64-encoded and split by submitCtidInfo, so this must
        // happen before page 4.
        userInfo.setPortrait(portrait);
        showPortraitDonePage();
    }

    private void onPortraitFailed() {
        Logger.log("人像采集失败");
        // Failure only updates the portrait page, so the user stays there and may capture again.
        portraitFragment.showCollectFailed();
    }

    // ==================== 页面切换 ====================

    private void showPageTwoDelayed() {
        // Each page switch waits 500 ms, giving the current page time to show its result state
        // first.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1);
            }
        }, 500);
    }

    private void showPortraitDonePage() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(2);
            }
        }, 500);
    }

    // ==================== 密码输入 ====================

    public void onPasswordInput() {
        // Reads the code from the code fragment into userInfo, where submitCtidInfo later takes it
        // as the password.
        userInfo.setRzm(passwordFragment.getCode());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(3);
            }
        }, 500);
    }

    // ==================== 手机号提交 ====================

    public void onMobileSubmitted() {
        // The progress page's button runs retryListener, so the submission is started, and
        // restarted, from that button.
        progressFragment.setBtnClickListener(retryListener);
        userInfo.setMobile(mobileFragment.getPhone());
        userInfo.setIdentifyCode(mobileFragment.getIdentifyCode());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(4);
            }
        }, 500);
    }

    // ==================== CTID 提交与读卡 ====================

    private void submitCtidInfo() {
        // Re-arms indication handling that an earlier timeout may have switched off.
        isActive = true;
        // Progress covers four stages: 0 to 30 for submission, 30 to 80 for the transfer, 80 to 90
        // for the query, and 90 to 100 once the result is final.
        updateProgress(0, 30, 5000, 100);
        PutCtidInfoBean reqBean = new PutCtidInfoBean();
        reqBean.setPassword(userInfo.getRzm());
        reqBean.setTel(userInfo.getMobile());
        String portraitBase64 = Base64.encodeToString(userInfo.getPortrait(), Base64.NO_WRAP);
        SSLCerSignature cerSignature = new SSLCerSignature();
        // The first 30 Base64 characters are RSA-encrypted with the key string from
        // SSLCerSignature, and the rest goes as plain photo text; a 1000-character encoding sends
        // 30 encrypted and 970 plain.
        byte[] encrypted = CryptoUtil.encryptRsa(cerSignature.getString(WiiAuth.getContext()), portraitBase64.substring(0, 30).getBytes());
        reqBean.setCtidData(CryptoUtil.base64Encode(encrypted, Base64.NO_WRAP));
        reqBean.setPhoto(portraitBase64.substring(30));

        ApiClient.putCtidInfo(this, reqBean, new NetCallback<PutCtidInfoResp>() {
            @Override
            public void onSuccess(PutCtidInfoResp resp, String msg, int code) {
                // Only code 0 continues to the terminal; any other code shows the server message
                // as a toast and leaves progress where it is.
                switch (code) {
                    case 0:
                        // The token is kept for queryCtidResult, while the whole ctidData object
                        // is serialized to JSON as the BLE payload.
                        ctidToken = resp.getCtidData().getCtidToken();
                        String ctidJson = new Gson().toJson(resp.getCtidData());
                        byte[] data = ctidJson.getBytes();
                        Logger.log("读卡开始");
                        updateProgress(30, 80, 20000, 100);
                        // The timeout is armed right after the start write is launched, so 45
                        // seconds cover the whole transfer plus the terminal's status indication.
                        writeStartData(data);
                        scheduleTimeout();
                        break;
                    default:
                        showToast(resp.getRetMessage());
                        break;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                showErrorDialog(getString(R.string.str_net_exception));
            }
        });
    }

    /**
     * Sends the single byte 0x00 to open a transfer; on success the chunked packets follow 500 ms
     * later.
     */
    private void writeStartData(final byte[] data) {
        bleManager.writeDevice(
                "0b4c1c3a-3c4a-4e91-b935-e88fc768749a",
                "314c6bad-fcf2-404e-8446-c86248bb113a",
                new byte[]{0x00},
                new BleCharacterCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                    }

                    @Override
                    public void onFailure(BleException exception) {
                    }

                    @Override
                    public void onInitiatedResult(boolean result) {
                        Logger.log("写入开始结果   " + result);
                        if (!result) {
                            // 写失败，重试一次
                            if (writeRetryPending) {
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Cleared before the retry so that a second failure
                                                // takes the give-up branch.
                                                writeRetryPending = false;
                                                writeStartData(data);
                                            }
                                        });
                                    }
                                }, 300);
                            } else {
                                // After the second failed start write, the progress animation is
                                // hidden and the flag is re-armed for the next attempt.
                                stopProgress();
                                writeRetryPending = true;
                            }
                        } else {
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Re-armed so the first data packet gets its own
                                            // retry.
                                            writeRetryPending = true;
                                            writeNextPacket(data);
                                        }
                                    });
                                }
                            }, 500);
                        }
                    }
                });
    }

    /**
     * Sends the payload in chunks of 19 bytes, each prefixed with 0x01 to make a packet of at most
     * 20 bytes, one write at a time, and finishes with writeEndMarker.
     */
    private void writeNextPacket(final byte[] data) {
        // True once every byte has been sent; the index is reset right away so a later transfer
        // starts from chunk 0.
        if (packetIndex * 19 >= data.length) {
            writeEndMarker();
            packetIndex = 0;
            return;
        }

        byte[] packet;
        // For a 45-byte payload, chunks 0 and 1 are full 20-byte packets and chunk 2 is 45 - 38 +
        // 1 = 8 bytes carrying bytes 38 to 44; a payload of exactly 38 bytes also lands here at
        // chunk 1 but still gets 20 bytes.
        if ((packetIndex + 1) * 19 > data.length - 1) {
            packet = new byte[data.length - packetIndex * 19 + 1];
            packet[0] = 0x01;
            System.arraycopy(data, packetIndex * 19, packet, 1, data.length - packetIndex * 19);
        } else {
            // Full packet: the 0x01 prefix followed by 19 payload bytes.
            packet = new byte[20];
            packet[0] = 0x01;
            System.arraycopy(data, packetIndex * 19, packet, 1, 19);
        }

        bleManager.writeDevice(
                "0b4c1c3a-3c4a-4e91-b935-e88fc768749a",
                "314c6bad-fcf2-404e-8446-c86248bb113a",
                packet,
                new BleCharacterCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                    }

                    @Override
                    public void onFailure(BleException exception) {
                    }

                    @Override
                    public void onInitiatedResult(boolean result) {
                        Logger.log("写入结果   " + result);
                        if (!result) {
                            if (writeRetryPending) {
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                writeRetryPending = false;
                                                // A retry resends the same chunk, because
                                                // packetIndex moves only on success.
                                                writeNextPacket(data);
                                            }
                                        });
                                    }
                                }, 300);
                            } else {
                                // The second failure of a packet drops the transfer: index and
                                // flag are reset, and the dialog's retry resubmits from the server
                                // call.
                                packetIndex = 0;
                                writeRetryPending = true;
                                stopProgress();
                                showErrorDialog(getString(R.string.authterm_send_data_fail_retry));
                            }
                        } else {
                            // Advance only after a confirmed write; the next chunk goes out 300 ms
                            // later.
                            packetIndex++;
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            writeRetryPending = true;
                                            writeNextPacket(data);
                                        }
                                    });
                                }
                            }, 300);
                        }
                    }
                });
    }

    /**
     * The single byte 0xFF closes the transfer; after that the terminal answers through the status
     * indication handled in subscribeStatusIndicate.
     */
    private void writeEndMarker() {
        bleManager.writeDevice(
                "0b4c1c3a-3c4a-4e91-b935-e88fc768749a",
                "314c6bad-fcf2-404e-8446-c86248bb113a",
                new byte[]{(byte) 255},
                new BleCharacterCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                    }

                    @Override
                    public void onFailure(BleException exception) {
                    }

                    @Override
                    public void onInitiatedResult(boolean result) {
                        Logger.log("写入结束结果   " + result);
                        if (!result) {
                            if (writeRetryPending) {
                                mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                writeRetryPending = false;
                                                writeEndMarker();
                                            }
                                        });
                                    }
                                }, 300);
                            } else {
                                writeRetryPending = true;
                                stopProgress();
                                showErrorDialog(getString(R.string.authterm_send_data_fail_retry));
                            }
                        } else {
                            // A successful end write only re-arms the flag; nothing more happens
                            // until the terminal indicates its status or the timeout fires.
                            writeRetryPending = true;
                        }
                    }
                });
    }

    // ==================== 认证结果处理 ====================

    public void finishWithResult() {
        boolean success;
        // With no ctidRes, the outcome is failure and the response's own message is shown.
        if (ctidResult.getCtidRes() == null) {
            success = false;
            openResultPage(success, ctidResult.getRetMessage(), authUrl);
        } else {
            switch (ctidResult.getCtidRes().getStatus()) {
                // Only the statuses 11, 0 and 00 count as success; every other status, even one
                // that reached 100 percent in queryCtidResult, goes to the result page as failure.
                case "11":
                case "0":
                case "00":
                    success = true;
                    break;
                default:
                    success = false;
                    break;
            }
            openResultPage(success, ctidResult.getCtidRes().getMsg(), authUrl);
        }
        // The result page has already been started and finish called, and only then are the GATT
        // closed and Bluetooth switched off.
        closeBleGatt();
        disableBluetoothIfOn();
    }

    private void openResultPage(boolean success, String msg, String authUrl) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, AuthTermResultActivity.class);
        // The result screen reads the outcome, message and original URL from these three keys.
        bundle.putBoolean("data", success);
        bundle.putString("data_2", msg);
        bundle.putString("data_3", authUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void disableBluetoothIfOn() {
        // Switches the adapter off only if it is currently on; onDestroy repeats this, and the
        // second call does nothing once it is off.
        if (bleManager != null && bleManager.isBlueEnable()) {
            bleManager.disableBluetooth();
            showToast("蓝牙已正常关闭");
        }
    }

    // ==================== 错误处理 ====================

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Marks the session inactive so any later indication is ignored, then shows the retry
            // dialog.
            isActive = false;
            stopProgress();
            showErrorDialog(getString(R.string.authterm_flow_exception_restart));
        }
    };

    private void showMessageDialog(String message) {
        // Shared by connection errors and scan failures: exit, or restart from page 0 with a new
        // scan.
        showConfirmDialog(message, "退出", "确定", exitListener, restartListener);
    }

    private void scheduleTimeout() {
        // Posted once per submission; an indication or showErrorDialog removes it, and a
        // resubmission posts it again.
        mainHandler.postDelayed(timeoutTask, 45000);
    }

    private void showErrorDialog(final String message) {
        // Cancels the timeout so it cannot show a second dialog over this one.
        mainHandler.removeCallbacks(timeoutTask);
        stopProgress();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Retry runs retryListener, which resubmits the stored userInfo without a new
                // scan.
                showConfirmDialog(message, "退出", "重试", exitListener, retryListener);
            }
        });
    }

    private void resetCtidState() {
        ctidResult = null;
        ctidToken = null;
    }

    private void restartAuth() {
        // Rereading means resubmitting the same user data, which fetches a fresh ctidData and
        // streams it to the terminal again.
        submitCtidInfo();
    }

    private void stopProgress() {
        // Both progress helpers act only while the progress page is visible; on other pages the
        // calls have no effect.
        if (progressFragment != null && progressFragment.isVisible()) {
            progressFragment.hideProgress();
        }
    }

    private void queryCtidResult() {
        // The query stage moves from 80 to 90 over 5000 ms in 50 ms steps.
        updateProgress(80, 90, 5000, 50);
        ApiClient.getCtidResult(ctidToken, new NetCallback<GetCtidResResp>() {
            @Override
            public void onSuccess(GetCtidResResp resp, String msg, int code) {
                // Stored before any checks, so finishWithResult sees even an error response.
                ctidResult = resp;
                // A nonzero code or a missing ctidRes shows the server message and code, with a
                // reread option.
                if (code != 0 || resp.getCtidRes() == null) {
                    stopProgress();
                    showConfirmDialog(resp.getRetMessage() + "(" + resp.getRetCode() + ")", "取消", "重新读卡", emptyListener, rereadListener);
                    return;
                }
                // Every listed status completes the progress to 100, and finishWithResult then
                // decides whether it counts as success.
                switch (resp.getCtidRes().getStatus()) {
                    case "00":
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                    case "8":
                    case "9":
                    case "10":
                    case "11":
                    case "21":
                    case "72":
                    case "77":
                    case "76":
                    case "78":
                    case "71":
                    case "5110":
                    case "5108":
                    case "10001":
                    case "10002":
                    case "10003":
                    case "10011":
                    case "10012":
                    case "10013":
                    case "10014":
                    case "10015":
                        updateProgress(90, 100, 1000, 100);
                        break;
                    case "5111":
                        // 5111 and 20001 each have their own message; any status not listed shows
                        // the generic read-fail text with the raw status.
                        showConfirmDialog(getString(R.string.authterm_read_idcard_fail_put_into_specified_area), "取消", "重新读卡", emptyListener, rereadListener);
                        stopProgress();
                        break;
                    case "20001":
                        stopProgress();
                        showConfirmDialog(getString(R.string.authterm_reset_idcard), "取消", "重新读卡", emptyListener, rereadListener);
                        break;
                    default:
                        showConfirmDialog(getString(R.string.authterm_read_card_fail) + "（" + resp.getCtidRes().getStatus() + "）", "取消", "重新读卡", emptyListener, rereadListener);
                        stopProgress();
                        break;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                showErrorDialog(getString(R.string.str_net_exception));
            }
        });
    }

    // ==================== 进度 ====================

    private void updateProgress(int from, int to, long duration, int stepDelay) {
        if (progressFragment != null && progressFragment.isVisible()) {
            // Progress arguments are start, end, duration in milliseconds and step delay in
            // milliseconds.
            progressFragment.showProgress(from, to, duration, stepDelay);
        }
    }

    // ==================== 资源释放 ====================

    private void closeBleGatt() {
        if (bleManager != null) {
            // Closes only the GATT link; the adapter stays on until disableBluetoothIfOn runs.
            bleManager.closeBluetoothGatt();
            Logger.log("主动调用断开连接");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending page switches, BLE retries and the timeout so none runs against a
        // destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        closeBleGatt();
        disableBluetoothIfOn();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it goes through the same confirmation as the top back icon.
        showConfirmDialog(getString(R.string.str_tips_exit_authterm), "取消", "退出", null, exitListener);
    }

    private void showErrorCode(int code) {
        // Forwards the code as the result broadcast; used here only by exitListener with 10005.
        AuthUtils.sendAuthermResultBroadcast(code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        Logger.log("requestCode:" + requestCode);
        // Both requested permissions must be granted. Otherwise the user is sent to app settings,
        // or can cancel, which restarts the scan and so asks again for the location permission and
        // stays on the portrait page for the camera.
        if (requestCode == 51) {
            // 蓝牙扫描权限
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // The length check guards against an empty grantResults when the request is
                // interrupted; both entries are then checked before retrying the scan.
                startBleScan();
            } else {
                showConfirmDialog("搜索附近网证机需要\"获取位置\"权限，请到系统设置中开启该权限，以进行下一步操作。", "取消", "去设置", restartListener, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuthUtils.openAppSettings(AuthTerm2Activity.this);
                    }
                });
            }
        } else if (requestCode == 52) {
            // 相机和存储权限
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Once both grants are present, capture is started again through the same
                // permission check, which now passes.
                startPortraitCapture();
            } else {
                showConfirmDialog("人像采集需要\"获取拍照\"权限，请到系统设置中开启该权限，以进行下一步操作。", "取消", "去设置", emptyListener, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuthUtils.openAppSettings(AuthTerm2Activity.this);
                    }
                });
            }
        }
    }
}
