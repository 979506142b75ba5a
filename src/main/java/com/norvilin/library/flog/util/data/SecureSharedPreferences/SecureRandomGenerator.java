/*
 * Produces random bytes, text and booleans. Every public method asks getSecureRandom for a new
 * SecureRandom on each call rather than keeping one.
 */
package com.norvilin.library.flog.util.data.SecureSharedPreferences;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SecureRandomGenerator {

    public static SecureRandom getSecureRandom() {
        try {
            // From API 26 the platform's strong algorithm is requested; if none is configured, the
            // exception is printed and a default SecureRandom is returned.
            if (Build.VERSION.SDK_INT >= 26) {
                return SecureRandom.getInstanceStrong();
            } else {
                return new SecureRandom();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return new SecureRandom();
    }

    public static String generateSafeTokenText(int length) {
        try {
            byte[] generated = generateSafeToken(length);
            // ISO-8859-1 maps each byte to exactly one char from 0 to 255, so the text has length
            // chars.
            return new String(generated, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return null;
        }

    }

    public static byte[] generateSafeToken(int length) {
        try {
            SecureRandom random = SecureRandomGenerator.getSecureRandom();
            byte[] token = new byte[length];
            random.nextBytes(token);
            return token;
        } catch (Exception e) {
            // A negative length makes the array allocation throw, which is returned as null.
            return null;
        }
    }

    public static boolean getRandomBoolean() {
        SecureRandom random = SecureRandomGenerator.getSecureRandom();
        return random.nextBoolean();
    }

    public static String randomString(int letters, boolean withDigits) {
        SecureRandom random = SecureRandomGenerator.getSecureRandom();
        String source = withDigits ?
                "0123456789abcdefghijklmnopqrstuvwxyz" : // digits and lowercase letters
                "abcdefghijklmnopqrstuvwxyz"; // lowercase letters only

        StringBuilder answer = new StringBuilder(letters);
        for (int i = 0; i < letters; i++) {
            // With digits nextInt(36) picks from 36 chars, without nextInt(26) from 26; letters 0
            // gives an empty string.
            answer.append(source.charAt(random.nextInt(source.length())));
        }
        return answer.toString();
    }

}
