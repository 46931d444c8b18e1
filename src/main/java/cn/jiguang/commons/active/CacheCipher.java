/*
 * Encrypts and decrypts short text with AES-CBC. The key is the first 16 bytes of a SHA-256 hash
 * of a passphrase. Each ciphertext starts with a fresh random 16-byte IV, and the whole result is
 * Base64 without line breaks. Any failure in either direction returns null instead of throwing.
 */
package cn.jiguang.commons.active;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts the config cache at rest: AES-CBC with a key from SHA-256 of the given key, IV first, Base64. */
final class CacheCipher {

    /**
     * Cutting the 32-byte digest to 16 bytes gives an AES-128 key, and the same passphrase always
     * gives the same key, which decrypt depends on.
     */
    private static SecretKeySpec key(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    static String encrypt(String plain, String key) {
        try {
            // A new random IV on each call makes equal plaintexts encrypt differently; decrypt
            // reads the IV back from the first 16 bytes.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key(key), new IvParameterSpec(iv));
            byte[] body = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The output is the IV followed by the ciphertext. For example, a 5-byte plaintext
            // pads to 16 bytes under PKCS5, so out is 32 bytes before Base64.
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Returns null when the text was not made by encrypt with the same key. */
    static String decrypt(String encoded, String key) {
        try {
            byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Input shorter than 16 bytes, a wrong key or corrupt data throws here or in doFinal
            // and ends as null.
            c.init(Cipher.DECRYPT_MODE, key(key), new IvParameterSpec(in, 0, 16));
            return new String(c.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Throwable e) {
            return null;
        }
    }
}
