/*
 * Turns a Base64 AES ciphertext taken from configuration back into UTF-8 text, using the key held
 * in KEY. A failure from the cipher becomes an unchecked exception, so a bad configuration value
 * stops start-up rather than returning null.
 */
package com.caldavio.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 配置项解密：AES-128/ECB/PKCS5Padding，密文为Base64。密钥的十六进制为
 * 63616c646176696f2d68722d6b657921，README中有用openssl生成密文的命令。
 */
public class EncryptionUtil {

    private static final byte[] KEY = "caldavio-hr-key!".getBytes(StandardCharsets.US_ASCII);

    public static String decrypt(String encrypted) {
        try {
            // Builds a new Cipher on every call because Cipher instances keep state and must not
            // be shared between threads.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Malformed Base64 throws IllegalArgumentException from the decoder, which this method
            // does not catch, so it reaches the caller unwrapped.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("无法解密配置项", e);
        }
    }
}
