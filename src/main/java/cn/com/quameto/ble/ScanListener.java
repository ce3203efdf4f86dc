/*
 * Scan callbacks with empty defaults, so subclasses override only what they need.
 */
package cn.com.quameto.ble;

import android.bluetooth.BluetoothDevice;

public abstract class ScanListener {
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }
    public void onScanStopped() {
    }
}
