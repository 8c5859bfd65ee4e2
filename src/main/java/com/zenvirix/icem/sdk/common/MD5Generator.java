/*
 * Hashes a string with MD5 and returns the 16-byte digest as exactly 32 lowercase hex characters;
 * a missing MD5 provider is rethrown unchecked.
 */
package com.zenvirix.icem.sdk.common;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Generator {
    public static String getMD5(String message) {
        String reValue = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] results = md5.digest(message.getBytes());
            // Signum 1 makes the value non-negative, so toString(16) never emits a minus sign.
            BigInteger bigInteger = new BigInteger(1, results);
            reValue = bigInteger.toString(16);
            // BigInteger drops leading zero nibbles, so a digest starting 0x0a prints as 31
            // characters and gets one "0" prepended.
            while (reValue.length() < 32) {
                reValue = "0" + reValue;
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        return reValue;
    }
}
