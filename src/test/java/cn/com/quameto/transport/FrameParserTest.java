/*
 * Checks FrameParser, which takes reply bytes through feed in whatever pieces they arrive and
 * calls its ResponseAdapter with a success flag and the whole frame for each complete, valid
 * frame. feed returns false for a frame it rejects and true for a piece it holds while waiting for
 * the rest. The helper frame() builds valid frames, so a test can damage single bytes.
 */
package cn.com.quameto.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader's reply frames as the badge notifies them: whole, cut in pieces, or damaged. */
@RunWith(RobolectricTestRunner.class)
public class FrameParserTest {
    /**
     * Each reply the adapter receives is stored as {success, bytes}, in arrival order.
     */
    private final List<Object[]> replies = new ArrayList<>();
    private final FrameParser parser = new FrameParser(new ResponseAdapter() {
        @Override
        public void onResponse(boolean success, byte[] resp) {
            replies.add(new Object[]{success, resp});
        }
    });

    /** 02 | length | 01 00 | payload | status | XOR | 03 */
    private static byte[] frame(byte[] payload, int status) {
        // The length counts the whole frame, 8 framing bytes plus the payload, written big-endian
        // in bytes 1 and 2, and byte 4 stays 0. For payload 90 00 with status 0, n is 10, and the
        // XOR of bytes 0 to 7 (02^00^0A^01^00^90^00^00) is 0x99, as the first test asserts.
        int n = payload.length + 8;
        byte[] f = new byte[n];
        f[0] = 0x02;
        f[1] = (byte) (n >> 8);
        f[2] = (byte) n;
        f[3] = 0x01;
        System.arraycopy(payload, 0, f, 5, payload.length);
        f[n - 3] = (byte) status;
        for (int i = 0; i < n - 2; i++) {
            f[n - 2] ^= f[i];
        }
        f[n - 1] = 0x03;
        return f;
    }

    @Test
    public void aShortFrameIsOneNotificationWithItsStatus() {
        byte[] ok = frame(new byte[]{(byte) 0x90, 0x00}, 0);
        assertArrayEquals(new byte[]{0x02, 0x00, 0x0A, 0x01, 0x00, (byte) 0x90, 0x00, 0x00, (byte) 0x99, 0x03}, ok);
        parser.feed(ok);
        // Status 0 gives success and status 1 a failure, and the reply holds the entire frame, not
        // just its payload.
        parser.feed(frame(new byte[0], 1));
        assertEquals(2, replies.size());
        assertTrue((Boolean) replies.get(0)[0]);
        assertArrayEquals(ok, (byte[]) replies.get(0)[1]);
        assertFalse((Boolean) replies.get(1)[0]);
    }

    @Test
    public void aDamagedFrameIsDropped() {
        // Each copy has one byte changed: the XOR, the low length byte, or the 01 after the
        // length. None of them may reach the adapter.
        byte[] badXor = frame(new byte[]{0x01, 0x02}, 0);
        badXor[badXor.length - 2] ^= 0x55;
        byte[] badLength = frame(new byte[]{0x01, 0x02}, 0);
        badLength[2] = 0x0B;
        byte[] badHeader = frame(new byte[]{0x01, 0x02}, 0);
        badHeader[3] = 0x02;
        assertFalse(parser.feed(badXor));
        assertFalse(parser.feed(badLength));
        assertFalse(parser.feed(badHeader));
        assertTrue(replies.isEmpty());
    }

    @Test
    public void aLongFrameIsJoinedFromItsPieces() {
        // A 34-byte payload makes a 42-byte frame, fed as pieces of 20, 20 and 2 bytes. The first
        // two pieces are accepted and held, and the reply arrives only with the last.
        byte[] payload = new byte[34];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        byte[] whole = frame(payload, 0);
        assertTrue(parser.feed(Arrays.copyOfRange(whole, 0, 20)));
        assertTrue(parser.feed(Arrays.copyOfRange(whole, 20, 40)));
        assertTrue(replies.isEmpty());
        parser.feed(Arrays.copyOfRange(whole, 40, whole.length));
        assertEquals(1, replies.size());
        assertArrayEquals(whole, (byte[]) replies.get(0)[1]);

        // Flipping one bit of the XOR in the long frame gets it dropped once it is joined, so the
        // check runs on the assembled frame and the reply count stays at 1.
        byte[] broken = whole.clone();
        broken[whole.length - 2] ^= 0x01;
        parser.feed(Arrays.copyOfRange(broken, 0, 20));
        parser.feed(Arrays.copyOfRange(broken, 20, 40));
        parser.feed(Arrays.copyOfRange(broken, 40, broken.length));
        assertEquals(1, replies.size());
    }
}
