/*
 * Drives one identity check against a Bluetooth LE terminal. It reads a device URL from the
 * launching intent, scans for and connects to the matching terminal, and then walks a five-page
 * ViewPager while it exchanges one-byte commands and framed data packs with that terminal.
 * Commands go to one characteristic and come back as echoes into onWriteResult. The terminal
 * answers on two notified characteristics: status bytes are appended to receivedStates, and
 * complete packs are stored in dataPackMap under a key chosen by their first command byte. Each
 * wait step (version, public key, ID card, auth result) starts a thread that polls those two
 * collections every 250 ms and hands a result holder back to the main thread, which then sends the
 * next command or shows a dialog. The steps run in this order: version, public key, portrait
 * upload, code and phone entry, user data, card read, verify command, result screen.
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
import android.os.Message;
import android.os.SystemClock;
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
import cn.zaltalor.sdk.wiiauth.authterm.adapter.TabPagerAdapter;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.ConnectFragment;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.PortraitCollectFragment;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.ReadIdCardFragment;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.RzmInputFragment;
import cn.zaltalor.sdk.wiiauth.authterm.fragment.VerifyPhoneFragment;
import cn.zaltalor.sdk.wiiauth.authterm.model.AuthFlags;
import cn.zaltalor.sdk.wiiauth.authterm.model.BoolState;
import cn.zaltalor.sdk.wiiauth.authterm.model.CertData;
import cn.zaltalor.sdk.wiiauth.authterm.model.CodeHolder;
import cn.zaltalor.sdk.wiiauth.authterm.model.PubKeyInfo;
import cn.zaltalor.sdk.wiiauth.authterm.model.StatusInfo;
import cn.zaltalor.sdk.wiiauth.authterm.model.ValueHolder;
import cn.zaltalor.sdk.wiiauth.authterm.entity.BasePack;
import cn.zaltalor.sdk.wiiauth.authterm.entity.IDCardInfo;
import cn.zaltalor.sdk.wiiauth.authterm.entity.PutLdImgBean;
import cn.zaltalor.sdk.wiiauth.authterm.entity.PutLdImgResp;
import cn.zaltalor.sdk.wiiauth.authterm.entity.UserInfo;
import cn.zaltalor.sdk.wiiauth.base.BaseActivity;
import cn.zaltalor.sdk.wiiauth.net.ApiClient;
import cn.zaltalor.sdk.wiiauth.net.callback.NetCallback;
import cn.zaltalor.sdk.wiiauth.senseid.SharedBytes;
import cn.zaltalor.sdk.wiiauth.senseid.SilentLivenessActivity;
import cn.zaltalor.sdk.wiiauth.util.AuthUtils;
import cn.zaltalor.sdk.wiiauth.util.Logger;
import cn.zaltalor.sdk.wiiauth.util.ScanRecordParser;
import cn.zaltalor.sdk.wiiauth.util.WaUtils;
import cn.zaltalor.sdk.wiiauth.widget.ConfirmDialog;
import cn.zaltalor.sdk.wiiauth.widget.StepIndicator;
import cn.zaltalor.sdk.wiiauth.widget.UnScrollViewPager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全网证机（AuthTerm）认证 Activity
 */
public class AuthTermActivity extends BaseActivity {

    /**
     * Runs the delayed command writes, the page switches and the delayed scan start on the main
     * thread; the background polling threads return to the UI through runOnUiThread instead.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());  //主线程的 Handler

    private TabPagerAdapter pagerAdapter;

    /**
     * The fragments are added to the pager in this order: connect, portrait, code entry, phone, ID
     * card. Page indices 0 to 4 used by the openPage methods and restartListener follow that
     * order.
     */
    private ConnectFragment connectFragment = ConnectFragment.newInstance();
    private PortraitCollectFragment portraitFragment = PortraitCollectFragment.newInstance();
    private ReadIdCardFragment readIdCardFragment = ReadIdCardFragment.newInstance();
    private RzmInputFragment rzmFragment = RzmInputFragment.newInstance();
    private VerifyPhoneFragment phoneFragment = VerifyPhoneFragment.newInstance();

    private UnScrollViewPager viewPager;
    private ImageView backButton;
    private StepIndicator stepIndicator;

    /**
     * Created only in initBleAndData, so it stays null when initData routes to the other screen;
     * disconnectBle and disableBluetoothIfEnabled check for null for that reason.
     */
    private BleManager bleManager;                                      //蓝牙管理类
    private String deviceUrl;                                   //接收到的设备 url
    private String targetName;                                  //匹配的设备名
    /**
     * Keys are "DataIDCardInfo", "DataPublicKey", "DataVersion" and "DataApplyResult", chosen from
     * the first command byte of each complete pack. A concurrent map, because the BLE callback
     * writes it while polling threads read it.
     */
    private Map<Object, BasePack> dataPackMap;                          //接收到的数据包
    /**
     * Status bytes in arrival order. Copy-on-write, so polling threads can iterate while the BLE
     * callback appends. Entries stay until resetFlow clears the list; only requestRereadCard
     * removes single entries (one 44).
     */
    private List<Byte> receivedStates;                                  //接收到的状态值列表
    /**
     * Collects notification chunks until BasePack.receiveData reports the pack complete; null
     * means the next chunk starts a new pack.
     */
    private BasePack pendingPack;                                       //正在接收数据的包
    /**
     * Decides whether a completed pack is filed into dataPackMap. Set by the step that expects
     * data, and cleared on the BLE callback thread or on polling threads, so it is volatile.
     */
    private volatile boolean awaitingData;                              //表示是否等待接收数据
    /**
     * Resends used for the current command. Reset to 0 before each new command, which gives one
     * command at most four writes in total.
     */
    private int retryCount;                                             //指令发送重试次数
    /**
     * Counts successful reread (0x17) writes; onReadCardResult stops offering rereads once it
     * reaches 2.
     */
    private int readFailCount;                                          //读取身份证失败次数

    private UserInfo userInfo;

    /**
     * Set on the main thread by the chunk handler in sendBytes and read by the waiting thread in
     * sendUserData, hence volatile.
     */
    private volatile boolean dataSendDone;                             //用于标志数据是否已经发送完毕
    /**
     * imageId and signature hold the encid and sig returned by the portrait upload and are later
     * sent to the terminal in the user data JSON.
     */
    private String imageId;
    private String signature;


