package cn.zaltalor.sdk.wiiauth.senseid;

/**
 * Process-wide static holder for the face image of the current capture; each capture starts it
 * empty.
 */
public final class SharedBytes {
    private static byte[] data = null;

    public static byte[] getData() {
        return data;
    }

    /**
     * Package-private so only the liveness code in this package can write the data.
     */
    static void setData(byte[] data) {
        SharedBytes.data = data;
    }
}
