/*
 * Encrypts and decrypts text with AES/CBC/PKCS5Padding under one key and IV per install. The
 * constructor loads both from SharePrefHelper, first making and storing a random pair if either is
 * empty. encrypt and decrypt then reuse that pair on every call.
 */
package com.velmevex.utility;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC over text, with the key and IV kept in the settings (PREF_KEY_AES, PREF_KEY_IV) and made
 * on first use. Base64 text out; decrypting "" or text it cannot read gives "".
 */
public class CryptoHelper {

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public CryptoHelper(Context context) {
        // If only one of the two is empty, both are replaced, so text encrypted earlier no longer
        // decrypts and decrypt returns "" for it.
        if ("".equals(SharePrefHelper.getPrefKeyAes(context)) || "".equals(SharePrefHelper.getPrefKeyIv(context))) {
            SecureRandom random = new SecureRandom();
            // 16 random bytes give an AES-128 key and a block-sized IV.
            byte[] keyBytes = new byte[16];
            byte[] ivBytes = new byte[16];
            random.nextBytes(keyBytes);
            random.nextBytes(ivBytes);
            SharePrefHelper.setPrefKeyAes(context, Base64.encodeToString(keyBytes, Base64.NO_WRAP));
            SharePrefHelper.setPrefKeyIv(context, Base64.encodeToString(ivBytes, Base64.NO_WRAP));
        }
        key = new SecretKeySpec(Base64.decode(SharePrefHelper.getPrefKeyAes(context), Base64.NO_WRAP), "AES");
        iv = new IvParameterSpec(Base64.decode(SharePrefHelper.getPrefKeyIv(context), Base64.NO_WRAP));
    }

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // With key and IV fixed, the same text always encrypts to the same Base64.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null text, surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String text) {
        if (text == null || "".equals(text)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
