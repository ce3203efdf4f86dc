/*
 * What the device stand-ins share (devices, on Robolectric's Bluetooth shadows): a device takes
 * the app's connection, offers its service, passes every callback on to the app, hears each write
 * the app makes, and notifies the app.
 */
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

abstract class GattPeripheral {
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    /** The service this device offers. */
    abstract BluetoothGattService service();

    /** A write the app made, heard after the app is told it is done. */
    abstract void written(UUID characteristic, byte[] value);

    /** A characteristic; those that notify get the descriptor the app switches them on with. */
    static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    /** Accepts the app's connection to this device and serves it. */
    public void attach(BluetoothDevice device) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = service();
        shadow.addDiscoverableService(service);
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            if (!c.getDescriptors().isEmpty()) {
                shadow.allowCharacteristicNotification(c);
            }
        }
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue().clone();
                app.onCharacteristicWrite(g, c, status);
                written(c.getUuid(), value);
            }
        });
        shadow.notifyConnection(device.getAddress());
    }

    /** Tells the app this characteristic now holds this value. */
    synchronized void notifyApp(BluetoothGattCharacteristic c, byte[] value) {
        c.setValue(value);
        app.onCharacteristicChanged(gatt, c);
    }
}
