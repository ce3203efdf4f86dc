/*
 * Stand-in for the BLE ID-card reader badge (a device), on Robolectric's Bluetooth shadows. It
 * advertises the FEE0 service, serves FEE1 (notify) and FEE2 (write), takes the command frames
 * the app writes (02 | length | 01 00 | card command | XOR | 03, in pieces of up to 20 bytes),
 * passes each command to the card on it and notifies the reply frame
 * (02 | length | 01 00 | card answer | status | XOR | 03) in pieces of 20 bytes. Status 00 is
 * answered, 01 no card, 02 a damaged frame. A silent reader answers nothing.
 */
package standin.devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class BleCardReader extends GattPeripheral {
    static final UUID SERVICE = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb");

    public IdCard card;
    public boolean silent;
    private BluetoothGattCharacteristic notify;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    /** The reader's advertisement: flags, the FEE0 service, its name. */
    public byte[] advertisement() {
        return new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xE0, (byte) 0xFE, 5, 0x09, 'Q', 'M', 'R', 'D'};
    }

    @Override
    BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = characteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        service.addCharacteristic(notify);
        service.addCharacteristic(characteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
        return service;
    }

    @Override
    void written(UUID characteristic, byte[] value) {
        if (WRITE.equals(characteristic)) {
            byte[] reply = receive(value);
            for (int at = 0; reply != null && at < reply.length; at += 20) {
                notifyApp(notify, Arrays.copyOfRange(reply, at, Math.min(reply.length, at + 20)));
            }
        }
    }

    /** Takes one written piece; returns the reply frame once a whole command frame is in. */
    byte[] receive(byte[] piece) {
        incoming.write(piece, 0, piece.length);
        byte[] in = incoming.toByteArray();
        if (in.length < 3) {
            return null;
        }
        int length = ((in[1] & 0xFF) << 8) | (in[2] & 0xFF);
        if (in[0] != 0x02 || length < 7) {
            incoming.reset();
            return silent ? null : frame(new byte[0], 2);
        }
        if (in.length < length) {
            return null;
        }
        incoming.reset();
        if (silent) {
            return null;
        }
        if (in[length - 1] != 0x03 || in[3] != 0x01 || in[4] != 0x00 || xor(in, length - 2) != in[length - 2]) {
            return frame(new byte[0], 2);
        }
        byte[] command = Arrays.copyOfRange(in, 5, length - 2);
        try {
            if (card == null) {
                return frame(new byte[0], 1);
            }
            return frame(card.answer(command), 0);
        } catch (IOException e) {
            return frame(new byte[0], 1);
        }
    }

    static byte xor(byte[] data, int len) {
        byte x = 0;
        for (int i = 0; i < len; i++) {
            x ^= data[i];
        }
        return x;
    }

    /** 02 | length | 01 00 | payload | status | XOR | 03 */
    static byte[] frame(byte[] payload, int status) {
        int n = payload.length + 8;
        byte[] f = new byte[n];
        f[0] = 0x02;
        f[1] = (byte) (n >> 8);
        f[2] = (byte) n;
        f[3] = 0x01;
        f[4] = 0x00;
        System.arraycopy(payload, 0, f, 5, payload.length);
        f[n - 3] = (byte) status;
        f[n - 2] = xor(f, n - 2);
        f[n - 1] = 0x03;
        return f;
    }
}