    /**
     * Dialog button handlers, built once in initClickListeners and shared by the show*Dialog
     * helpers.
     */
    private View.OnClickListener resetListener;
    private View.OnClickListener rereadListener;
    private View.OnClickListener exitListener;
    private View.OnClickListener enableBtListener;
    private View.OnClickListener restartListener;
    private View.OnClickListener submitListener;

    /**
     * Request codes passed to startActivityForResult and to the permission checks;
     * onActivityResult and onRequestPermissionsResult dispatch on them.
     */
    private final static int REQUEST_CODE_ENABLE_BLUETOOTH = 50;
    private final static int REQUEST_CODE_ACCESS_NEARBY = 51;
    private final static int REQUEST_CODE_FUSION_CAMERA = 52;
    private final static int REQUEST_CODE_GET_PORTRAIT = 60;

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
        // Listeners come first and bindViews before setupViewPager, because setupViewPager and
        // bindEvents use the views found by bindViews.
        initClickListeners();
        bindViews();
        setupViewPager();
        bindEvents();
    }

    private void initClickListeners() {
        exitListener = view -> {
            // Reports result code 10005 by broadcast before closing the screen.
            showErrorCode(10005);
            finish();
        };

        enableBtListener = view -> {
            // The user's answer arrives in onActivityResult under code 50, which rescans on OK and
            // closes on cancel.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, REQUEST_CODE_ENABLE_BLUETOOTH);
        };

        restartListener = view -> {
            // startBleScan clears all session state, so this restarts from scanning, with the
            // pager back on the connect page.
            startBleScan();
            viewPager.setCurrentItem(0);
        };

        submitListener = view -> {
            // isFastClick filters repeated taps, so one tap sends the user data once. The progress
            // bar then runs from 0 to 30 over 5000 ms while the chunks go out.
            if (!AuthUtils.isFastClick()) {
                showProgress(0, 30, 5000, 1000);
                sendUserData(userInfo);
            }
        };

        rereadListener = view -> requestRereadCard();

        // Cancel button of the card-read failure dialog: clears counters, states and packs without
        // sending a reread, and hides the progress bar.
        resetListener = view -> {
            resetFlow();
            hideVerifyPage();
        };
    }

    @Override
    public void startFaceCapture() {
        // Launches liveness capture only when camera and storage permissions are both held.
        // Otherwise the answer arrives under code 52, and onRequestPermissionsResult calls this
        // method again when both are granted. The capture result comes back under code 60.
        if (checkPermissions(REQUEST_CODE_FUSION_CAMERA, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            startActivityForResult(new Intent(this, SilentLivenessActivity.class), REQUEST_CODE_GET_PORTRAIT);
        }
    }

    private void bindViews() {
        viewPager = findViewById(R.id.view_pager);
        backButton = findViewById(R.id.iv_back);
        stepIndicator = findViewById(R.id.step_indicator);
    }

    private void setupViewPager() {
        // All five fragments share this one Bundle, which carries the same auth type value.
        Bundle bundle = new Bundle();
        bundle.putString("auth_type_key", "auth_one_type");
        connectFragment.setArguments(bundle);
        portraitFragment.setArguments(bundle);
        rzmFragment.setArguments(bundle);
        phoneFragment.setArguments(bundle);
        readIdCardFragment.setArguments(bundle);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(connectFragment);
        pagerAdapter.addFragment(portraitFragment);
        pagerAdapter.addFragment(rzmFragment);
        pagerAdapter.addFragment(phoneFragment);
        pagerAdapter.addFragment(readIdCardFragment);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through the setCurrentItem calls in this class; the
        // step indicator follows the pager and cannot be tapped.
        viewPager.setScrollEnable(false);
        stepIndicator.setClickable(false);
        stepIndicator.setupWithViewPager(viewPager);
    }

    private void bindEvents() {
        // The back icon shows the same exit confirmation as the system back button; cancel passes
        // null, so it only closes the dialog.
        backButton.setOnClickListener(v -> showConfirmDialog(getString(R.string.str_tips_exit_authterm), "取消", "退出", null, exitListener));
    }

    @Override
    public void initData() {
        super.initData();
        //检测是否有传递过来的参数
        if (parseAuthDevice()) {
            Logger.log(".............");
            if (deviceUrl.contains("https://auth.vendor.example/term/")) {   //跳转到 AuthTerm2Activity
                Intent intent = new Intent(this, AuthTerm2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString(WaUtils.getKeyAuthtermDevice(), deviceUrl);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {        //继续认证流程
                this.initBleAndData();
                startBleScan();
            }
        } else {
            // No usable device URL: report code 10006 and close without touching Bluetooth.
            AuthUtils.sendAuthermResultBroadcast(10006);
            finish();
        }
    }

    /**
     * 解析安全网证机信息
     *
     * @return 安全网证机相关字段是否存在
     */
    private boolean parseAuthDevice() {
        // Accepts either URL form and keeps the last path segment as the device name to match.
        // Example: a URL ending in /AB12 gives targetName "AB12". A trailing slash gives the same
        // result, because String.split drops trailing empty strings.
        boolean valid = false;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            deviceUrl = bundle.getString(WaUtils.getKeyAuthtermDevice());
            if (!TextUtils.isEmpty(deviceUrl)) {
                if ((deviceUrl.contains("https://rz.weijing.gov.cn") && deviceUrl.contains("/")) || deviceUrl.contains("https://auth.vendor.example/term/")) {
                    String[] strings = deviceUrl.split("/");
                    targetName = strings[strings.length - 1];
                    valid = true;
                } else {
                    Logger.log(".............");
                }
            }
        }
        return valid;
    }

    private void initBleAndData() {
        // Must run before startBleScan, which uses bleManager and, through clearAuthState, clears
        // both collections created here.
        Logger.log("匹配目标："+ targetName);
        bleManager = new BleManager(this);
        dataPackMap = new ConcurrentHashMap<>();
        receivedStates = new CopyOnWriteArrayList<>();
        userInfo = new UserInfo();
    }

    private void startBleScan() {
        // With Bluetooth off, a dialog offers to exit or to request enabling it.
        if (!bleManager.isBlueEnable()) {
            showConfirmDialog(
                    "请开启蓝牙连接网证机",
                    "退出",
                    "开启",
                    exitListener,
                    enableBtListener
            );
            return;
        }

        // Fine and coarse location are both checked before scanning; only after they are granted
        // is the previous session's state cleared.
        if (checkPermissions(REQUEST_CODE_ACCESS_NEARBY, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            clearAuthState();
            int delayTime = 0;
            // An active scan or connection is closed first, and the new scan is held back 1000 ms
            // after that disconnect; otherwise it starts at once.
            if (bleManager.isInScanning() || bleManager.isConnectingOrConnected()) {
                disconnectBle();
                delayTime = 1000;
            }
            Logger.log("开始扫描AuthTerm....");
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The scan window is 12000 ms; onScanComplete does the connecting.
                    bleManager.scanDevice(new ListScanCallback(12000L) {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onScanning(final ScanResult data) {
                            // Names are lowercased here. With no target name, only a device named
                            // exactly "authterm" matches; otherwise the parsed scan record must
                            // contain the target name. A match cancels the scan early.
                            if (data != null && !TextUtils.isEmpty(data.getDevice().getName())) {
                                String name = data.getDevice().getName().toLowerCase();
                                boolean contains;
                                if (TextUtils.isEmpty(targetName)) {
                                  contains = "authterm".equals(name);
                                }else {
                                    contains = ScanRecordParser.parse(data.getScanRecord()).contains(targetName);
                                }
                                Logger.log("扫描到设备：" + data.getDevice().getName() + ",contains:"+contains);
                                if (contains) {
                                    bleManager.cancelScan();
                                }
                            }
                        }

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onScanComplete(ScanResult[] results) {
                            // Connects to the first matching result and returns; the no-device
                            // dialog below is reached only when no result matches.
                            for (ScanResult data : results) {
                                boolean contains = TextUtils.isEmpty(targetName) && "authterm".equals(data.getDevice().getName())
                                        || ScanRecordParser.parse(data.getScanRecord()).contains(targetName);
                                if (contains) {
                                    Logger.log("AuthTermActivity:开始连接设备：" + targetName);
                                    bleManager.connectDevice(data, false, new BleGattCallback() {
                                        @Override
                                        public void onConnectError(BleException exception) {
                                            Logger.log("AuthTermActivity:连接未成功");
                                            showRestartDialog(getString(R.string.authterm_connect_fail_restart));
                                        }

                                        @Override
                                        public void onConnectSuccess(BluetoothGatt gatt, int status) {
                                            Logger.log("连接成功，开始发现服务");
                                        }

                                        @Override
                                        public void onDisConnected(BluetoothGatt gatt, int status, BleException exception) {
                                            Logger.log("AuthTermActivity:连接成功之后，连接断开");
                                            showRestartDialog(getString(R.string.authterm_disconnect_restart));
                                        }

                                        @Override
                                        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                                            Logger.log("AuthTermActivity:成功发现服务");
                                            // Indications can be enabled only once services are
                                            // known, so the command sequence starts from here.
                                            indicateCharacteristics();
                                        }

                                        @Override
                                        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                                            // Data characteristic: each notification is one chunk
                                            // of a framed pack, added to pendingPack.
                                            if (characteristic.getUuid().equals(UUID.fromString("314c6bad-fcf2-404e-8446-c86248bb113a"))) {  //接收到的数据
                                                if (pendingPack == null) {
                                                    pendingPack = new BasePack();
                                                }
                                                // A pack is filed only if it is complete and a step
                                                // is waiting. Command bytes other than the four
                                                // listed are dropped, but the pack is still cleared.
                                                // Example: a complete pack whose first command byte
                                                // is 0x2C is stored as "DataVersion", which
                                                // waitVersion polls.
                                                if (pendingPack.receiveData(characteristic.getValue()) && awaitingData) {
                                                    Logger.log("AuthTermActivity:Pack:" + pendingPack.toString());
                                                    byte[] cmd = pendingPack.getCmd();
                                                    Logger.log("数据包接收完成：" + Arrays.toString(cmd));
                                                    switch (cmd[0]) {
                                                        case 0x2A:
                                                            dataPackMap.put("DataIDCardInfo", pendingPack);
                                                            break;
                                                        case 0x2B:
                                                            dataPackMap.put("DataPublicKey", pendingPack);
                                                            break;
                                                        case 0x2C:
                                                            dataPackMap.put("DataVersion", pendingPack);
                                                            break;
                                                        case 0x31:
                                                            dataPackMap.put("DataApplyResult", pendingPack);
                                                            break;
                                                    }
                                                    // Clearing both closes the gate, so later packs are
                                                    // ignored until a step sets awaitingData again.
                                                    pendingPack = null;
                                                    awaitingData = false;
                                                }

                                            } else if (characteristic.getUuid().equals(UUID.fromString("b0cc12e9-0f57-4f1e-8807-ad6ddb83f7f3"))) {    //接收到的状态值
                                                // Status characteristic: only the first byte of each
                                                // notification is kept, and repeats are appended
                                                // again rather than merged.
                                                byte value = characteristic.getValue()[0];
                                                Logger.log("接收到的状态值："+ characteristic.getUuid().toString() +","+ value);
                                                receivedStates.add(value);
                                            }
                                        }
                                    });
                                    return;
                                }
                            }
                            // Reached when the scan window closes with no matching result.
                            showRestartDialog(getString(R.string.authterm_no_search));
                        }
                    });
                }
            }, delayTime);
        }
    }

    /**
     * Enables indications on the status and data characteristics in up to three rounds, pausing
     * 150 ms after each status attempt. A characteristic that already succeeded is not tried
     * again. Both must succeed; the combined flag goes to onIndicateResult.
     */
    private void indicateCharacteristics() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean success_state = false;
                boolean success_data = false;
                for (int i = 0; i < 3; i++) {
                    if (!success_state) {
                        success_state = bleManager.indicate("0b4c1c3a-3c4a-4e91-b935-e88fc768749a", "b0cc12e9-0f57-4f1e-8807-ad6ddb83f7f3", null);
                    }
                    SystemClock.sleep(150);
                    if (!success_data) {
                        success_data = bleManager.indicate("0b4c1c3a-3c4a-4e91-b935-e88fc768749a", "314c6bad-fcf2-404e-8446-c86248bb113a", null);
                    }
                    Logger.log("监听次数："+ i +",State:"+success_state+",Data:"+success_data);
                    if (success_state && success_data) {
                        break;
                    }
                }
                onIndicateResult(new ValueHolder(success_state && success_data));
            }
        });
    }

    public void onIndicateResult(final ValueHolder holder) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Failure offers exit or rescan. Success starts the command sequence with 0x15,
                // the version request, with a fresh retry count.
                if (!holder.getValue()) {
                    showRestartDialog(getString(R.string.authterm_indicate_fail_retry_or_exit));
                } else {    //监听成功
                    retryCount = 0;
                    writeCommandDelayed(new byte[]{0x15});
                }
            }
        });
    }

    /**
     * 发送指令
     *
     * @param cmd 指令
     */
    private void writeCommandDelayed(final byte[] cmd) {
        // Each command write waits 150 ms on the main handler. Both outcomes reach onWriteResult
        // keyed on the same first byte: on success it carries the echoed characteristic value, on
        // failure the original cmd bytes.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.writeDevice("0b4c1c3a-3c4a-4e91-b935-e88fc768749a", "8bc6761e-a8ba-4052-8eba-a7c992ba05d5", cmd, new BleCharacterCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                        Logger.log("写入指令成功:" + Arrays.toString(characteristic.getValue()));
                        if (characteristic.getValue()[0] != 0) {  //首字节为 0 的写入不回调
                            onWriteResult(new CertData(true, characteristic.getValue()));
                        }
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        Logger.log("写入指令失败:" + Arrays.toString(cmd) + "," + exception.getDescription() + "," + exception.getCode());
                        onWriteResult(new CertData(false, cmd));
                    }

                    @Override
                    public void onInitiatedResult(boolean result) {
                    }
                });
            }
        }, 150);
    }

    public void onWriteResult(final CertData certData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                byte[] data = certData.getData();
                // On success the first byte picks the next step. 0x15 starts the version wait.
                // 0x16 marks the terminal connected and moves to the portrait page while the key
                // arrives in the background. 0x17 counts a reread and waits for the card. 0x18
                // moves the bar to 88–98 and waits for the auth result.
                if (data != null && data[0] != 0) {
                    if (certData.isSuccess()) {
                        switch (data[0]) {
                            case 0x15:      //0x15 指令发送成功，等待版本号
                                awaitingData = true;
                                waitVersion();
                                break;
                            case 0x16:
                                Logger.log("发送公钥指令成功，准备接收公钥。。。");
                                awaitingData = true;
                                connectFragment.showConnected();
                                openPageOne();
                                break;
                            case 0x17:
                                readFailCount++;
                                waitIdCardRead();
                                break;
                            case 0x18:
                                showProgress(88, 98, 500, 500);
                                waitAuthResult();
                                break;
                        }
                    } else {
                        // A failed write resends the same bytes. With retryCount starting at 0,
                        // three resends happen, so the fourth failure lands in the else branch.
                        // Example: 0x18 failing four times shows the retry dialog, which resets
                        // the flow.
                        if (retryCount < 3) {
                            writeCommandDelayed(data);
                            retryCount++;
                            Logger.log("重试中..." + retryCount);
                        } else {
                            dismissLoading();
                            // Failures of the version or key request offer a rescan. Later
                            // commands get a retry dialog whose button resends the user data.
                            switch (data[0]) {
                                case 0x15:      //发送获得版本指令失败
                                case 0x16:      //发送获得公钥指令失败
                                    showRestartDialog(getString(R.string.authterm_cmd_send_fail_restart));
                                    break;
                                default:
                                    showRetryFailDialog(getString(R.string.authterm_cmd_send_fail_retry));
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on a new thread so the 12 s poll stays off the main thread. awaitingData is cleared on
     * exit whether or not the version pack arrived.
     */
    private void waitVersion() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.log("等待版本号12s...");
                int i, build = -1;
                String version = "";
                // Polls 48 × 250 ms, about 12 s. The result codes are: -2 means state 41 was seen,
                // -1 means timeout, and otherwise the "build" value from the version JSON. A JSON
                // parse error still breaks out with build -1, which counts as failure.
                for (i = 0; i < 48; i++) {
                    if (hasFlowErrorState(receivedStates)) {
                        build = -2;
                        break;
                    }

                    BasePack versionPack = dataPackMap.get("DataVersion");
                    if (isPackReady(versionPack)) {
                        try {
                            // The pack's first sub-data is read as JSON with an integer "build"
                            // and a string "version".
                            JSONObject jsonObject = new JSONObject(new String(versionPack.getSubFirData()));
                            build = jsonObject.getInt("build");
                            version = jsonObject.getString("version");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    SystemClock.sleep(250);
                }
                awaitingData = false;
                StatusInfo statusInfo = new StatusInfo(build, version);
                // flowError is set for state 41 and timedOut for timeout; either one shows the
                // restart dialog.
                statusInfo.setFlowError(build == -2);
                statusInfo.setTimedOut(build == -1);
                onVersionResult(statusInfo);
            }
        };
        new Thread(runnable).start();
    }

    public void onVersionResult(final StatusInfo statusInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the UI work when the screen is finishing or destroyed, since the thread
                // can report after the user has left.
                if (!isActivityGone()) {
                    if (statusInfo.isFlowError() || statusInfo.isTimedOut()) {
                        showRestartDialog(getString(R.string.authterm_connect_fail_restart));
                    } else {
                        // A fresh retry count for the public key request 0x16; success of that
                        // write moves the pager to the portrait page.
                        retryCount = 0;
                        //发送获取公钥指令
                        writeCommandDelayed(new byte[]{0x16});
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("requestCode:"+requestCode+" resultCode:"+resultCode);
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                startBleScan();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_GET_PORTRAIT) {
            if (resultCode == Activity.RESULT_OK) {
                // The portrait bytes come through SharedBytes rather than the result Intent; an OK
                // result with no bytes counts as a failed capture.
                final byte[] bytes = SharedBytes.getData();
                if (bytes != null) {
                    onPortraitCaptured(bytes);
                } else {
                    onPortraitFailed();
                }
            } else {
                onPortraitFailed();
            }
        }
    }

    private void onPortraitCaptured(byte[] bytes) {
        Logger.log("人像采集成功");
        portraitFragment.showCollectSuccess();
        userInfo.setPortrait(bytes);

        // The key wait starts only once a portrait exists, because the upload in onPublicKeyResult
        // sends both together.
        waitPublicKey();
    }

    private void onPortraitFailed() {
        Logger.log("人像采集失败");
        portraitFragment.showCollectFailed();
    }

    /**
     * The key pack may already be in dataPackMap, since the 0x16 success opened the gate while the
     * user was still on the portrait page. In that case the first round finds it.
     */
    private void waitPublicKey() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.log("等待公钥...20000," + 80);
                int i;
                boolean timedOut = true;
                boolean keyReceived = false;
                boolean flowError = false;
                // Polls 80 × 250 ms, about 20 s. State 41 marks flowError, state 42 ends the wait
                // without a key, and a ready DataPublicKey pack sets keyReceived. timedOut stays true
                // only on timeout.
                for (i = 0; i < 80; i++) {
                    boolean ready = false;
                    for (Byte s : receivedStates) {
                        // Entries are checked in arrival order, and the first 41 or 42 decides;
                        // packs are looked at only when neither is present.
                        if (s == 41) {
                            flowError = true;
                            timedOut = false;
                            ready = true;
                            break;
                        } else if (s == 42) {
                            timedOut = false;
                            ready = true;
                            break;
                        }
                    }
                    if (ready) {
                        break;
                    }
                    BasePack pubKeyPack = dataPackMap.get("DataPublicKey");
                    if (isPackReady(pubKeyPack)) {
                        timedOut = false;
                        keyReceived = true;
                        break;
                    }
                    SystemClock.sleep(250);
                }
                Logger.log("公钥结果：" + keyReceived + "," + i + "/80");
                PubKeyInfo pubKeyInfo = new PubKeyInfo();
                pubKeyInfo.setTimedOut(timedOut);
                pubKeyInfo.setFlowError(flowError);
                pubKeyInfo.setKeyReceived(keyReceived);
                // The key is parsed only when the pack arrived with no flow error; parsePubKey
                // receives null if the pack is no longer in the map.
                if (!timedOut && !flowError && keyReceived) {
                    BasePack pubKeyPack = dataPackMap.get("DataPublicKey");
                    byte[] data = null;
                    if (pubKeyPack != null) {
                        data = pubKeyPack.getSubFirData();
                    }
                    pubKeyInfo.parsePubKey(data);
                }
                Logger.log("发送公钥结果事件：" + keyReceived);
                // Handed to the main handler after 200 ms; onPublicKeyResult also skips everything
                // once the screen is gone.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPublicKeyResult(pubKeyInfo);
                    }
                }, 200);
            }
        };
        new Thread(runnable).start();
    }

    public void onPublicKeyResult(final PubKeyInfo pubKeyInfo) {
        if (!isActivityGone()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A short cause code goes into the message, and the first match wins: FE for
                    // flow error, TO for timeout, PKGF when the wait ended on state 42 without a
                    // key pack, NUL when parsing gave no key.
                    if (pubKeyInfo.isFlowError() || pubKeyInfo.isTimedOut() || !pubKeyInfo.isKeyReceived() || pubKeyInfo.getPubKey() == null) {
                        String cause = "";
                        if (pubKeyInfo.isFlowError()) {
                            cause = "FE";
                        } else if (pubKeyInfo.isTimedOut()) {
                            cause = "TO";
                        } else if (!pubKeyInfo.isKeyReceived()) {
                            cause = "PKGF";
                        } else if (pubKeyInfo.getPubKey() == null) {
                            cause = "NUL";
                        }
                        showFinishDialog(getString(R.string.authterm_process_data_fail_restart_format, cause));
                        return;
                    }
                    Logger.log("使用接口上传图片以及公钥...20000");
                    PutLdImgBean putLdImgBean = new PutLdImgBean();
                    // The portrait is sent as Base64 without line breaks, together with the
                    // terminal's key under encpk.
                    putLdImgBean.setImage(Base64.encodeToString(userInfo.getPortrait(), Base64.NO_WRAP));
                    putLdImgBean.setEncpk(pubKeyInfo.getPubKey());
                    ApiClient.putLdImg(this, putLdImgBean, new NetCallback<PutLdImgResp>() {
                        @Override
                        public void onSuccess(PutLdImgResp resp, String msg, int code) {
                            if (!isActivityGone()) {
                                dismissLoading();
                                int retcode = resp.getRetcode();
                                Logger.log("上传图片公钥完成..." + retcode);
                                // retcode 0 means success: encid and sig are kept for the user
                                // data and the pager moves to the code page. Any other retcode, or
                                // a network failure, shows a dialog whose only button exits.
                                if (retcode != 0) {
                                    showFinishDialog(getString(R.string.authterm_img_upload_fail, retcode));
                                } else {
                                    imageId = resp.getEncid();
                                    signature = resp.getSig();
                                    openPageTwo();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Exception e) {
                            e.printStackTrace();
                            if (!isActivityGone()) {
                                dismissLoading();
                                showFinishDialog(getString(R.string.authterm_upload_img_timeout_retry));
                            }
                        }
                    });
                }
            });
        }

    }

    private void openPageOne() {
        // Page switches wait 500 ms on the main handler.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1);
            }
        }, 500);
    }

    private void openPageTwo() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(2);
            }
        }, 500);
    }

    public void openPageThree() {
        // Public step: stores the code from the code-entry page before moving to the phone page.
        userInfo.setRzm(rzmFragment.getCode());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(3);
            }
        }, 500);
    }

    public void openPageFour() {
        // Wires the ID card page's button to submitListener and stores the phone number and
        // verification code, so every field sendUserData reads is set before submission.
        readIdCardFragment.setBtnClickListener(submitListener);
        userInfo.setMobile(phoneFragment.getPhone());
        userInfo.setIdentifyCode(phoneFragment.getIdentifyCode());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(4);
            }
        }, 500);
    }

    /**
     * Builds the user data JSON from the upload results and entered fields, frames it as a pack
     * with command byte 0x29 and streams it through sendBytes. A thread then waits up to 40 × 250
     * ms = 10 s for dataSendDone.
     */
    private void sendUserData(UserInfo userInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("img_id", imageId);
            jsonObject.put("sig", signature);
            jsonObject.put("tel_num", userInfo.getMobile());
            jsonObject.put("auth_code", userInfo.getRzm());
            jsonObject.put("ignore_rzm", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BasePack pack = new BasePack(new byte[]{0x29}, jsonObject.toString().getBytes());
        // comPack must run before getPack, which supplies the bytes that are actually written.
        pack.comPack();
        Logger.log("发送用户数据，长度：" + pack.getPack().length);
        if (sendBytes(pack.getPack())) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Logger.log("等待发送完成...");
                    int i = 0;
                    while (i < 40) {
                        // Leaving the screen ends the thread without reporting anything.
                        if (isActivityGone()) {
                            return;
                        }
                        if (dataSendDone) {
                            break;
                        }
                        SystemClock.sleep(250);
                        i++;
                    }
                    Logger.log("发送完成..." + dataSendDone + "," + i + "/40");
                    onDataSentResult(new BoolState(dataSendDone));
                }
            };
            new Thread(runnable).start();
        } else {
            // A false return means the probe write or the single short write was not accepted;
            // nothing is waited for.
            showRetryFailDialog(getString(R.string.authterm_send_data_fail_retry));
        }
    }

    /**
     * 数据发送完成的回调
     */
    public void onDataSentResult(final BoolState state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A complete send moves on to the card-read wait.
                if (state.isEnabled()) {
                    waitIdCardRead();
                } else {
                    showRetryFailDialog(getString(R.string.authterm_send_data_timeout_fail));
                }
            }
        });
    }

    private void waitIdCardRead() {
        // Starts the bar from 30 to 68 over 36 s and opens the data gate before polling. The
        // thread waits up to 240 × 250 ms = 60 s.
        showProgress(30, 68, 36000, 1000);
        awaitingData = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.log("等待读卡结果...");
                byte status = -1;
                boolean stateFound = false;
                int i = 0;
                while (i < 240) {
                    if (isActivityGone()) {
                        return;
                    }
                    // Status entries are checked before the card pack in each round, and the first
                    // 41, 43 or 44 in the list wins. A 44 left over from an earlier attempt would
                    // end the wait at once, which is why requestRereadCard removes one.
                    for (Byte s : receivedStates) {
                        switch (s) {
                            case 41:
                            case 43:
                            case 44:
                                status = s;
                                stateFound = true;
                                break;
                        }
                        if (stateFound) {
                            break;
                        }
                    }
                    if (stateFound) {
                        break;
                    }
                    BasePack pack = dataPackMap.get("DataIDCardInfo");
                    if (isPackReady(pack)) {
                        // 0 marks the card pack as ready; -1 stays only on timeout and falls into
                        // the default branch of onReadCardResult.
                        status = 0;
                        break;
                    }
                    SystemClock.sleep(250);
                    i++;
                }
                Logger.log("读卡结果..." + status + "," + i + "/240");
                onReadCardResult(new CodeHolder(status));
            }
        };
        new Thread(runnable).start();
    }

    public void onReadCardResult(final CodeHolder codeHolder) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int code = codeHolder.getCode();
                switch (code) {
                    case 0:
                        BasePack pack = dataPackMap.get("DataIDCardInfo");
                        // The card pack text is parsed into name, ID validity dates and ID number,
                        // and only then is the verify command sent.
                        IDCardInfo idCardInfo = AuthUtils.parseIdCardInfo(new String(pack.getSubFirData()));
                        if (idCardInfo == null) {
                            showRetryFailDialog(getString(R.string.authterm_idcard_info_parse_exception));
                        } else {
                            userInfo.setName(idCardInfo.getName());
                            userInfo.setIdStartDate(idCardInfo.getId_start_date());
                            userInfo.setIdEndDate(idCardInfo.getId_end_date());
                            userInfo.setIdNum(idCardInfo.getIdnum());

                            showProgress(75, 85, 500, 500);
                            //发送认证指令
                            sendVerifyCommand();
                        }
                        break;
                    case 41:
                        showRetryFailDialog(getString(R.string.authterm_other_read_idcard_fail, "FE"));
                        break;
                    case 43:
                        showRetryFailDialog(getString(R.string.authterm_other_read_idcard_fail, "RCGF"));
                        break;
                    case 44:
                        // The first two 44 failures offer a reread; each successful reread write
                        // adds 1 to readFailCount. Example: 44 → reread (count 1) → 44 → reread
                        // (count 2) → 44 → final retry dialog.
                        if (readFailCount >= 2) {
                            showRetryFailDialog(getString(R.string.authterm_read_idcard_fail));
                        } else {
                            showConfirmDialog(
                                    getString(R.string.authterm_read_idcard_fail_put_into_specified_area),
                                    "取消",
                                    "重新读卡",
                                    resetListener,
                                    rereadListener
                            );
                            hideVerifyPage();
                        }
                        break;
                    default:
                        // Covers the timeout code -1 and any unlisted code.
                        showRetryFailDialog(getString(R.string.authterm_read_idcard_timeout));
                        break;
                }
            }
        });
    }

    private void sendVerifyCommand() {
        // A fresh retry count; success of the 0x18 write leads to waitAuthResult through
        // onWriteResult.
        retryCount = 0;
        writeCommandDelayed(new byte[]{0x18});
    }

    /**
     * Waits up to 180 × 250 ms = 45 s. If a flow error and a ready result pack appear in the same
     * round, the pack wins, because status 0 is assigned after -2.
     */
    private void waitAuthResult() {
        awaitingData = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.log("等待认证结果...");
                int status = -1;
                int i = 0;
                while (i < 180) {
                    if (isActivityGone()) {
                        return;
                    }
                    if (hasFlowErrorState(receivedStates)) {
                        status = -2;
                    }
                    BasePack authPack = dataPackMap.get("DataApplyResult");
                    if (isPackReady(authPack)) {
                        status = 0;
                    }
                    if (status != -1) {
                        break;
                    }
                    SystemClock.sleep(250);
                    i++;
                }
                Logger.log("认证结果..." + i + "/180," + status);
                AuthFlags authFlags = new AuthFlags();
                // Exactly one flag is true: flowError for -2, timedOut for -1, resultReady for 0.
                authFlags.setFlowError(status == -2);
                authFlags.setTimedOut(status == -1);
                authFlags.setResultReady(status == 0);
                onAuthResult(authFlags);
            }
        };
        new Thread(runnable).start();
    }

    public void onAuthResult(final AuthFlags authFlags) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bar completes to 100 whatever the outcome.
                showProgress(100, 100, 500, 500);
                if (!authFlags.isResultReady()) {
                    if (authFlags.isFlowError()) {
                        showRetryFailDialog(getString(R.string.authterm_flow_exception_restart));
                    } else {
                        showRetryFailDialog(getString(R.string.authterm_wait_auth_result_timeout));
                    }
                } else {
                    handleAuthResult();
                }
            }
        });
    }

    /**
     * 处理认证结果
     */
    private void handleAuthResult() {
        // The apply-result pack is JSON with a boolean "success" and a string "result"; a parse
        // failure offers a retry with code RSPF. Otherwise the result screen opens first, and then
        // the connection is closed and Bluetooth is turned off.
        BasePack pack = dataPackMap.get("DataApplyResult");
        String applyResult = new String(pack.getSubFirData());
        boolean success;
        String result;
        try {
            JSONObject jsonObject = new JSONObject(applyResult);
            success = jsonObject.getBoolean("success");
            result = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
            showRetryFailDialog(getString(R.string.authterm_occur_exception, "RSPF"));
            return;
        }
        launchResultPage(success, result, deviceUrl);
        disconnectBle();
        disableBluetoothIfEnabled();
    }

    /**
     * 启动认证结果页面
     *
     * @param success 认证结果
     * @param message 认证信息
     * @param device  设备信息
     */
    private void launchResultPage(boolean success, String message, String device) {
        // The result screen gets the success flag under "data", the message under "data_2" and the
        // device URL under "data_3".
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, AuthTermResultActivity.class);
        bundle.putBoolean("data", success);
        bundle.putString("data_2", message);
        bundle.putString("data_3", device);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void disableBluetoothIfEnabled() {
        // Runs after a finished check and again from onDestroy; the isBlueEnable check keeps the
        // toast to one showing while the adapter is on.
        if (bleManager != null && bleManager.isBlueEnable()) {
            bleManager.disableBluetooth();
            showToast("蓝牙已正常关闭");
        }
    }

    /**
     * 发送重新读卡指令
     */
    private void requestRereadCard() {
        if (receivedStates != null) {
            // remove with a boxed Byte calls remove(Object), so it drops the first 44 entry
            // instead of treating 44 as a list index.
            if (receivedStates.contains((byte) 44)) {
                boolean removed = receivedStates.remove(Byte.valueOf((byte) 44));
                Logger.log("remove read fail state:" + removed);
            }
        }
        retryCount = 0;
        writeCommandDelayed(new byte[]{0x17});
    }

    /**
     * 发送字节数组
     *
     * @param bytes 字节数组
     * @return 是否写入成功或已开始分包发送
     */
    public boolean sendBytes(byte[] bytes) {
        // First writes a single zero byte to the command characteristic; its result decides
        // whether anything is sent at all. writeCommandDelayed's echo handling skips values whose
        // first byte is zero.
        boolean success = false;
        boolean canWrite = bleManager.writeDevice("0b4c1c3a-3c4a-4e91-b935-e88fc768749a", "8bc6761e-a8ba-4052-8eba-a7c992ba05d5", new byte[]{0}, null);
        if (canWrite) {
            Logger.log("数据长度:" + bytes.length + ",发送次数：" + (bytes.length / 20));
            // Up to 20 bytes go out in one write. Longer arrays are chunked by a main-looper
            // Handler whose message what is the chunk index, and each successful chunk posts the
            // next index. The method returns true as soon as chunking starts; completion is
            // signalled only through dataSendDone.
            if (bytes.length <= 20) {
                success = bleManager.writeDevice("0b4c1c3a-3c4a-4e91-b935-e88fc768749a", "314c6bad-fcf2-404e-8446-c86248bb113a", bytes, null);
            } else {
                new Handler(getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // The Handler posts to itself through msg.getTarget, so the write
                        // callbacks can queue the next index.
                        final Handler target = msg.getTarget();
                        final int index = msg.what;
                        // Example for 45 bytes: 45 / 20 = 2 full chunks, so index 0 copies from
                        // offset 0 and index 1 from offset 20. Index 2 sends the 5-byte tail from
                        // offset 40, and its success posts index 3, which sets dataSendDone. For
                        // 40 bytes, index 2 finds a zero-length tail and sets the flag directly.
                        if (index <= bytes.length / 20 - 1) {
                            //发送前20*n个数据
                            byte[] buffer = new byte[20];
                            System.arraycopy(bytes, index * 20, buffer, 0, 20);
                            bleManager.writeDevice("0b4c1c3a-3c4a-4e91-b935-e88fc768749a", "314c6bad-fcf2-404e-8446-c86248bb113a", buffer, new BleCharacterCallback() {
                                @Override
                                public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                    target.sendEmptyMessage(index + 1);
                                }

                                @Override
                                public void onFailure(BleException exception) {
                                    // A failed chunk is retried with the same index after 100 ms
                                    // while the device is connected and the screen is open. This
                                    // runs on the main thread, so the sleep blocks the UI.
                                    if (!isActivityGone() && bleManager.isConnectingOrConnected()) {
                                        SystemClock.sleep(100);
                                        target.sendEmptyMessage(index);
                                    }
                                }

                                @Override
                                public void onInitiatedResult(boolean result) {
                                }
                            });

                        } else if (index == bytes.length / 20) {
                            //发送最后一组数据
                            int lastLength = bytes.length % 20;
                            Logger.log("最后一次发送数据，数据长度:" + lastLength);
                            if (lastLength > 0) {
                                byte[] lastBuffer = new byte[lastLength];
                                System.arraycopy(bytes, bytes.length - lastLength, lastBuffer, 0, lastLength);
                                // The tail callback only posts the final index on success; a
                                // failed tail posts nothing more, so dataSendDone stays false and
                                // the waiter in sendUserData reports a timeout.
                                bleManager.writeDevice("0b4c1c3a-3c4a-4e91-b935-e88fc768749a", "314c6bad-fcf2-404e-8446-c86248bb113a", lastBuffer, new BleCharacterCallback() {
                                    @Override
                                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                                        target.sendEmptyMessage(index + 1);
                                    }

                                    @Override
                                    public void onFailure(BleException exception) {
                                    }

                                    @Override
                                    public void onInitiatedResult(boolean result) {
                                    }
                                });
                            } else if (lastLength == 0) {
                                dataSendDone = true;
                            }
                        } else if (index > bytes.length / 20) {
                            Logger.log("最后一次数据发送完毕");
                            dataSendDone = true;
                        }
                    }
                }.sendEmptyMessageDelayed(0, 150);
                success = true;
            }
        }
        return success;
    }

    /**
     * 判断数据包是否接收完成
     */
    private boolean isPackReady(BasePack pack) {
        // A pack counts as ready only when its raw bytes and its first sub-data are both
        // non-empty.
        return pack != null && pack.getPack().length != 0 && pack.getSubFirData() != null && pack.getSubFirData().length != 0;
    }

    /**
     * 当前线程是否已中断，或 Activity 是否已经结束或销毁
     */
    private boolean isActivityGone() {
        // Polling threads check this every round so they stop once the screen closes; an
        // interrupted thread also counts as gone.
        return Thread.currentThread().isInterrupted() || isFinishing() || isDestroyed();
    }

    /**
     * 状态值列表为 null 或包含状态值 41 时返回 true
     */
    private boolean hasFlowErrorState(List<Byte> receivedStates) {
        // A null list is treated the same as state 41, so a wait ends as a flow error.
        if (receivedStates == null) {
            return true;
        }
        for (Byte state : receivedStates) {
            if (state == 41) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示需要重新开启app提示
     *
     * @param text 显示的文字
     */
    private void showRestartDialog(String text) {
        // Confirm runs restartListener and so rescans from scratch; exit broadcasts 10005 and
        // closes.
        showConfirmDialog(
                text,
                "退出",
                "确定",
                exitListener,
                restartListener
        );
    }

    /**
     * 显示完成提示
     *
     * @param text 显示的文字
     */
    private void showFinishDialog(String text) {
        // A single-button dialog whose button exits, used where the flow cannot be retried from
        // here.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(text);
        dialog.setButtonText("退出");
        dialog.setButtonListener(exitListener);
        dialog.build();
        dialog.show();
    }

    /**
     * 显示可以重试提示
     *
     * @param text 显示的文字
     */
    private void showRetryFailDialog(String text) {
        // Clears counters, states and packs before offering a retry. The retry button is
        // submitListener, so the flow resumes by resending the user data with the kept imageId and
        // signature.
        resetFlow();
        hideVerifyPage();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showConfirmDialog(
                        text,
                        "退出",
                        "重试",
                        exitListener,
                        submitListener
                );
            }
        });
    }

    /**
     * 清除上一次安全网证机认证状态
     */
    private void clearAuthState() {
        // Unlike resetFlow, this also drops the upload results; it runs before every scan.
        imageId = null;
        signature = null;

        resetFlow();
    }

    /**
     * 重置认证流程
     */
    private void resetFlow() {
        // Leaves imageId, signature and userInfo untouched, so a retry can resend the same user
        // data.
        readFailCount = 0;
        retryCount = 0;
        awaitingData = false;
        pendingPack = null;

        // Both collections must be emptied before a retry. The waits scan the whole list, so an
        // old 41 or 44 would end the next wait at once.
        receivedStates.clear();
        dataPackMap.clear();
        dataSendDone = false;
    }

    private void hideVerifyPage() {
        // Acts only while the ID card page is visible; on other pages the progress calls do
        // nothing.
        if (readIdCardFragment != null && readIdCardFragment.isVisible()) {
            readIdCardFragment.hideProgress();
        }
    }

    private void showProgress(int min, int max, long duration, int period) {
        if (readIdCardFragment != null && readIdCardFragment.isVisible()) {
            readIdCardFragment.showProgress(min, max, duration, period);
        }
    }

    private void disconnectBle() {
        if (bleManager != null) {
            bleManager.closeBluetoothGatt();
            Logger.log("主动调用断开连接");
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the connection and turns Bluetooth off on every exit path, including after the
        // result screen opens.
        super.onDestroy();
        disconnectBle();
        disableBluetoothIfEnabled();
    }

    @Override
    public void onBackPressed() {
        // Cancel passes null, so it only closes the dialog.
        showConfirmDialog(
                getString(R.string.str_tips_exit_authterm),
                "取消",
                "退出",
                null,
                exitListener
        );
    }

    private void showErrorCode(int code) {
        AuthUtils.sendAuthermResultBroadcast(code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.log("requestCode:"+requestCode);
        if (requestCode == REQUEST_CODE_ACCESS_NEARBY) {
            // Both location permissions must be granted. On denial, cancel reruns the scan start,
            // which checks the permissions again, and the other button opens the app settings.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startBleScan();
            } else {
                showConfirmDialog(
                        "搜索附近网证机需要\"获取位置\"权限，请到系统设置中开启该权限，以进行下一步操作。",
                        "取消",
                        "去设置",
                        restartListener,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AuthUtils.openAppSettings(AuthTermActivity.this);
                            }
                        }
                );
            }
        } else if (requestCode == REQUEST_CODE_FUSION_CAMERA) {
            // Camera and storage follow the same rule; cancel here only closes the dialog.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startFaceCapture();
            } else {
                showConfirmDialog(
                        "人像采集需要\"获取拍照\"权限，请到系统设置中开启该权限，以进行下一步操作。",
                        "取消",
                        "去设置",
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AuthUtils.openAppSettings(AuthTermActivity.this);
                            }
                        }
                );
            }
        }
    }
}
