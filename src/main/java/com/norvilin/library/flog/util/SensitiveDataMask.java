/*
 * Masks secret values before they are logged. The two-argument hide replaces a whole value whose
 * key is on a fixed list, and the three-argument hide rewrites one named query parameter. The
 * one-argument hide runs a fixed chain of regex rewrites over query strings, printed maps and JSON
 * text.
 */
package com.norvilin.library.flog.util;

public class SensitiveDataMask {
    public static final String DEFAULT_REPLACEMENT = "*******";

    /**
     * Keys match whole and case-sensitively, so "password" yields "*******" while "Password"
     * returns value unchanged; a null key makes equals throw, and the catch returns null.
     */
    public static String hide(String value, String key) {
        try {
            if (!key.equals("pass") && !key.equals("password") && !key.equals("haslo") && !key.equals("has\u0142o")
                    && !key.equals("devicetoken") && !key.equals("device_token") && !key.equals("token")
                    && !key.equals("oauth_name") && !key.equals("firstname") && !key.equals("lastname")
                    && !key.equals("X-AuthToken") && !key.equals("X-Authtoken") && !key.equals("X-PackageAuth")
                    && !key.equals("X-AuthPackageauth"))
                return value;
            return DEFAULT_REPLACEMENT;
        } catch (Exception e) {
            return null;
        }
    }

    public static String hide(String params, String name, String replacement) {
        // Any null or empty argument gives null. name is read as a regex and replacement as a
        // replacement pattern, e.g. "a=1&pass=x&b=2" with "pass" and "***" becomes
        // "a=1&pass=***&b=2".
        if (params != null && !params.isEmpty() && name != null && !name.isEmpty() && replacement != null && !replacement.isEmpty())
            return params.replaceAll(name + "=[^&]*", name + "=" + replacement);
        return null;
    }

    public static String hide(String queryURI) {
        if (queryURI == null || queryURI.isEmpty())
            return null;

        // for query URIs and logged maps (example: /api/user?name=...&password=...)
        queryURI = queryURI.replaceAll("password=[^&]*", "password" + "=" + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("password => [^&]*", "password" + " => " + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("password -> [^&]*", "password" + " -> " + DEFAULT_REPLACEMENT);

        queryURI = queryURI.replaceAll("devicetoken=[^&]*", "devicetoken" + "=" + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("devicetoken => [^&]*", "devicetoken" + " => " + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("devicetoken -> [^&]*", "devicetoken" + " -> " + DEFAULT_REPLACEMENT);

        queryURI = queryURI.replaceAll("device_token=[^&]*", "device_token" + "=" + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("device_token => [^&]*", "device_token" + " => " + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("device_token -> [^&]*", "device_token" + " -> " + DEFAULT_REPLACEMENT);

        queryURI = queryURI.replaceAll("token=[^&]*", "token" + "=" + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("token => [^&]*", "token" + " => " + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("token -> [^&]*", "token" + " -> " + DEFAULT_REPLACEMENT);

        queryURI = queryURI.replaceAll("oauth_name=[^&]*", "oauth_name" + "=" + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("oauth_name => [^&]*", "oauth_name" + " => " + DEFAULT_REPLACEMENT);
        queryURI = queryURI.replaceAll("oauth_name -> [^&]*", "oauth_name" + " -> " + DEFAULT_REPLACEMENT);

        // for json
        queryURI = queryURI.replaceAll("(\\n?\\s*\"password\"\\s?:\\s?\")[^\\n\"]*(\",?\\n?)", "$1$2");
        queryURI = queryURI.replaceAll("(\\n?\\s*\"devicetoken\"\\s?:\\s?\")[^\\n\"]*(\",?\\n?)", "$1$2");
        queryURI = queryURI.replaceAll("(\\n?\\s*\"device_token\"\\s?:\\s?\")[^\\n\"]*(\",?\\n?)", "$1$2");
        queryURI = queryURI.replaceAll("(\\n?\\s*\"token\"\\s?:\\s?\")[^\\n\"]*(\",?\\n?)", "$1$2");
        queryURI = queryURI.replaceAll("(\\n?\\s*\"oauth_name\"\\s?:\\s?\")[^\\n\"]*(\",?\\n?)", "$1$2");

        return queryURI;
    }
}
