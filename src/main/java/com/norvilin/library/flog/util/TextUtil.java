/*
 * String helpers: one round-trips text through UTF-8 bytes, the other tests for null or empty.
 */
package com.norvilin.library.flog.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextUtil {

    public static String unicodeToUTF8(String text)
    {
        if (text == null || text.isEmpty())
            return null;

        Charset charsetUTF8 = StandardCharsets.UTF_8;
        byte[] utf8 = text.getBytes(charsetUTF8);

        return new String(utf8, charsetUTF8);
    }

    public static boolean isNull(String value)
    {
        // length() is never negative, so this is true only for null or empty.
        return value == null || value.length() <= 0;
    }

}
