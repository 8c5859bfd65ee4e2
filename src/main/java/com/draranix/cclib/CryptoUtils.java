package com.draranix.cclib;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The link's crypto. Keys are AES-128; frames are sealed with AES-GCM, whose 12-byte IV is the 8-byte nonce of
 * the exchange followed by the direction (TO_CAR or FROM_CAR), so the two directions never share an IV.
 */
public final class CryptoUtils {
    public static final int TO_CAR = 0;
    public static final int FROM_CAR = 1;

    private CryptoUtils() {
    }

    /** Session key from a seed (passcode followed by the UUID): the first 16 bytes of its SHA-256. */
    public static byte[] deriveKey(byte[] seed) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] seal(byte[] key, byte[] nonce, int direction, byte[] aad, byte[] plain) throws GeneralSecurityException {
        return cipher(Cipher.ENCRYPT_MODE, key, nonce, direction, aad).doFinal(plain);
    }

    /** Throws GeneralSecurityException when the frame was sealed under another key, nonce or aad. */
    public static byte[] open(byte[] key, byte[] nonce, int direction, byte[] aad, byte[] sealed) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE, key, nonce, direction, aad).doFinal(sealed);
    }

    /** HMAC-SHA256 over the parts, cut to 16 bytes. */
    public static byte[] mac(byte[] key, byte[]... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            for (byte[] part : parts) {
                mac.update(part);
            }
            return Arrays.copyOf(mac.doFinal(), 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] nonce, int direction, byte[] aad) throws GeneralSecurityException {
        byte[] iv = Arrays.copyOf(nonce, 12);
        iv[11] = (byte) direction;
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        if (aad != null) {
            cipher.updateAAD(aad);
        }
        return cipher;
    }
}
