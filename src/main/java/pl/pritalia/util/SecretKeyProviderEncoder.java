/*
 * Encodes a string's ISO-8859-1 bytes as URL-safe Base64 on one line without padding, and returns
 * null for input that Base.isNull rejects.
 */
package pl.pritalia.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import pl.pritalia.util.Base.Base;

public class SecretKeyProviderEncoder {

    public static String encode(String pToEncode) {

        if (Base.isNull(pToEncode)) {
            return null;
        }

        byte[] bdata_one = pToEncode.getBytes(StandardCharsets.ISO_8859_1);
        // Example: "ab" becomes YWI rather than YWI=.
        byte[] base64_code = Base64.encode(bdata_one, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String base64Code_one = new String(base64_code, StandardCharsets.ISO_8859_1);
        return base64Code_one;

    }
}
