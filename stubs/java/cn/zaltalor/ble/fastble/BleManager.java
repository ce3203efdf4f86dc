/*
 * Stand-in for FastBle's BleManager (not served), under the package the SDK uses, handing on to
 * android.bluetooth: a timed LE scan, one GATT connection, indications and writes per
 * characteristic. Changed characteristics reach both the connection's callback and the
 * characteristic's indicate callback; a finished write reaches the write's callback.
 */
package cn.zaltalor.ble.fastble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.zaltalor.ble.fastble.conn.BleCharacterCallback;
import cn.zaltalor.ble.fastble.conn.BleGattCallback;
import cn.zaltalor.ble.fastble.data.ScanResult;
import cn.zaltalor.ble.fastble.exception.BleException;
import cn.zaltalor.ble.fastble.scan.ListScanCallback;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context context;
    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BleCharacterCallback> indicateCallbacks = new LinkedHashMap<>();
    private final Map<String, BleCharacterCallback> writeCallbacks = new LinkedHashMap<>();
    private final Map<String, ScanResult> found = new LinkedHashMap<>();
    private ListScanCallback listScanCallback;
    private ScanCallback scanCallback;
    private BluetoothGatt gatt;
    private boolean connecting;
    private boolean connected;

    public BleManager(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void disableBluetooth() {
        if (adapter != null) {
            adapter.disable();
        }
    }

    public boolean isInScanning() {
        return scanCallback != null;
    }

    public boolean isConnectingOrConnected() {
        return connecting || connected;
    }

    public boolean scanDevice(final ListScanCallback callback) {
        if (!isBlueEnable() || scanCallback != null) {
            return false;
        }
        listScanCallback = callback;
        found.clear();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                String address = result.getDevice().getAddress();
                if (!found.containsKey(address)) {
                    ScanRecord record = result.getScanRecord();
                    ScanResult scanResult = new ScanResult(result.getDevice(),
                            record == null ? null : record.getBytes());
                    found.put(address, scanResult);
                    callback.onScanning(scanResult);
                }
            }
        };
        adapter.getBluetoothLeScanner().startScan(scanCallback);
        handler.postDelayed(stopScan, callback.getTimeoutMillis());
        return true;
    }

    private final Runnable stopScan = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    public void cancelScan() {
        handler.removeCallbacks(stopScan);
        if (scanCallback == null) {
            return;
        }
        adapter.getBluetoothLeScanner().stopScan(scanCallback);
        scanCallback = null;
        final ListScanCallback callback = listScanCallback;
        final ScanResult[] results = found.values().toArray(new ScanResult[0]);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanComplete(results);
            }
        });
    }

    public BluetoothGatt connectDevice(ScanResult result, boolean autoConnect, final BleGattCallback callback) {
        connecting = true;
        gatt = result.getDevice().connectGatt(context, autoConnect, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (gatt == null) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connecting = false;
                    connected = true;
                    callback.onConnectSuccess(g, status);
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected = connected;
                    connecting = false;
                    connected = false;
                    if (wasConnected) {
                        callback.onDisConnected(g, status, new BleException(BleException.ERROR_CODE_GATT, "disconnected, status " + status));
                    } else {
                        callback.onConnectError(new BleException(BleException.ERROR_CODE_GATT, "connect failed, status " + status));
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                callback.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                callback.onCharacteristicChanged(g, characteristic);
                BleCharacterCallback c = indicateCallbacks.get(characteristic.getUuid().toString());
                if (c != null) {
                    c.onSuccess(characteristic);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                BleCharacterCallback c = writeCallbacks.get(characteristic.getUuid().toString());
                if (c == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    c.onSuccess(characteristic);
                } else {
                    c.onFailure(new BleException(BleException.ERROR_CODE_GATT, "write failed, status " + status));
                }
            }
        });
        return gatt;
    }

    private BluetoothGattCharacteristic find(String serviceUuid, String charUuid) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(charUuid));
    }

    public boolean indicate(String serviceUuid, String charUuid, BleCharacterCallback callback) {
        BluetoothGattCharacteristic ch = find(serviceUuid, charUuid);
        boolean success = false;
        if (ch != null && gatt.setCharacteristicNotification(ch, true)) {
            BluetoothGattDescriptor descriptor = ch.getDescriptor(CCCD);
            success = descriptor != null
                    && gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
                    == BluetoothGatt.GATT_SUCCESS;
        }
        if (callback != null) {
            if (success) {
                indicateCallbacks.put(charUuid, callback);
            } else {
                callback.onFailure(new BleException(BleException.ERROR_CODE_OTHER, "indicate failed"));
            }
            callback.onInitiatedResult(success);
        }
        return success;
    }

    public boolean writeDevice(String serviceUuid, String charUuid, byte[] data, BleCharacterCallback callback) {
        BluetoothGattCharacteristic ch = find(serviceUuid, charUuid);
        boolean success = false;
        if (ch != null) {
            if (callback != null) {
                writeCallbacks.put(charUuid, callback);
            }
            ch.setValue(data);
            success = gatt.writeCharacteristic(ch);
        }
        if (callback != null) {
            if (!success) {
                callback.onFailure(new BleException(BleException.ERROR_CODE_OTHER, "write failed"));
            }
            callback.onInitiatedResult(success);
        }
        return success;
    }

    /** Ends the connection; a closed connection reports nothing more. */
    public void closeBluetoothGatt() {
        BluetoothGatt closing = gatt;
        gatt = null;
        if (closing != null) {
            closing.disconnect();
            closing.close();
        }
        connecting = false;
        connected = false;
        indicateCallbacks.clear();
        writeCallbacks.clear();
    }
}
