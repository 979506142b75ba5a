/*
 * Wraps AesCrypto into two string calls: cipher encrypts text and returns the CipherTextIvMac's
 * string form, and decipher parses that form with the string constructor and decrypts it. Both
 * build keys through getKeys from password and salt on every call.
 */
package com.norvilin.library.flog.util.aes;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class Cryptix {

    public static String cipher(String password, String salt, String cipherData)
    {
        try {
            AesCrypto.SecretKeys keys = Cryptix.getKeys(password, salt);
            AesCrypto.CipherTextIvMac cipherTextIvMac = AesCrypto.encrypt(cipherData, keys);
            return cipherTextIvMac.toString();
        } catch (Exception e){
            // Any exception, from key building or encryption, comes back as null, so callers
            // cannot tell the cause.
            return null;
        }
    }

    public static String decipher(String password, String salt, String cipherTextIvMacString)
    {
        try {
            AesCrypto.SecretKeys keys = Cryptix.getKeys(password, salt);
            AesCrypto.CipherTextIvMac cipherTextIvMac = new AesCrypto.CipherTextIvMac(cipherTextIvMacString);
            return AesCrypto.decryptString(cipherTextIvMac, keys);
        } catch (Exception e){
            return null;
        }
    }

    private static AesCrypto.SecretKeys getKeys(String password, String salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return AesCrypto.generateKeyFromPassword(password, salt);
    }


}
