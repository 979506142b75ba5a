/*
 * Reads optional values from an org.json object, returning a default instead of throwing.
 */
package com.norvilin.library.flog.util;

import org.json.JSONObject;

public class TinyJson {

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        try {
            // A missing key or JSON null gives false; a value that cannot be coerced to boolean
            // throws, is printed, and also gives false.
            if (jsonObject != null && key != null && jsonObject.has(key) && !jsonObject.isNull(key))
                return jsonObject.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Non-string values such as numbers are coerced to text; missing keys and JSON null give null.
     */
    public static String getString(JSONObject jsonObject, String key) {
        try {
            if (jsonObject != null && key != null && jsonObject.has(key) && !jsonObject.isNull(key))
                return jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
