/* Stand-in for FastBle's BleCharacterCallback (not served), under the package the SDK uses. */
package cn.zaltalor.ble.fastble.conn;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.zaltalor.ble.fastble.exception.BleException;

public abstract class BleCharacterCallback {
    public abstract void onSuccess(BluetoothGattCharacteristic characteristic);

    public abstract void onFailure(BleException exception);

    public abstract void onInitiatedResult(boolean result);
}
