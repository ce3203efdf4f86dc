/*
 * Declares three static native entry points from the idcardChallenge library, which loads when the
 * class initializes. The instance method digest wraps getHash for the SM3 name only and keeps any
 * failure code in lastError.
 */
package com.example.javasecapi;

public class JSecApi {
    private int lastError;

    public static native int getHash(String algo, byte[] src, int srcLen, byte[] hash);
    public static native int RiCalc(byte[] remoteCert, byte[] challengeData, byte[] signature, byte[] comdata, byte[] encData);
    public static native int ProtectRiResp(byte[] template, byte[] logdata, byte[] externData, byte[] respData);
    static {
        System.loadLibrary("idcardChallenge");
    }
    public JSecApi() {
        lastError = 0;
    }
    public byte[] digest(String algo, byte[] source) {
        // The 32-byte buffer receives the native result. Another algorithm name or a nonzero
        // native result returns an empty array and keeps the code in lastError, with -2 marking an
        // unsupported name. Name matching is case sensitive, and a null algo throws
        // NullPointerException.
        byte[] sourceHash = new byte[32];
        int result;
        // 选择算法
        if (algo.equals("SM3")) {
            result = getHash(algo, source, source.length, sourceHash);
            if (result != 0) {
                sourceHash = "".getBytes();
                lastError = result;
            }
        } else {
            sourceHash = "".getBytes();
            lastError = -2;
        }
        return sourceHash;
    }
}
