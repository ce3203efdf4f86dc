/* Stand-in for the card-reader vendor library's Encryptor (not served; its cipher is unknown): AES with the given key. */
package com.bluetooth.crypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
    public byte[] encrypt(short keyLen, byte[] key, byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, keyLen, "AES"));
            return cipher.doFinal(plain);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
