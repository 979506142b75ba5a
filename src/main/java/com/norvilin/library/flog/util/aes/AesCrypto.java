/*
 * Encrypts and decrypts text with keys made from a password and a salt. generateKeyFromPassword
 * derives 384 bits in one pass and splits them into an AES key and an HMAC key. encrypt uses both
 * keys and returns a CipherTextIvMac, whose toString gives the text form. decryptString takes that
 * object, parsed back from the text if needed, and checks the MAC before it decrypts. Both sides
 * must use the same password and salt, because the keys are rebuilt from them.
 */
package com.norvilin.library.flog.util.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5 with an HMAC-SHA256 over IV and cipher text; both keys are derived from a
 * password and salt with PBKDF2.
 */
public class AesCrypto {

    /**
     * PBKDF2 round count; changing it, or either key length, yields different keys, so text
     * encrypted before the change no longer passes the MAC check.
     */
    private static final int PBE_ITERATION_COUNT = 1000;
    private static final int AES_KEY_LENGTH_BITS = 128;
    private static final int HMAC_KEY_LENGTH_BITS = 256;
    /**
     * NO_WRAP leaves out line breaks, so each Base64 part, and the whole ':'-joined text, stays on
     * one line.
     */
    private static final int BASE64_FLAGS = Base64.NO_WRAP;

    public static SecretKeys generateKeyFromPassword(String password, String salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Asks PBKDF2 for 128 + 256 = 384 bits, which is 48 bytes, enough for both keys from one
        // derivation.
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8),
                PBE_ITERATION_COUNT, AES_KEY_LENGTH_BITS + HMAC_KEY_LENGTH_BITS);
        byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).getEncoded();
        // Bytes 0 to 15 (128 / 8 = 16 bytes) form the AES key; the remaining 32 bytes, 16 to 47,
        // form the HMAC-SHA256 key.
        SecretKey confidentialityKey = new SecretKeySpec(Arrays.copyOfRange(keyBytes, 0, AES_KEY_LENGTH_BITS / 8), "AES");
        SecretKey integrityKey = new SecretKeySpec(Arrays.copyOfRange(keyBytes, AES_KEY_LENGTH_BITS / 8, keyBytes.length), "HmacSHA256");
        return new SecretKeys(confidentialityKey, integrityKey);
    }

    public static CipherTextIvMac encrypt(String plainText, SecretKeys secretKeys) throws GeneralSecurityException {
        // A new random 16-byte IV on every call, matching the AES block size, so encrypting the
        // same text twice gives different cipher text.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(iv));
        // PKCS5 padding rounds the text up to whole 16-byte blocks: a 20-byte UTF-8 text gives 32
        // bytes of cipher text, and an empty text gives 16.
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return new CipherTextIvMac(cipherText, iv, mac(iv, cipherText, secretKeys.getIntegrityKey()));
    }

    /** Checks the MAC first; a wrong key or changed text throws GeneralSecurityException. */
    public static String decryptString(CipherTextIvMac civ, SecretKeys secretKeys) throws GeneralSecurityException {
        // Recomputes the MAC over the received IV and cipher text with the integrity key; this has
        // to match the order used in encrypt.
        byte[] expectedMac = mac(civ.getIv(), civ.getCipherText(), secretKeys.getIntegrityKey());
        // The cipher runs only after the MAC matches, so a wrong key or altered data fails here
        // instead of reaching the padding check.
        if (!MessageDigest.isEqual(expectedMac, civ.getMac()))
            throw new GeneralSecurityException("MAC check failed");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeys.getConfidentialityKey(), new IvParameterSpec(civ.getIv()));
        return new String(cipher.doFinal(civ.getCipherText()), StandardCharsets.UTF_8);
    }

    /**
     * Feeds the IV first and the cipher text second, so the MAC covers both; encrypt and
     * decryptString both go through this method, which keeps their values comparable.
     */
    private static byte[] mac(byte[] iv, byte[] cipherText, SecretKey integrityKey) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(integrityKey);
        mac.update(iv);
        return mac.doFinal(cipherText);
    }

    /**
     * Holds the two keys from one derivation; encrypt and decryptString each need both of them.
     */
    public static class SecretKeys {
        private final SecretKey confidentialityKey;
        private final SecretKey integrityKey;

        public SecretKeys(SecretKey confidentialityKey, SecretKey integrityKey) {
            this.confidentialityKey = confidentialityKey;
            this.integrityKey = integrityKey;
        }

        public SecretKey getConfidentialityKey() {
            return confidentialityKey;
        }

        public SecretKey getIntegrityKey() {
            return integrityKey;
        }
    }

    /** Cipher text, IV and MAC; as text "iv:mac:cipherText", each part Base64. */
    public static class CipherTextIvMac {
        private final byte[] cipherText;
        private final byte[] iv;
        private final byte[] mac;

        /**
         * Keeps the given array references as they are, without copying them.
         */
        public CipherTextIvMac(byte[] cipherText, byte[] iv, byte[] mac) {
            this.cipherText = cipherText;
            this.iv = iv;
            this.mac = mac;
        }

        /** Parses the toString() form; anything else throws IllegalArgumentException. */
        public CipherTextIvMac(String base64IvAndCiphertext) {
            // The Base64 alphabet has no ':', so a well-formed string splits into exactly three
            // parts, in the order IV, MAC, cipher text, as toString writes them.
            String[] parts = base64IvAndCiphertext.split(":");
            if (parts.length != 3)
                throw new IllegalArgumentException("Cannot parse iv:mac:ciphertext");
            iv = Base64.decode(parts[0], BASE64_FLAGS);
            mac = Base64.decode(parts[1], BASE64_FLAGS);
            cipherText = Base64.decode(parts[2], BASE64_FLAGS);
        }

        public byte[] getCipherText() {
            return cipherText;
        }

        public byte[] getIv() {
            return iv;
        }

        public byte[] getMac() {
            return mac;
        }

        @Override
        public String toString() {
            // Writes the IV first and the cipher text last; the String constructor reads the parts
            // back in this same order.
            return Base64.encodeToString(iv, BASE64_FLAGS) + ":" + Base64.encodeToString(mac, BASE64_FLAGS)
                    + ":" + Base64.encodeToString(cipherText, BASE64_FLAGS);
        }
    }
}
