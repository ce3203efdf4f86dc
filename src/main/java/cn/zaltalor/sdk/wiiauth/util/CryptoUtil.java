/*
 * Wraps platform crypto for the SDK: parsing a Base64 X.509 RSA public key, MD5 hashing, uppercase
 * hex encoding, RSA encryption and Base64 encoding. md5HexOfRawResource reads a raw resource,
 * hashes it with md5 and hex-encodes the digest. encryptRsa parses the key with parsePublicKey and
 * encrypts with PKCS#1 v1.5 padding. Most failures are printed and turned into null or empty
 * results, while parsePublicKey throws.
 */
package cn.zaltalor.sdk.wiiauth.util;

import android.content.Context;
import android.support.annotation.RawRes;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtil {
    /**
     * 获取公钥
     *
     * @param publicKey 公钥字符串（Base64编码的X509公钥）
     */
    public static PublicKey parsePublicKey(String publicKey) {
        // The inner catches replace each low-level failure with a plain Exception carrying a
        // message, and the outer catch rethrows it unchecked, so the signature declares no checked
        // exception.
        try {
            try {
                byte[] keyBytes = android.util.Base64.decode(publicKey, android.util.Base64.DEFAULT);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
                return keyFactory.generatePublic(keySpec);
            } catch (NoSuchAlgorithmException e) {
                throw new Exception("无此算法");
            } catch (InvalidKeySpecException e) {
                throw new Exception("公钥非法");
            } catch (NullPointerException e) {
                throw new Exception("公钥数据为空");
            }
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * md5加密
     */
    public static byte[] md5(byte[] source) {
        byte[] bytes = null;
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(source);
            // Yields the 16-byte digest, or stays null if MD5 is unavailable.
            bytes = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 将raw文件进行md5转大写16进制编码
     * @param context
     * @param rawResId
     * @return  md5hex
     */
    public static String md5HexOfRawResource(Context context, @RawRes int rawResId){
        final int DEFAULT_BUFFER_SIZE = 1024 * 16;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        InputStream inputStream = context.getResources().openRawResource(rawResId);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int n;
        try {
            // Copies the stream in 16 KB chunks until read returns -1; on IOException the bytes
            // gathered so far are still hashed.
            while (-1 != (n = inputStream.read(buffer,0,buffer.length))) {
                outputStream.write(buffer, 0, n);
            }
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final byte[] bytes = outputStream.toByteArray();
        byte[] hashValue = md5(bytes);
        String md5 = bytesToHexString(hashValue);
        return md5;
    }

    /**
     * 将二进制转换成十六进制(大写)
     */
    private static String bytesToHexString(byte[] src) {
        if(src == null){
            return "";
        }
        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[src.length * 2];
        int v;
        // Each byte becomes two digits, high nibble first, e.g. 0x3A gives "3A" and -1 gives "FF";
        // masking with 0xFF keeps negative bytes from indexing out of range.
        for (int j = 0; j < src.length; j++) {
            v = src[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }

        return new String(hexChars);
    }

    /**
     * 对data进行rsa加密
     * @param publicKey 公钥
     * @param data 待加密内容
     * @return  加密结果(长度为密钥模数的字节数)，失败时返回null
     */
    public static byte[] encryptRsa(String publicKey, byte[] data){
        byte[] rsaEncryptText = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // A bad key surfaces here as an exception from parsePublicKey and is caught below,
            // returning null. So does data longer than the modulus length minus 11 bytes, e.g.
            // more than 245 bytes for a 2048-bit key.
            cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKey));
            rsaEncryptText = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rsaEncryptText;
    }

    /**
     * Base64 编码
     *
     * @param data 数据
     * @see android.util.Base64#encodeToString(byte[], int)
     */
    public static String base64Encode(byte[] data, int flag) {
        return android.util.Base64.encodeToString(data, flag);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the checked throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
