/*
 * Joins a map's entries into "key: value" lines separated by the platform line separator, with no
 * trailing separator.
 */
package com.norvilin.library.flog.util;

import java.util.Map;

public class CollectionUtil {

    /** One "key: value" line per entry. */
    public static String getMapContents(Map map) {
        StringBuilder contents = new StringBuilder();
        for (Object entry : map.entrySet()) {
            Map.Entry mapEntry = (Map.Entry) entry;
            // Adds the separator only before the second and later entries, so an empty map gives
            // an empty string.
            if (contents.length() > 0)
                contents.append(System.lineSeparator());
            contents.append(mapEntry.getKey()).append(": ").append(mapEntry.getValue());
        }
        return contents.toString();
    }
}
