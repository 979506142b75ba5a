package pl.pritalia.util.SecurePreferences;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SecureRandomGenerator {



    /**
     * Get a cryptographically secure RNG.
     */
    public static SecureRandom getSecureRandom() {
        try {
            // getInstanceStrong exists only from API 26 (O). Older devices get the default
            // provider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
     * Generate a random token as ISO-8859-1 text.
     * @param size number of random bytes
     * @return the token text, or null on failure
     */
    public static String generateSafeTokenText(int size) {
        String result = null;
        try {
            byte[] bytes = generateSafeToken(size);
            result= new String(bytes, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Generate a random token.
     * @param size number of random bytes
     * @return the random bytes, or null on failure
     */
    public static byte[] generateSafeToken(int size) {
        SecureRandom random = null;
        byte[] bytes = null;
        try {
            random = getSecureRandom();
            bytes  = new byte[size];
            random.nextBytes(bytes);
        } catch (Exception e) {

        }
        return bytes;
    }

    /**
     * Returns a random boolean
     * @return
     */
    public static boolean getRandomBoolean() {
        return getSecureRandom().nextBoolean();
    }

    /**
     * Random lowercase string generator
     * @param length
     * @param digits
     * @return
     */
    public static String randomString(int length, boolean digits)
    {
        SecureRandom random = getSecureRandom();
        //string to return
        String returnValue       = "";
        //alphabet to pick chars
        String alphabet = (digits    ? "0123456789" : "") + "abcdefghijklmnopqrstuvwxyz";
        StringBuilder strB = new StringBuilder(length);

        //create each char of returnValue
        for(int i = 0; i < length; ++i) {
            strB.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        returnValue = strB.toString();

        return returnValue;
    }

}
