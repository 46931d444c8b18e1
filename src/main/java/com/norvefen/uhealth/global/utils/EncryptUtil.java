/*
 * Hashing and encryption helpers for the older server interface. MD5Encrypt returns a lowercase
 * hex digest. getCheckSum hashes the joined request fields together with the key string. The DES
 * pair converts between UTF-8 text and NO_WRAP Base64, using a cipher built fresh on each call
 * from the same key.
 */
package com.norvefen.uhealth.global.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 旧版接口的数据加密：同步数据与推送内容用 DES（ECB/PKCS5，Base64 文本），令牌与短信校验用 MD5。
 * DES 密钥须与服务端一致（此处为本地占位值）。
 */
public final class EncryptUtil {

    private static final String DES_KEY = "uhealth!";

    private EncryptUtil() {
    }

    /** 32 位小写 MD5 */
    public static String MD5Encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            // Masking with 0xff turns the signed byte into 0–255, so %02x always prints two
            // digits; 16 digest bytes give 32 characters.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 短信验证码请求的校验值 */
    public static String getCheckSum(String phone, long timestamp, String appId) {
        // The timestamp is added as plain decimal digits with no separators, so the other side
        // must join the fields in exactly this order to get the same hash.
        return MD5Encrypt(phone + timestamp + appId + DES_KEY);
    }

    public static String encryptDES(String plain) {
        if (plain == null) return null;
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }

    /** 解密失败（例如内容本就是明文）时原样返回 */
    public static String decryptDES(String encrypted) {
        // Null and empty input are returned unchanged, before any Base64 decoding.
        if (encrypted == null || encrypted.isEmpty()) return encrypted;
        try {
            // Decoding with Base64.DEFAULT accepts the NO_WRAP output of encryptDES as well as
            // line-wrapped text.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encrypted;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the key bytes as the DES key. A new cipher is made
        // on every call, so no cipher state carries over between calls.
        cipher.init(mode, factory.generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
