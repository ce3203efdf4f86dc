/*
 * Drives the card-reading page for the badge. checkAndConnect needs Bluetooth on and location
 * permission, retrying from onActivityResult and onRequestPermissionsResult, then scans and
 * connects to the first badge advertising the service. Once the session opens, readCard sends five
 * commands on a worker thread and joins parts of three answers into 44 bytes, stored Base64 as
 * idCardData before nextStep. The reader field is the shared state: it is set when a badge is
 * taken and cleared by disconnect, so callbacks that find it null know the session was ended on
 * purpose.
 */
package cn.zaltalor.sdk.wiiauth.auth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Base64;

import cn.com.quameto.ble.BleScanner;
import cn.com.quameto.ble.ScanListener;
import cn.com.quameto.card.CardCommander;
import cn.com.quameto.transport.CardReader;
import cn.com.quameto.transport.FrameParser;
import cn.com.quameto.transport.SessionListener;
import cn.zaltalor.sdk.wiiauth.auth.fragment.BleReadCardFragment;
import cn.zaltalor.sdk.wiiauth.auth.fragment.RzmInputFragment;
import cn.zaltalor.sdk.wiiauth.base.BaseFragment;
import cn.zaltalor.sdk.wiiauth.widget.dialog.handle.DialogManager;

import java.util.Arrays;

/**
 * Modes 79 and 31 with the BLE reader badge: the badge is found by its FEE0 service, the ID card
 * on it is read through it, then its authentication code and the portrait.
 */
public class Auth79BleActivity extends AuthFlowActivity {
    /**
     * These codes differ from 52 and 60 in AuthFlowActivity because the result handlers of both
     * classes see every request.
     */
    static final int REQUEST_CODE_ENABLE_BLUETOOTH = 50;
    static final int REQUEST_CODE_LOCATION = 51;
    /**
     * Card commands that readCard sends in this order; command wraps each one in the badge's
     * frame.
     */
    private static final byte[] CMD_PROBE = {0x05, 0x00, 0x00};
    private static final byte[] CMD_ATTRIB = {0x1D, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x01, 0x08};
    private static final byte[] CMD_SELECT = {0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x02};
    private static final byte[] CMD_READ_SN = {0x00, 0x36, 0x00, 0x00, 0x08};
    private static final byte[] CMD_READ_DNMN = {(byte) 0x80, (byte) 0xB0, 0x00, 0x00, 0x20};

    private final BleReadCardFragment cardFragment = new BleReadCardFragment();
    private final RzmInputFragment rzmFragment = RzmInputFragment.newInstance();
    private BleScanner scanner;
    private CardReader reader;

    @Override
    BaseFragment[] steps() {
        return new BaseFragment[]{cardFragment, rzmFragment, portraitFragment};
    }

