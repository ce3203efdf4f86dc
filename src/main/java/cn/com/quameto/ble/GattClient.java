/*
 * Connects to a BLE device, finds its FEE0 service, and gives callers a write path and a stream of
 * notifications through settable listener fields. connect starts the GATT connection, and
 * gattCallback then drives service discovery. The connection counts as successful only when both a
 * notify characteristic and a write characteristic are found in a service whose UUID contains
 * FEE0. The state field mirrors the BluetoothProfile connection states and gates write and
 * disconnect. write lets one caller in at a time through writeLock and splits long payloads into
 * packets, each sent when onCharacteristicWrite reports the one before it through writeListener.
 */
package cn.com.quameto.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * 用于连接带FEE0服务的BLE设备
 *
 */
public class GattClient {
    private Context context;
    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set during service discovery and cleared on disconnect; while it is null, write returns
     * false and writePacket sends nothing.
     */
    private BluetoothGattCharacteristic writeCharacteristic = null;
    /**
     * Has one permit, so only one write call at a time can prepare and start its transfer.
     */
    final Semaphore writeLock = new Semaphore(1);
    public interface NotifyListener {
        void onNotify(byte[] data);
    }
    public interface WriteCallback {
        void onWritten(BluetoothGattCharacteristic characteristic);
    }
    public interface ReadCallback {
        void onRead(byte[] data);
    }
    public interface ConnectCallback {
        void onConnected(boolean success);
    }
    public interface DisconnectCallback {
        void onDisconnected();
    }
    public GattClient(Context context) {
        this.context = context;
    }
    /** 接收数据监听程序 */
    public NotifyListener dataListener ;
    /** 接收连接结果监听程序 */
    public ConnectCallback connectListener;
    /** 接收断开连接监听程序 */
    public DisconnectCallback disconnectListener;
    /** 接收写入结果监听程序 */
    public WriteCallback writeListener;
    /** 接收读取数据监听程序 */
    public ReadCallback readListener;
    /** GATT Server连接 */
    public BluetoothGatt gatt;
    public void setDataListener(NotifyListener dataListener) {
        this.dataListener = dataListener;
    }
    public void setConnectListener(ConnectCallback listener) {
        this.connectListener = listener;
    }
    public void setDisconnectListener(DisconnectCallback listener) {
        this.disconnectListener = listener;
    }
    public void setWriteListener(WriteCallback writeCallback) {
        this.writeListener = writeCallback;
    }
    // 连接与断开状态
    public int state = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * 连接BLE设备
     * @param address 蓝牙设备地址
     * @param connectCallback 连接结果监听者
     * @return 是否已发起连接
     */
    public boolean connect(final String address, ConnectCallback connectCallback) {
        if (adapter == null || address == null) {
            return false;
        }
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }
        // With autoConnect false the framework makes one direct attempt; the outcome reaches the
        // connect listener later through gattCallback.
        gatt = device.connectGatt(context, false, gattCallback);
        setConnectListener(connectCallback);
        // CONNECTING lets a later DISCONNECTED event be read as a failed attempt.
        state = BluetoothProfile.STATE_CONNECTING;
        return true;
    }
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothGatt.STATE_CONNECTED) { // 连接到GATT SERVER
                state = BluetoothGatt.STATE_CONNECTED;
                // Characteristics can only be looked up after discovery finishes, so the
                // connection continues in onServicesDiscovered.
                GattClient.this.gatt.discoverServices(); // 发现GATT SERVER中的服务
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) { // 断开连接
                // A link that never came up is a failed connection attempt.
                if (state == BluetoothProfile.STATE_CONNECTING && connectListener != null) {
                    connectListener.onConnected(false);
                }
                state = BluetoothProfile.STATE_DISCONNECTED;
                writeCharacteristic = null;
                if (disconnectListener != null) {
                    disconnectListener.onDisconnected();
                }
                // The GATT handle is closed and dropped after every disconnect, so reconnecting
                // needs a new connect call.
                close();
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                state = BluetoothProfile.STATE_CONNECTING;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                state = BluetoothProfile.STATE_DISCONNECTING;
            }
        }
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery reports failure but leaves state as CONNECTED and the link up.
            if (status != BluetoothGatt.GATT_SUCCESS) { // 失败
                if (connectListener != null) {
                    connectListener.onConnected(false);
                }
                return;
            }
            boolean isNotifyFound = false;
            boolean isCharacteristicFound = false;
            ArrayList<BluetoothGattService> services = new ArrayList<>(GattClient.this.gatt.getServices());
            for (BluetoothGattService service : services) {
                // Only services whose UUID string contains FEE0 are searched; all others are
                // passed over.
                if (!service.getUuid().toString().contains("fee0") && !service.getUuid().toString().contains("FEE0")) {
                    continue;
                }
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) { // 发现服务中的特征
                    // timestamp() is only defined for time-based (version 1) UUIDs and throws for
                    // other UUID versions, so other characteristics are passed over.
                    if (characteristic.getUuid().version() != 1) {
                        continue;
                    }
                    // Notifications are switched on right away for the notify characteristic; the
                    // write characteristic is only stored for later writes.
                    if (characteristic.getUuid().timestamp() == 0xFEE1) { // 通知特征
                        isNotifyFound = true; // 找到通知特征
                        setNotify(characteristic, true); // 打开通知特征
                    } else if (characteristic.getUuid().timestamp() == 0xFEE2) { // 写入特征
                        isCharacteristicFound = true;
                        writeCharacteristic = characteristic; // 保存写入特征
                    }
                }
            }
            // Success needs both characteristics. If several FEE0 services match, the last write
            // characteristic found is the one kept.
            if (isCharacteristicFound && isNotifyFound) { // 找到2个特征
                if (connectListener != null) {
                    connectListener.onConnected(true); // 向外部回调，表示连接成功
                }
            } else { // 只找到一个特征，或者一个特征都没找到
                // When a characteristic is missing, the link is dropped and failure is reported
                // here. state is set to DISCONNECTED at once, so write and disconnect stop
                // treating the link as usable.
                if (state == BluetoothGatt.STATE_CONNECTED) {
                    GattClient.this.gatt.disconnect();
                    state = BluetoothGatt.STATE_DISCONNECTED;
                    if (connectListener != null) {
                        connectListener.onConnected(false);
                    }
                }
            }
        }
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Failed reads are dropped without calling readListener.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (readListener != null) {
                    readListener.onRead(characteristic.getValue());
                }
            }
        }
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Called whatever the status; during a multi-packet write, this call is what triggers
            // the next packet.
            if (writeListener != null) {
                writeListener.onWritten(characteristic);
            }
        }
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification is passed on unparsed; joining data across notifications is left
            // to the data listener.
            byte[] data = characteristic.getValue();
            if (dataListener != null) {
                dataListener.onNotify(data); // 向外部回调（数据）
            }
        }
        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            System.out.println("onReliableWriteCompleted：" + status);
        }
    };
    /**
     * Enables local delivery, then writes ENABLE_NOTIFICATION_VALUE to every descriptor of the
     * characteristic, not only to the client configuration descriptor.
     */
    private void setNotify(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (adapter == null || gatt == null) {
            return;
        }
        gatt.setCharacteristicNotification(characteristic, enabled);
        for (BluetoothGattDescriptor desp : characteristic.getDescriptors()) {
            desp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(desp);
        }
    }
    /**
     * 写入数据
     */
    public boolean write(byte[] data) {
        boolean success = true;
        try {
            writeLock.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (state != BluetoothProfile.STATE_CONNECTED || writeCharacteristic == null || data == null) {
            writeLock.release();
            return false;
        }
        // A payload of up to 20 bytes goes out as one write without response, and the returned
        // flag tells whether the framework accepted it.
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        if (data.length <= 20) { // 一帧数据写入
            writeCharacteristic.setValue(data);
            success = gatt.writeCharacteristic(writeCharacteristic);
        } else { // 多帧数据写入
            // Longer payloads are sent on the main looper as 18-byte packets with write type
            // DEFAULT, so each one gets a completion callback. msg.what is the packet index, and
            // each completion posts the next index. For 45 bytes, 45 / 18 = 2 packets cover bytes
            // 0 to 35, then what = 2 sends the 45 % 18 = 9 remaining bytes. For 36 bytes no tail
            // is sent.
            new Handler(context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    final Handler h = msg.getTarget();
                    if (msg.what <= data.length / 18 - 1) {
                        final int i = msg.what;
                        byte[] packet = new byte[18];
                        System.arraycopy(data, i * 18, packet, 0, 18);
                        writePacket(packet, new WriteCallback() {
                            @Override
                            public void onWritten(BluetoothGattCharacteristic characteristic) {
                                h.sendEmptyMessage(i + 1);
                            }
                        });
                    } else if (msg.what > data.length / 18 - 1) {
                        // The tail is written with an empty callback, so its completion ends the
                        // chain.
                        writeListener = null;
                        int remain = data.length % 18;
                        if (remain > 0) {
                            byte[] packet = new byte[remain];
                            System.arraycopy(data, data.length - remain, packet, 0, remain);
                            writePacket(packet, new WriteCallback() {
                                @Override
                                public void onWritten(BluetoothGattCharacteristic characteristic) {
                                }
                            });
                        }
                    }
                }
            }.sendEmptyMessage(0);
        }
        // For long payloads the lock is released and true is returned as soon as the first message
        // is posted, before any packet has been written.
        writeLock.release();
        return success;
    }
    /**
     * Replaces writeListener with writeCb, so any earlier chaining callback stops receiving
     * completions.
     */
    public void writePacket(byte[] packet, WriteCallback writeCb) {
        if (writeCharacteristic == null) {
            return;
        }
        setWriteListener(writeCb);
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        writeCharacteristic.setValue(packet);
        gatt.writeCharacteristic(writeCharacteristic);
    }


    /**
     * A second call does nothing, because gatt is set to null after closing.
     */
    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }
    /**
     * Asks the framework to disconnect only when connected; cleanup then happens in
     * onConnectionStateChange. Always returns true.
     */
    public boolean disconnect() {
        if (gatt != null && state == BluetoothGatt.STATE_CONNECTED) {
            gatt.disconnect();
        }
        return true;
    }
}
