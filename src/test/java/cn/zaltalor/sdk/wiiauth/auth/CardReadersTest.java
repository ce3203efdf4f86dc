/*
 * Runs the SDK's card-reading flows end to end. routed() turns an app request into the flow
 * screen's start intent. The ID card is then presented either as an NFC tag through the
 * NfcReaderField shadows or as a BleCardReader badge found by the LE scan. The test then types the
 * code and captures the portrait until the result listener gets 10000. Failure tests check the
 * toast shown and that the flow stays on its first page, and each test turns hardware on with
 * nfcOn() or bluetoothOn().
 */
package cn.zaltalor.sdk.wiiauth.auth;

import static cc.belnonix.huhehaotegongan_android.Net.settle;
import static cc.belnonix.huhehaotegongan_android.Net.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import cc.belnonix.huhehaotegongan_android.MyApplication;
import cc.belnonix.huhehaotegongan_android.Net;
import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.entities.AuthRequestContent;
import cn.zaltalor.sdk.wiiauth.entities.AuthResultContent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.devices.BleCardReader;
import standin.devices.IdCard;
import standin.devices.NfcReaderField;

/** Modes 79 and 31: the ID card read by NFC or through the BLE reader badge, to the result the app receives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {NfcReaderField.ShadowNfcB.class, NfcReaderField.ShadowTagTechnology.class})
public class CardReadersTest {
    @Before
    public void setUp() {
        StandInServer.start();
        MyApplication.clearLoginInfo();
    }

    // Fills n bytes counting up from from, and the cast wraps past 0xFF, so range(0x61, 300) runs
    // from 0x61 to 0xFF and continues from 0x00.
    private static byte[] range(int from, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (from + i);
        }
        return b;
    }

    /** 周八's card, as seeded on the identity server. */
    private static IdCard zhouBaCard() {
        return new IdCard(new byte[]{0x11, 0x22, 0x33, 0x44}, range(1, 8), range(0x20, 16), range(0x30, 16), range(9, 16));
    }

    /** The key file the card reader looks for: /CTID/<SM3 of the card's first DN number>.wz. */
    private static void writeKeyFile(IdCard card) throws Exception {
        // The file name is the 32-byte SM3 digest written as 64 upper-case hex digits, and the
        // content is 300 counting bytes. Without this file the NFC read stops with the not-enabled
        // toast, as the failure test shows.
        SM3Digest sm3 = new SM3Digest();
        byte[] dnmn1 = card.dnmn1();
        sm3.update(dnmn1, 0, dnmn1.length);
        byte[] hash = new byte[32];
        sm3.doFinal(hash, 0);
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02X", b));
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "CTID");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, hex + ".wz"))) {
            out.write(range(0x61, 300));
        }
    }

    // Index of the flow page currently shown: 0 while waiting for the card, 1 for code entry, 2
    // for the portrait in mode 79.
    private static int page(android.app.Activity flow) {
        return ((ViewPager) flow.findViewById(R.id.view_pager)).getCurrentItem();
    }


    // requestFromAuthActivity returns the app screen, the intent it started and the request it
    // sent. That request gets the wanted mode and a start date and is run through the entry's
    // check, and the screen the entry starts next is returned.
    private static Intent routed(String phone, String password, String idNum, int mode) {
        Object[] asked = SdkFlows.requestFromAuthActivity(phone, password, idNum);
        AuthRequestContent r = (AuthRequestContent) asked[2];
        r.setMode(mode);
        r.setIdStartDate("20200101");
        return shadowOf(SdkFlows.applyBehindTheCheck((Intent) asked[1], r)).getNextStartedActivity();
    }

    private static Intent tag(IdCard card) throws Exception {
        // Lays the card on the shadow field and wraps the resulting Tag in the tech-discovered
        // intent form the NFC flow receives.
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, NfcReaderField.place(card));
    }

    @Test
    public void mode79ByNfcToVerified() throws Exception {
        nfcOn();
        List<AuthResultContent> results = SdkFlows.listen();
        Intent start = routed("13800000007", "pass1007", "150122198702024561", 79);
        assertEquals(Auth79NfcActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<Auth79NfcActivity> controller = Robolectric.buildActivity(Auth79NfcActivity.class, start).setup();
        Auth79NfcActivity flow = controller.get();
        IdCard card = zhouBaCard();
        writeKeyFile(card);

        // Delivering the tag as a new intent starts the read. The wait's failure message is the
        // latest toast, so a read error shows up in the report.
        controller.newIntent(tag(card));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), waitUntil(() -> page(flow) == 1));
        // The code moves the flow to the portrait page, and a good capture ends the flow with
        // retCode 10000 in the listener.
        Net.typeCode(flow.findViewById(R.id.rzm_input_view), "445566");
        assertEquals(2, page(flow));
        SdkFlows.capturePortrait(flow, true);
        assertEquals(10000, results.get(results.size() - 1).getRetCode());
        assertTrue(flow.isFinishing());
    }

    @Test
    public void nfcReadFailuresAreShownAndTheCardCanBeLaidAgain() throws Exception {
        nfcOn();
        Intent start = routed("13800000002", "abcdef", "150103199208152344", 79);
        ActivityController<Auth79NfcActivity> controller = Robolectric.buildActivity(Auth79NfcActivity.class, start).setup();
        Auth79NfcActivity flow = controller.get();
        // No key file exists for this card yet, so the first read is refused with the toast asking
        // to contact support.
        IdCard card = new IdCard(new byte[]{1, 2, 3, 4}, range(0x71, 8), range(0x50, 16), range(0x60, 16), range(5, 16));

        controller.newIntent(tag(card));
        assertTrue(waitUntil(() -> "本机尚未开通身份证读取，请联系客服".equals(ShadowToast.getTextOfLatestToast())));
        writeKeyFile(card);
        // With the key file present, removeAfter(3) makes the read fail with the numbered retry
        // toast while the flow stays on page 0; removeAfter(100) lets the same card be read and
        // moves on to the code page.
        card.removeAfter(3);
        controller.newIntent(tag(card));
        assertTrue(waitUntil(() -> "读取身份证失败（4），请重新放置身份证".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, page(flow));
        card.removeAfter(100);
        controller.newIntent(tag(card));
        assertTrue(waitUntil(() -> page(flow) == 1));
    }

    private static void nfcOn() {
        // Both the package feature and the shadow adapter's hardware flag are set, so the flow
        // finds NFC present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
    }

    private static BluetoothAdapter bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Turns on the BLE feature, grants both location permissions and enables the default
        // adapter, so the read button starts a scan instead of asking to enable Bluetooth.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    private static android.view.View cardPageButton(android.app.Activity flow) {
        // The read button sits on the view pager's first child, the card page.
        return ((ViewGroup) flow.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.btn_next_step);
    }

    /** Presses "read the card"; the badge is seen by the scan and the app connects to it. */
    private static void readThroughBadge(Auth79BleActivity flow, BluetoothAdapter adapter, BleCardReader badge) {
        badge.attach(seeBadge(flow, adapter, badge));
    }

    /** Presses "read the card" and the badge is seen by the scan; returns it. */
    private static BluetoothDevice seeBadge(Auth79BleActivity flow, BluetoothAdapter adapter, BleCardReader badge) {
        // Clicks the read button, then reports the device at a fixed address to each registered LE
        // scan callback, with RSSI -50 and the badge's advertisement, so the flow sees it as a
        // scan result.
        Net.pause();
        cardPageButton(flow).performClick();
        settle();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(device, -50, badge.advertisement());
        }
        settle();
        return device;
    }

    @Test
    public void mode31ThroughTheBleBadgeToVerified() {
        BluetoothAdapter adapter = bluetoothOn();
        List<AuthResultContent> results = SdkFlows.listen();
        // Mode 31 is routed to Auth79BleActivity. Once the badge is attached and the card is read,
        // the flow goes through the same code and portrait steps as mode 79.
        Intent start = routed("13800000008", "pass1008", "150123198603035675", 31);
        assertEquals(Auth79BleActivity.class.getName(), start.getComponent().getClassName());
        Auth79BleActivity flow = Robolectric.buildActivity(Auth79BleActivity.class, start).setup().get();
        settle();
        BleCardReader badge = new BleCardReader();
        badge.card = new IdCard(new byte[]{0x55, 0x66, 0x77, (byte) 0x88}, range(0x11, 8), range(0x40, 16), range(0x50, 16), range(3, 16));
        readThroughBadge(flow, adapter, badge);
        assertTrue(waitUntil(() -> page(flow) == 1));
        Net.typeCode(flow.findViewById(R.id.rzm_input_view), "990011");
        SdkFlows.capturePortrait(flow, true);
        assertEquals(10000, results.get(results.size() - 1).getRetCode());
    }

    @Test
    public void aBadgeWithoutAnswerOrCardFailsAndBluetoothOffAsksToTurnItOn() {
        BluetoothAdapter adapter = bluetoothOn();
        Intent start = routed("13800000002", "abcdef", "150103199208152344", 31);
        Auth79BleActivity flow = Robolectric.buildActivity(Auth79BleActivity.class, start).setup().get();
        settle();
        BleCardReader badge = new BleCardReader();
        // A silent badge gives the timeout toast and keeps the flow on page 0, and a badge with no
        // card gives the command-failure toast.
        badge.silent = true;
        readThroughBadge(flow, adapter, badge);
        assertTrue(waitUntil(() -> "卡片超时无响应！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, page(flow));

        // Clearing toasts first keeps the next wait from matching an earlier message.
        ShadowToast.reset();
        readThroughBadge(flow, adapter, new BleCardReader());
        assertTrue(waitUntil(() -> "卡片运行指令失败！".equals(ShadowToast.getTextOfLatestToast())));

        // Here the badge is only seen, not attached. The last GATT opened to it reports status 133
        // with a disconnect, which the flow shows as a failed connection.
        BluetoothDevice outOfRange = seeBadge(flow, adapter, new BleCardReader());
        List<BluetoothGatt> gatts = shadowOf(outOfRange).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(waitUntil(() -> "连接认证徽章失败，请重试".equals(ShadowToast.getTextOfLatestToast())));

        // With the adapter off, pressing the read button asks the system to enable Bluetooth
        // instead of scanning.
        shadowOf(adapter).setEnabled(false);
        Net.pause();
        cardPageButton(flow).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(flow).getNextStartedActivity().getAction());
    }
}
