/*
 * Runs the SDK's Bluetooth verification terminal screens end to end under Robolectric. A flow test
 * scans a terminal QR code on the app page and builds the activity that the scan starts. It then
 * makes an AuthTerminal appear in the app's BLE scan and attach to the new connection, and walks
 * the ViewPager pages by pressing buttons and polling with until. until mixes main-looper idling
 * with real sleeps, because the terminal answers on its own and RealTimeSleep makes
 * SystemClock.sleep block for real. setUp registers a receiver that puts every terminal result
 * broadcast into results, so tests check its last entry. The remaining tests cover pack framing, a
 * wrong SMS code, refusals at start and the result page's two buttons.
 */
package cn.zaltalor.sdk.wiiauth.authterm;

import static cc.belnonix.huhehaotegongan_android.Net.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.Net;
import cc.belnonix.huhehaotegongan_android.activity.WangZhengJiActivity;
import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.auth.SdkFlows;
import cn.zaltalor.sdk.wiiauth.authterm.entity.BasePack;

import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.devices.AuthTerminal;

/** The verification terminal: its page, flow 1 and flow 2 to the result page and broadcast, and their failures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTimeSleep.class})
public class TerminalTest {
    // A new server is started for each test; each AuthTerminal is built on it, and codeAndPhone
    // reads the SMS code it issued.
    private StandInServer server;
    // The default adapter is enabled in setUp; the refusal test turns it off and back on.
    private BluetoothAdapter adapter;
    // Holds the result code of each broadcast on the terminal action, in arrival order; tests read
    // the last one or check that the list is empty.
    private final List<Integer> results = Collections.synchronizedList(new ArrayList<Integer>());

    // Runs before each test, so permissions, the adapter state and the receiver start the same way
    // every time.
    @Before
    public void setUp() {
        server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Reports BLE support and grants location, camera and storage up front, so the flows are
        // not stopped by permission prompts; one test later denies location on purpose.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Every media source gets a MediaInfo of 10 and 0, so players the screens create can
        // prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Gives -1 when a broadcast has no authtermResult extra, so a missing code shows
                // up as -1 in an assertion.
                results.add(intent.getIntExtra("authtermResult", -1));
            }
        }, new IntentFilter("cn.zaltalor.sdk.android.WIIAUTH_AUTHTERM"));
    }

    /** Lets the app, the terminal and time go on until the condition holds. */
    private static boolean until(BooleanSupplier condition) {
        // The budget is 30 seconds of wall-clock time; on timeout until returns false, so the
        // caller's assertTrue fails instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Each round advances the paused main looper 20 ms of virtual time so posted and
            // delayed work runs, checks the condition, and then sleeps 20 ms of real time so other
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure; the interrupt flag is not set again.
                return false;
            }
        }
        return false;
    }

    /** A person presses a button of the SDK. */
    private static void press(View button) {
        // The click sits between Net.pause and settle, the same order capturePortrait uses around
        // its button.
        Net.pause();
        button.performClick();
        settle();
    }

    private static int page(Activity flow) {
        // Returns the current page index, which the tests compare with 1 to 4: portrait, code,
        // phone, then the card step.
        return ((ViewPager) flow.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private static View onPage(Activity flow, int page) {
        ViewPager pager = flow.findViewById(R.id.view_pager);
        // Returns the view of the fragment that the pager's TabPagerAdapter holds at that index.
        return ((cn.zaltalor.sdk.wiiauth.authterm.adapter.TabPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /** The terminal's QR code, scanned on the terminal page: the flow it starts. */
    private static Intent scanTerminal(String url) throws Exception {
        // Encodes the URL as a 400 by 400 QR bitmap, writes it as a PNG temp file and publishes
        // the path in a system property before the scan screen is built.
        Bitmap qr = com.xys.libzxing.zxing.c.a_2.a(url, 400, 400, null);
        File file = File.createTempFile("terminal", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("standin.qr.image", file.getPath());
        WangZhengJiActivity page = Robolectric.setupActivity(WangZhengJiActivity.class);
        page.findViewById(cc.belnonix.huhehaotegongan_android.R.id.bt_start_scan).performClick();
        Intent scan = shadowOf(page).getNextStartedActivity();
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Hands the camera screen's result code and intent back to the page; the activity the page
        // starts in response is the flow that is returned.
        shadowOf(page).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return shadowOf(page).getNextStartedActivity();
    }

    /** The terminal shows up in the app's scan and takes the app's connection. */
    private void appear(AuthTerminal terminal) {
        // Waits until the app has registered a scan callback; delivering a result before that
        // would reach nobody.
        assertTrue(until(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty()));
        // The address is fixed, so every appear and latestConnection use the same device object.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(device).setName("authterm");
        // The scan record is parsed from the terminal's own advertisement bytes, with RSSI -40 and
        // timestamp 0.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(terminal.advertisement()), -40, 0L);
        // Counts the existing connections first, so a second appear waits for a new one. For
        // example, in flow 2 the count is 1 after the drop, and the wait ends at 2.
        int connections = shadowOf(device).getBluetoothGatts().size();
        // Iterates over a copy, because a callback may stop the scan and change the registered
        // list while the loop runs.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        assertTrue(until(() -> shadowOf(device).getBluetoothGatts().size() > connections));
        // The terminal attaches only after the app has opened its connection to the device.
        terminal.attach(device);
    }


    /** The app's latest connection to the terminal. */
    private BluetoothGatt latestConnection() {
        List<BluetoothGatt> gatts = shadowOf(adapter.getRemoteDevice("00:11:22:33:44:66")).getBluetoothGatts();
        // The newest connection is last in the list; this throws if none has been made.
        return gatts.get(gatts.size() - 1);
    }

    /** The authentication code twice, then the phone and its SMS code. */
    private void codeAndPhone(Activity flow, String rzm, String phone, boolean rightSmsCode) {
        // The code is typed and submitted once; the button then shows the second-entry prompt.
        // Typing the code again moves the flow to page 3 without a press.
        Net.typeCode(onPage(flow, 2).findViewById(R.id.rzm_input_view), rzm);
        press(onPage(flow, 2).findViewById(R.id.btn_next_step));
        assertTrue(until(() -> "再次输入".contentEquals(((TextView) onPage(flow, 2).findViewById(R.id.btn_next_step)).getText())));
        Net.typeCode(onPage(flow, 2).findViewById(R.id.rzm_input_view), rzm);
        assertTrue(until(() -> page(flow) == 3));

        View phonePage = onPage(flow, 3);
        ((EditText) phonePage.findViewById(R.id.et_phone_input)).setText(phone);
        press(phonePage.findViewById(R.id.tv_get_ver_code));
        // The SMS code is read from the server only after it exists there, keyed by the terminal
        // channel and the phone number.
        assertTrue(until(() -> server.smsCode("authterm", phone) != null));
        String code = server.smsCode("authterm", phone);
        ((EditText) phonePage.findViewById(R.id.et_ver_input)).setText(rightSmsCode ? code : code.equals("000000") ? "111111" : "000000");
        press(phonePage.findViewById(R.id.btn_next_step));
    }

    private static Map<String, String> zhouBaCard() {
        // LinkedHashMap keeps the fields in insertion order for the terminal that serves the card.
        Map<String, String> card = new LinkedHashMap<>();
        card.put("xm", "周八");
        card.put("xb", "男");
        card.put("mz", "汉");
        card.put("cs", "19870202");
        card.put("dz", "内蒙古呼和浩特市");
        card.put("id", "150122198702024561");
        card.put("sd", "20150101");
        card.put("ed", "20350101");
        return card;
    }

    @Test
    public void flow1FromTheScanToTheResult() throws Exception {
        // This URL form opens AuthTermActivity directly, which the next line checks.
        Intent start = scanTerminal("https://rz.weijing.gov.cn/authterm/T0001");
        assertEquals(AuthTermActivity.class.getName(), start.getComponent().getClassName());
        AuthTermActivity flow = Robolectric.buildActivity(AuthTermActivity.class, start).setup().get();
        AuthTerminal terminal = new AuthTerminal("T0001", server);
        appear(terminal);
        assertTrue(until(() -> page(flow) == 1));

        // Passing true hands the liveness detector a face, so the flow gets a liveness result and
        // moves on to page 2.
        SdkFlows.capturePortrait(flow, onPage(flow, 1).findViewById(R.id.btn_next_step), true);
        assertTrue(until(() -> page(flow) == 2));
        codeAndPhone(flow, "445566", "13800000007", true);
        assertTrue(until(() -> page(flow) == 4));

        // The card is set before the read button on page 4 is pressed, so the terminal has data to
        // return.
        terminal.card = zhouBaCard();
        press(onPage(flow, 4).findViewById(R.id.btn));
        // Peeks without consuming, so getNextStartedActivity below still returns the result
        // intent.
        assertTrue(until(() -> {
            Intent next = shadowOf(flow).peekNextStartedActivity();
            return next != null && AuthTermResultActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        Intent resultIntent = shadowOf(flow).getNextStartedActivity();
        // A data extra of true makes the result page show success; pressing confirm then sends the
        // success code 10000 that the last line checks.
        assertTrue(resultIntent.getBooleanExtra("data", false));
        AuthTermResultActivity result = Robolectric.buildActivity(AuthTermResultActivity.class, resultIntent).setup().get();
        assertEquals("开通成功", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        result.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(Integer.valueOf(10000), results.get(results.size() - 1));
    }

    @Test
    public void flow2FromTheScanToTheResult() throws Exception {
        // This second URL form is forwarded: AuthTermActivity starts AuthTerm2Activity and
        // finishes itself.
        Intent first = scanTerminal("https://auth.vendor.example/term/T0002");
        AuthTermActivity forwarding = Robolectric.buildActivity(AuthTermActivity.class, first).setup().get();
        Intent start = shadowOf(forwarding).getNextStartedActivity();
        assertEquals(AuthTerm2Activity.class.getName(), start.getComponent().getClassName());
        assertTrue(forwarding.isFinishing());
        AuthTerm2Activity flow = Robolectric.buildActivity(AuthTerm2Activity.class, start).setup().get();
        AuthTerminal terminal = new AuthTerminal("T0002", server);
        appear(terminal);
        assertTrue(until(() -> page(flow) == 1));

        SdkFlows.capturePortrait(flow, onPage(flow, 1).findViewById(R.id.btn_next_step), true);
        assertTrue(until(() -> page(flow) == 2));
        BluetoothGatt lost = latestConnection();
        // Drops the connection after the portrait step and accepts the dialog; the terminal then
        // reappears, and the flow goes back to the portrait page.
        shadowOf(lost).getGattCallback().onConnectionStateChange(lost, 0, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
        settle();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        appear(terminal);
        assertTrue(until(() -> page(flow) == 1));
        View again = onPage(flow, 1).findViewById(R.id.btn_next_step);
        // The first capture ends with the licence refusal, and the button stays clickable, so a
        // second capture with a face succeeds.
        SdkFlows.capturePortrait(flow, again, false);
        assertTrue(again.isClickable());
        SdkFlows.capturePortrait(flow, again, true);
        assertTrue(until(() -> page(flow) == 2));
        codeAndPhone(flow, "990011", "13800000008", true);
        assertTrue(until(() -> page(flow) == 4));

        terminal.card = zhouBaCard();
        // Copies the card above with a different name and ID number.
        terminal.card.put("xm", "吴九");
        terminal.card.put("id", "150123198603035675");
        // The connection is captured before the press; the test waits for the app to write the
        // single 0x00 byte and then makes every later write fail.
        BluetoothGatt gatt = latestConnection();
        press(onPage(flow, 4).findViewById(R.id.btn));
        assertTrue(until(() -> java.util.Arrays.equals(new byte[]{0x00}, shadowOf(gatt).getLatestWrittenBytes())));
        shadowOf(gatt).setWriteCharacteristicResult(android.bluetooth.BluetoothStatusCodes.ERROR_UNKNOWN);
        String sendFailed = flow.getString(R.string.authterm_send_data_fail_retry);
        // Waits for the send-failure dialog, then advances 46 seconds of virtual time and checks
        // that the same message is still shown.
        assertTrue(until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null && sendFailed.equals(
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        android.app.AlertDialog failed = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(sendFailed, shadowOf(failed).getMessage().toString());
        // Writes succeed again before the retry, so pressing the dialog's positive button
        // completes the send and opens the result page.
        shadowOf(gatt).setWriteCharacteristicResult(android.bluetooth.BluetoothStatusCodes.SUCCESS);
        Net.pause();
        failed.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> {
            Intent next = shadowOf(flow).peekNextStartedActivity();
            return next != null && AuthTermResultActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        Intent resultIntent = shadowOf(flow).getNextStartedActivity();
        assertTrue(resultIntent.getBooleanExtra("data", false));
        AuthTermResultActivity result = Robolectric.buildActivity(AuthTermResultActivity.class, resultIntent).setup().get();
        result.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(Integer.valueOf(10000), results.get(results.size() - 1));
    }

    @Test
    public void aPackInOneNotificationIsTakenAndABrokenOneIsDropped() {
        // A pack with the one-byte 0x2C header and a JSON body is framed by comPack; one
        // receiveData call with the whole frame returns true and yields the body.
        BasePack sent = new BasePack(new byte[]{0x2C}, "{\"build\":1}".getBytes());
        sent.comPack();
        byte[] whole = sent.getPack();
        BasePack received = new BasePack();
        assertTrue(received.receiveData(whole));
        assertEquals("{\"build\":1}", new String(received.getSubFirData()));

        BasePack afterOverrun = new BasePack();
        // The first 6 bytes alone are incomplete and give false. The remainder, padded with 4 zero
        // bytes by copyOfRange, overruns the frame and also gives false. The whole frame is then
        // taken, which shows the broken one was dropped.
        assertFalse(afterOverrun.receiveData(java.util.Arrays.copyOf(whole, 6)));
        assertFalse(afterOverrun.receiveData(java.util.Arrays.copyOfRange(whole, 6, whole.length + 4)));
        assertTrue(afterOverrun.receiveData(whole));
        assertEquals("{\"build\":1}", new String(afterOverrun.getSubFirData()));
    }

    @Test
    public void aWrongSmsCodeKeepsThePhonePage() throws Exception {
        AuthTermActivity flow = Robolectric.buildActivity(AuthTermActivity.class,
                scanTerminal("https://rz.weijing.gov.cn/authterm/T0003")).setup().get();
        appear(new AuthTerminal("T0003", server));
        assertTrue(until(() -> page(flow) == 1));
        SdkFlows.capturePortrait(flow, onPage(flow, 1).findViewById(R.id.btn_next_step), true);
        assertTrue(until(() -> page(flow) == 2));
        // Passing false types a wrong SMS code, so a toast appears and the flow stays on page 3.
        codeAndPhone(flow, "112233", "13800000005", false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(3, page(flow));
    }

    @Test
    public void aTerminalNotFoundABadAddressBluetoothOffAndNoPermission() throws Exception {
        AuthTermActivity flow = Robolectric.buildActivity(AuthTermActivity.class,
                scanTerminal("https://rz.weijing.gov.cn/authterm/T0004")).setup().get();
        // No terminal appears here; 13 seconds of virtual time after the scan starts, the app
        // shows its no-terminal dialog.
        assertTrue(until(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(flow.getString(R.string.authterm_no_search),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A URL the app does not accept as a terminal: the activity finishes, broadcasts 10006 and
        // shows a toast.
        Intent bad = scanTerminal("https://www.example.org/shop/item/42");
        AuthTermActivity refused = Robolectric.buildActivity(AuthTermActivity.class, bad).setup().get();
        settle();
        assertTrue(refused.isFinishing());
        assertEquals(Integer.valueOf(10006), results.get(results.size() - 1));
        assertEquals("认证数据异常", ShadowToast.getTextOfLatestToast());

        shadowOf(adapter).setEnabled(false);
        // The device URL is given directly as the authtermDevice extra, bypassing the scan; with
        // Bluetooth off, the dialog's positive button asks the system to enable it.
        AuthTermActivity off = Robolectric.buildActivity(AuthTermActivity.class,
                new Intent().putExtra("authtermDevice", "https://rz.weijing.gov.cn/authterm/T0006")).setup().get();
        settle();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请开启蓝牙连接网证机", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(off).getNextStartedActivity().getAction());

        shadowOf(adapter).setEnabled(true);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Denies location, then reports both permissions as denied with request code 51; the
        // dialog's positive button opens the app details settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        AuthTermActivity denied = Robolectric.buildActivity(AuthTermActivity.class,
                new Intent().putExtra("authtermDevice", "https://rz.weijing.gov.cn/authterm/T0007")).setup().get();
        settle();
        denied.onRequestPermissionsResult(51, location,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        android.app.AlertDialog settings = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        settings.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(denied).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedActivationCanBeStartedAgainOrReported() {
        // A failure result gives data false, the reason in data_2 and the device URL in data_3.
        // Restart relaunches AuthTermActivity with data_3 as authtermDevice and sends no
        // broadcast.
        Intent failed = new Intent().putExtra("data", false).putExtra("data_2", "认证码不正确")
                .putExtra("data_3", "https://rz.weijing.gov.cn/authterm/T0008");
        AuthTermResultActivity result = Robolectric.buildActivity(AuthTermResultActivity.class, failed).setup().get();
        assertEquals("开通失败", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tv_result_content)).getText().toString().contains("认证码不正确"));
        result.findViewById(R.id.btn_restart).performClick();
        Intent again = shadowOf(result).getNextStartedActivity();
        assertEquals(AuthTermActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("https://rz.weijing.gov.cn/authterm/T0008", again.getStringExtra("authtermDevice"));
        assertTrue(results.isEmpty());

        // A fresh result screen is built for the confirm path, which broadcasts 10001 after this
        // failure.
        AuthTermResultActivity shown = Robolectric.buildActivity(AuthTermResultActivity.class, failed).setup().get();
        shown.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(Integer.valueOf(10001), results.get(results.size() - 1));
    }
}
