/*
 * Supplies random values: a SecureRandom factory, Base64 tokens, booleans, random strings and
 * bounded integers. The token, boolean and string methods each get a fresh SecureRandom from
 * getSecureRandom, while randomNumber uses ThreadLocalRandom.
 */
package com.norvilin.library.flog.util;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ThreadLocalRandom;

public class RandomGenerator {

    /**
     * On API 26 and above it asks for the platform's strong instance. Elsewhere, or if no strong
     * algorithm exists, it falls back to a default SecureRandom, so it never returns null.
     */
    public static SecureRandom getSecureRandom () {
        try {

            if (Build.VERSION.SDK_INT >= 26) {
                return SecureRandom.getInstanceStrong();
            } else {
                return new SecureRandom();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            return new SecureRandom();
        }
    }

    /**
     * bits is used as a byte count. The random bytes are Base64 encoded, so the text length
     * need not match the byte count. A negative count returns null.
     */
    public static String generateSafeTokenText (int bits) {
        try {

            byte[] token = generateSafeToken(bits);

            // Standard Base64 with padding and no line breaks. For example, 16 bytes give 24
            // characters, and a count of 0 gives an empty string.
            return Base64.encodeToString(token, Base64.NO_WRAP);

        } catch (Exception e) {
            return null;
        }
    }

	private static byte[] generateSafeToken (int bits) {
		try {

			SecureRandom random = getSecureRandom();

			// A negative count throws NegativeArraySizeException, which is caught and returned as
			// null.
			byte bytes[] = new byte[bits];
			random.nextBytes(bytes);

			return bytes;

		} catch (Exception e) {
			return null;
		}
	}

    public static boolean getRandomBoolean () {
		SecureRandom random = getSecureRandom();

        return random.nextBoolean();
    }
	
	public static String randomString(int length, boolean includeNumbers) {
        String str;

        SecureRandom random = getSecureRandom();

        if (includeNumbers) {
            // 74 characters: 10 digits, 52 letters and 12 symbols. Without digits the set has 64.
            // A negative length throws from the StringBuilder constructor.
            str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_$&!@#()[]{}";
        } else {
            str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_$&!@#()[]{}";
        }

		StringBuilder builder = new StringBuilder(length);
		
		for(int index = 0; index < length; index++) {
		   builder.append(str.charAt(random.nextInt(str.length())));
		}
		
		return builder.toString();
	}

    public static String randomStringWithoutSpecialCharacters(int length, boolean includeNumbers) {
        String str;

        SecureRandom random = getSecureRandom();

        if (includeNumbers) {
            // 62 alphanumeric characters, or 52 letters without digits. This keeps the output free
            // of symbols such as the tag characters used by FileNamePrefix.
            str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        } else {
            str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        }

        StringBuilder builder = new StringBuilder(length);

        for(int index = 0; index < length; index++) {
            builder.append(str.charAt(random.nextInt(str.length())));
        }

        return builder.toString();
    }

	public static int randomNumber(int min, int max) {
		// Both bounds are inclusive. For example, (10, 900) yields 10 through 900. min must not
		// exceed max, and max must be below Integer.MAX_VALUE, because max + 1 would otherwise
		// wrap and make nextInt throw IllegalArgumentException.
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}
}
