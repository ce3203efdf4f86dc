/*
 * Stand-in for the verification terminal (网证机, a device), on Robolectric's Bluetooth shadows.
 * It advertises its id, serves the terminal service (state: indicate; data: indicate and write;
 * command: write) and answers as the terminal protocol has it, a moment after each request, as a
 * device does:
 * flow 1: command 0x15 -> pack 0x2C (version), 0x16 -> 0x2B (its public key), 0x00 then the user
 * data pack 0x29 on the data characteristic -> the card on it as pack 0x2A (state 44 when there
 * is none, 41 when the portrait was not sent for it), 0x17 -> the card again, 0x18 -> the
 * verdict from the server as pack 0x31;
 * flow 2: 0x00, pieces 0x01 + data, 0xFF on the data characteristic -> the card is read and
 * reported to the server, then state 0x01.
 * Packs are | length u32 | cmd u8 | data length u32 | count u32 | length u32 | data |, little
 * endian, in notifications of at most 20 bytes.
 */
package standin.devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import standin.StandInServer;

public class AuthTerminal extends GattPeripheral {
    static final UUID SERVICE = UUID.fromString("0b4c1c3a-3c4a-4e91-b935-e88fc768749a");
    static final UUID STATE = UUID.fromString("b0cc12e9-0f57-4f1e-8807-ad6ddb83f7f3");
    static final UUID DATA = UUID.fromString("314c6bad-fcf2-404e-8446-c86248bb113a");
    static final UUID COMMAND = UUID.fromString("8bc6761e-a8ba-4052-8eba-a7c992ba05d5");

    private final String id;
    private final StandInServer server;
    private final KeyPair keys;
    /** The ID card on the terminal: xm, xb, mz, cs, dz, id, sd, ed; null when none. */
    public Map<String, String> card;
    private BluetoothGattCharacteristic state;
    private BluetoothGattCharacteristic data;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private boolean packMode;
    private JsonObject userData;

    public AuthTerminal(String id, StandInServer server) throws Exception {
        this.id = id;
        this.server = server;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
    }

    /** Flags, the name "authterm", and its id as manufacturer data. */
    public byte[] advertisement() {
        byte[] idBytes = id.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06, 9, 0x09, 'a', 'u', 't', 'h', 't', 'e', 'r', 'm'}, 0, 13);
        out.write(idBytes.length + 3);
        out.write(0xFF);
        out.write(0xFF);
        out.write(0xFF);
        out.write(idBytes, 0, idBytes.length);
        return out.toByteArray();
    }

    @Override
    BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        state = characteristic(STATE, BluetoothGattCharacteristic.PROPERTY_INDICATE);
        data = characteristic(DATA, BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        service.addCharacteristic(state);
        service.addCharacteristic(data);
        service.addCharacteristic(characteristic(COMMAND,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
        return service;
    }

    @Override
    void written(UUID characteristic, byte[] value) {
        if (COMMAND.equals(characteristic)) {
            command(value[0]);
        } else if (DATA.equals(characteristic)) {
            data(value);
        }
    }

    private void later(final Runnable answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    return;
                }
                answer.run();
            }
        }).start();
    }

    private void sendState(final int value) {
        later(() -> notifyApp(state, new byte[]{(byte) value}));
    }

    private static byte[] le(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    /** A pack with one piece of data, sent in notifications; the first never holds it whole. */
    private void sendPack(final int cmd, final String json) {
        later(() -> {
            byte[] sub = json.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream p = new ByteArrayOutputStream();
            p.write(le(9 + 8 + sub.length), 0, 4);
            p.write(cmd);
            p.write(le(8 + sub.length), 0, 4);
            p.write(le(1), 0, 4);
            p.write(le(sub.length), 0, 4);
            p.write(sub, 0, sub.length);
            byte[] pack = p.toByteArray();
            int first = Math.min(pack.length - 1, 20);
            notifyApp(data, Arrays.copyOfRange(pack, 0, first));
            for (int at = first; at < pack.length; at += 20) {
                notifyApp(data, Arrays.copyOfRange(pack, at, Math.min(pack.length, at + 20)));
            }
        });
    }

    private void command(byte cmd) {
        switch (cmd) {
            case 0x15:
                sendPack(0x2C, "{\"build\":1,\"version\":\"1.0.0\"}");
                break;
            case 0x16:
                sendPack(0x2B, "{\"pubkey\":\"" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) + "\"}");
                break;
            case 0x00:
                packMode = true;
                incoming.reset();
                break;
            case 0x17:
                readCard();
                break;
            case 0x18:
                if (userData != null && card != null) {
                    sendPack(0x31, server.activateAtTerminal(userData.get("img_id").getAsString(),
                            userData.get("auth_code").getAsString(), card.get("id")));
                } else {
                    sendState(41);
                }
                break;
            default:
                break;
        }
    }

    private void data(byte[] value) {
        if (packMode) {
            incoming.write(value, 0, value.length);
            byte[] in = incoming.toByteArray();
            int length = in.length >= 4 ? (in[0] & 0xFF) | (in[1] & 0xFF) << 8 | (in[2] & 0xFF) << 16 | (in[3] & 0xFF) << 24 : -1;
            if (length > 0 && in.length >= length) {
                packMode = false;
                userData(in);
            }
        } else if (value.length == 1 && value[0] == 0x00) {
            incoming.reset();
        } else if (value.length > 0 && value[0] == 0x01) {
            incoming.write(value, 1, value.length - 1);
        } else if (value.length == 1 && value[0] == (byte) 0xFF) {
            JsonObject ctid = JsonParser.parseString(new String(incoming.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            final String token = ctid.get("ctidToken").getAsString();
            later(() -> {
                server.reportTerminalRead(token, card == null ? null : card.get("id"));
                notifyApp(state, new byte[]{0x01});
            });
        }
    }

    /** Flow 1's user data pack: the portrait must have been sent for this terminal. */
    private void userData(byte[] pack) {
        try {
            int sub = (pack[13] & 0xFF) | (pack[14] & 0xFF) << 8;
            JsonObject json = JsonParser.parseString(new String(pack, 17, sub, StandardCharsets.UTF_8)).getAsJsonObject();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            String imageId = new String(cipher.doFinal(Base64.getDecoder().decode(json.get("sig").getAsString())), StandardCharsets.UTF_8);
            if (pack[4] != 0x29 || !imageId.equals(json.get("img_id").getAsString())) {
                throw new IllegalArgumentException("signature");
            }
            userData = json;
            readCard();
        } catch (Exception e) {
            sendState(41);
        }
    }

    private void readCard() {
        if (card == null) {
            sendState(44);
            return;
        }
        JsonObject info = new JsonObject();
        for (Map.Entry<String, String> e : card.entrySet()) {
            info.addProperty(e.getKey(), e.getValue());
        }
        sendPack(0x2A, info.toString());
    }
}
