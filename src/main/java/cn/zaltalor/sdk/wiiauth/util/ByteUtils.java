/*
 * Slices, pads, joins and converts byte arrays, storing integers little-endian. readAt and
 * readNext share one static cursor: readAt moves it past what it reads, and readNext reads from it
 * and moves it on, so calls on unrelated buffers affect each other.
 */
package cn.zaltalor.sdk.wiiauth.util;

public class ByteUtils {

    private static int offset = 0;

    public static byte[] readAt(byte[] source, int length, int index) {
        // NOTHING TO READ
        if (length <= 0) {
            return new byte[0];
        }

        // NOT ENOUGH BYTES
        if (!hasEnoughBytes(source, index, length)) {
            offset += length;
            return new byte[0];
        }

        byte[] target = copyRange(source, index, length);
        offset = index + length;

        return target;
    }


    public static byte[] readNext(byte[] source, int length) {
        // NOTHING TO READ
        if (length <= 0) {
            return new byte[0];
        }

        // NOT ENOUGH BYTES
        if (!hasEnoughBytes(source, offset, length)) {
            offset += length;
            return new byte[0];
        }

        byte[] target = copyRange(source, offset, length);
        offset += length;

        return target;
    }

    private static boolean hasEnoughBytes(byte[] source, int index, int length) {
        return source.length >= index + length;
    }

    public static int bytesToInt(byte[] bytes) {
        // More than four bytes returns 0; fewer are zero-padded at the high end, e.g. {0x34, 0x12}
        // gives 0x1234.
        if (bytes.length > 4) { // OVERFLOW
            return 0;
        }

        return readLittleEndianInt(padToLength(bytes, 4));
    }

    /**
     * A source longer than desiredLength throws ArrayIndexOutOfBoundsException.
     */
    public static byte[] padToLength(byte[] source, int desiredLength) {
        byte[] target = new byte[desiredLength];

        for (int i = 0; i < source.length; i += 1) {
            target[i] = source[i];
        }

        return target;
    }

    public static byte[] concat(byte[] header, byte[] data) {
        byte[] output = new byte[header.length + data.length];
        for (int i = 0; i < header.length; i += 1) {
            output[i] = header[i];
        }
        for (int i = header.length; i < output.length; i++) {
            output[i] = data[i - header.length];
        }
        return output;
    }

    public static byte[] intToBytes(int i) {
        return intToBytes(i, 4);
    }

    /**
     * Writes the lowest byte first, e.g. 258 with size 4 gives {2, 1, 0, 0}; sizes under 4 drop
     * the high bytes.
     */
    public static byte[] intToBytes(int i, int size) {
        byte[] bytes = new byte[size];
        for (int j = 0; j < size; j++) {
            bytes[j] = (byte) ((i >> (8 * j)) & 0xff);
        }
        return bytes;
    }

    public static byte[] copyRange(byte[] packet, int start, int length) {
        byte[] target = new byte[length];
        for (int i = start; i < start + length; ++i) {
            target[i - start] = packet[i];
        }
        return target;
    }

    /**
     * Masking after each shift stops sign extension of negative bytes from spilling into higher
     * bits.
     */
    public static int readLittleEndianInt(byte[] array) {
        return (array[0] & 0x000000FF) |
                ((array[1] << 8) & 0x0000FF00) |
                ((array[2] << 16) & 0x00FF0000) |
                ((array[3] << 24) & 0xFF000000);
    }
}
