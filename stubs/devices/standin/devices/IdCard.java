/*
 * Stand-in for a resident ID card (a device): it answers the card commands the app's readers
 * send, from its own data. A card can be taken away after a number of commands, as a hand lifts
 * it off the reader.
 */
package standin.devices;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;

public class IdCard {
    final byte[] appData;
    final byte[] sn;
    final byte[] dnmn1;
    final byte[] dnmn2;
    private final byte[] secret;
    private int commandsLeft = Integer.MAX_VALUE;

    public IdCard(byte[] appData, byte[] sn, byte[] dnmn1, byte[] dnmn2, byte[] secret) {
        this.appData = appData;
        this.sn = sn;
        this.dnmn1 = dnmn1;
        this.dnmn2 = dnmn2;
        this.secret = secret;
    }

    public byte[] dnmn1() {
        return dnmn1.clone();
    }

    /** The card leaves the reader after this many more commands. */
    public void removeAfter(int commands) {
        commandsLeft = commands;
    }

    public boolean present() {
        return commandsLeft > 0;
    }

    static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) {
            n += p.length;
        }
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    private static final byte[] OK = {(byte) 0x90, 0x00};

    /** The card's answer to one command. */
    public byte[] answer(byte[] apdu) throws IOException {
        if (commandsLeft <= 0) {
            throw new IOException("Tag was lost.");
        }
        commandsLeft--;
        int ins = apdu.length > 1 ? apdu[1] & 0xFF : -1;
        if (apdu[0] == 0x05) {
            return concat(new byte[]{0x50, 0, 0, 0, 0}, appData, new byte[]{0x00, (byte) 0x81, 0x71});
        }
        if (apdu[0] == 0x1D) {
            return new byte[]{0x00};
        }
        if (ins == 0xA4 && apdu.length == 7 && apdu[5] == 0x60 && apdu[6] == 0x02) {
            return OK.clone();
        }
        if (ins == 0x36 && apdu.length == 5) {
            return concat(sn, OK);
        }
        if (ins == 0xB0 && apdu.length == 5 && (apdu[4] & 0xFF) == 0x20) {
            return concat(dnmn1, dnmn2, OK);
        }
        if (ins == 0x88 && apdu.length == 15) {
            try {
                MessageDigest d = MessageDigest.getInstance("SHA-256");
                d.update(secret);
                d.update(apdu, 7, 8);
                return concat(Arrays.copyOf(d.digest(), 8), OK);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return new byte[]{0x6D, 0x00};
    }
}