    /** Bluetooth on, permission, then scan for the badge and connect to it. */
    public void checkAndConnect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_ENABLE_BLUETOOTH);
            return;
        }
        if (!checkPermissions(REQUEST_CODE_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            return;
        }
        DialogManager.obtain(this).setMessage("正在连接认证徽章…").show();
        // Cleared so that onDeviceFound takes a new badge and onScanStopped can tell whether one
        // was found.
        reader = null;
        scanner = new BleScanner(this, new ScanListener() {
            @Override
            public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // Only the first matching device is taken. reader is set before stopScan, so an
                // onScanStopped that follows sees that a badge was found and reports no failure.
                if (reader == null && advertisesReader(scanRecord)) {
                    reader = new CardReader(Auth79BleActivity.this);
                    scanner.stopScan();
                    connect(device.getAddress());
                }
            }

            @Override
            public void onScanStopped() {
                // A null reader here means the scan reached its limit without a matching
                // advertisement.
                if (reader == null) {
                    fail("未找到认证徽章，请确认已插入认证徽章并开启蓝牙");
                }
            }
        });
        scanner.startScan(10000);
    }

    /** True when the advertisement lists the reader's FEE0 service. */
    static boolean advertisesReader(byte[] record) {
        int i = 0;
        // The record is a run of structures, each a length byte followed by that many bytes, the
        // first being a type. A zero length or the end of the array ends the walk, and end is
        // clamped so a truncated structure is read only up to the array's end.
        while (record != null && i + 1 < record.length && record[i] != 0) {
            int end = Math.min(record.length, i + 1 + (record[i] & 0xFF));
            int type = record[i + 1] & 0xFF;
            // Types 0x02 and 0x03 are the Bluetooth lists of 16-bit service UUIDs, which hold each
            // UUID low byte first, so FEE0 appears as E0 FE. Example: {0x03, 0x03, 0xE0, 0xFE,
            // 0x00} gives end 4 and type 3, and j = 2 matches.
            if (type == 0x02 || type == 0x03) {
                for (int j = i + 2; j + 1 < end; j += 2) {
                    if ((record[j] & 0xFF) == 0xE0 && (record[j + 1] & 0xFF) == 0xFE) {
                        return true;
                    }
                }
            }
            i = end;
        }
        return false;
    }

    private void connect(String address) {
        reader.getCardManager().setSessionListener(new SessionListener() {
            @Override
            public void onConnectResult(boolean success) {
                // readCard waits on each transceive in turn, so it gets a thread of its own
                // instead of running on this callback's thread.
                if (success) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            readCard();
                        }
                    }).start();
                } else {
                    fail("连接认证徽章失败，请重试");
                }
            }

            @Override
            public void onDisconnect(boolean statusExecOk) {
                // disconnect clears reader before it closes the session, so a drop caused by our
                // own disconnect stays silent; only an unexpected drop reaches fail.
                if (reader != null) {
                    fail("认证徽章连接已断开，请重试");
                }
            }
        });
        reader.getCardManager().connect(address);
    }

    /** The card's commands through the badge; on a worker thread, as the badge answers on it. */
    private void readCard() {
        CardCommander commander = new CardCommander(reader);
        try {
            // The third argument is the shortest answer accepted. The ATTRIB answer is otherwise
            // ignored. For SELECT, the serial read and the 32-byte read, expectOk checks the two
            // bytes after the data, at 0, 8 and 32.
            byte[] atqb = command(commander, CMD_PROBE, 12);
            command(commander, CMD_ATTRIB, 1);
            expectOk(command(commander, CMD_SELECT, 2), 0);
            byte[] sn = command(commander, CMD_READ_SN, 10);
            expectOk(sn, 8);
            byte[] dnmn = command(commander, CMD_READ_DNMN, 34);
            expectOk(dnmn, 32);
            // The 44 bytes are atqb bytes 5 to 8 at offset 0, the 8 serial bytes at 4 and the 32
            // read bytes at 12. The status bytes of sn and dnmn are left out.
            byte[] total = new byte[44];
            System.arraycopy(atqb, 5, total, 0, 4);
            System.arraycopy(sn, 0, total, 4, 8);
            System.arraycopy(dnmn, 0, total, 12, 32);
            final String data = Base64.encodeToString(total, Base64.NO_WRAP);
            // The shared fields and the views are touched on the main thread, and the session is
            // closed before the page moves on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogManager.dismissCurrent();
                    idCardData = data;
                    disconnect();
                    nextStep();
                }
            });
        } catch (Exception e) {
            // Every failure of the commands ends here, including the length and status checks. An
            // exception with no message gets a general one.
            fail(e.getMessage() == null ? "读取身份证失败，请重试" : e.getMessage());
        }
    }

    /** Sends one card command framed for the badge; returns the card's answer. */
    private static byte[] command(CardCommander commander, byte[] apdu, int answerLength) throws Exception {
        // The frame is 0x02, the frame length in two bytes (high first), 0x01, 0x00, the APDU, a
        // checksum over all bytes before it, then 0x03. For the 3-byte CMD_PROBE the frame is 10
        // bytes: length bytes 0x00 0x0A, the checksum at 8 over bytes 0 to 7, and 0x03 at 9.
        byte[] frame = new byte[apdu.length + 7];
        frame[0] = 0x02;
        frame[1] = (byte) (frame.length >> 8);
        frame[2] = (byte) frame.length;
        frame[3] = 0x01;
        frame[4] = 0x00;
        System.arraycopy(apdu, 0, frame, 5, apdu.length);
        frame[frame.length - 2] = FrameParser.checksum(frame, frame.length - 2);
        frame[frame.length - 1] = 0x03;
        byte[] reply = commander.transceive(frame);
        // The answer is the reply without its first 5 and last 3 bytes, so a reply must hold at
        // least answerLength + 8 bytes. A 20-byte reply gives a 12-byte answer, just enough for
        // CMD_PROBE.
        if (reply == null || reply.length - 8 < answerLength) {
            throw new IllegalStateException("身份证读取失败，请将身份证贴紧认证徽章");
        }
        return Arrays.copyOfRange(reply, 5, reply.length - 3);
    }

    private static void expectOk(byte[] answer, int at) {
        // The two bytes at `at` must be 0x90 then 0x00. The caller's length check has already made
        // sure both indices exist.
        if ((answer[at] & 0xFF) != 0x90 || answer[at + 1] != 0x00) {
            throw new IllegalStateException("身份证读取失败，请将身份证贴紧认证徽章");
        }
    }

    private void disconnect() {
        // reader is cleared before the session closes, so the onDisconnect this may trigger sees
        // null and stays silent. A second call does nothing.
        CardReader current = reader;
        reader = null;
        if (current != null) {
            current.getCardManager().disconnect();
        }
    }

    private void fail(final String message) {
        // This is called from scan, session and worker threads, so all of its work is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogManager.dismissCurrent();
                disconnect();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted request retries. After a refusal the page stays as it is until
        // checkAndConnect is called again.
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH && resultCode == RESULT_OK) {
            checkAndConnect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first refusal stops here with a toast. With every result granted, the whole check
        // runs again, starting from Bluetooth.
        if (requestCode == REQUEST_CODE_LOCATION) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showToast("连接认证徽章需要定位权限");
                    return;
                }
            }
            checkAndConnect();
        }
    }
}
