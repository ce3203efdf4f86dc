/*
 * Runs timed Bluetooth LE scans through the default adapter and passes each scan result to a
 * ScanListener and an optional ScanCallback. Construction checks for BLE support and switches the
 * adapter on. startScan and stopScan both go through scan, which cancels any pending timeout
 * before it starts or stops scanning. Every device found is also added once to a static list
 * shared by all instances.
 */
package cn.com.quameto.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 蓝牙扫描器
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleScanner {
    private Context context;
    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Static and never cleared, so it is shared by all scanners; each device is kept once.
     */
    public static List<BluetoothDevice> scannedDevices = Collections.synchronizedList(new ArrayList<BluetoothDevice>());
    private boolean scanning;
    private ScanListener listener = null;
    public ScanCallback scanCallback;
    private Handler handler = new Handler();

    public interface ScanCallback {
        void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);
    }

    public BleScanner(Context context, ScanListener listener) {
        this.context = context;
        this.listener = listener;
        initBluetooth();
    }

    /**
     * Returns false and shows a short toast when the phone lacks the BLE feature; otherwise it
     * asks a disabled adapter to turn on. The constructor ignores the result, so a scanner is
     * still built on a phone without BLE.
     */
    private boolean initBluetooth() {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(context, "此手机不支持BLE", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (adapter != null) {
            if (!adapter.isEnabled()) {
                adapter.enable();
            }
        }
        return true;
    }

    /**
     * A timeout of zero or less starts a scan with no automatic stop, so it runs until stopScan is
     * called.
     */
    public void startScan(long milliseconds) {
        scan(true, milliseconds);
    }

    /**
     * Stopping by hand still notifies onScanStopped, and drops the timeout that is still pending.
     */
    public void stopScan() {
        scan(false, 0);
        if (listener != null) {
            listener.onScanStopped();
        }
    }

    private void scan(boolean enable, long timeoutMillis) {
        // A timeout of an earlier scan must not stop this one.
        handler.removeCallbacksAndMessages(null);
        if (adapter == null) {
            return;
        }
        if (enable) {
            if (timeoutMillis > 0) {
                // The timeout acts only if a scan is still running; it then stops the scan and
                // calls onScanStopped once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (scanning) {
                            scanning = false;
                            adapter.stopLeScan(leScanCallback);
                            adapter.cancelDiscovery();
                            if (listener != null) {
                                listener.onScanStopped();
                            }
                        }
                    }
                }, timeoutMillis);
            }
            scanning = true;
            adapter.startLeScan(leScanCallback);
        } else {
            scanning = false;
            adapter.stopLeScan(leScanCallback);
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Runs for each advertisement, so one device can be reported many times. The contains check,
     * made under the list's own lock, keeps the shared list free of duplicates, while the
     * listeners still get every report with its rssi and scan record.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            synchronized (scannedDevices) {
                if (!scannedDevices.contains(device)) {
                    scannedDevices.add(device);
                }
            }
            if (listener != null) {
                listener.onDeviceFound(device, rssi, scanRecord); // 通知外部发现设备
            }
            if (scanCallback != null) {
                scanCallback.onDeviceFound(device, rssi, scanRecord);
            }
        }
    };
}
