/*
 * Logs map contents and reads typed values from raw maps whose values are expected to be Strings.
 * printContents passes a header line, one "key=value" line per entry, and a closing line to Flog.a
 * under the given tag. Each typed getter parses the stored String and returns the caller's default
 * when the key is missing.
 */
package com.norvilin.library.flog.util;

import com.norvilin.library.flog.Flog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapUtils {

	/**
	 * Java picks this overload at compile time for HashMap arguments. Its output is the same as
	 * the Map overload.
	 */
	public static void printContents (String TAG, HashMap map) {
		Iterator iterator = map.entrySet().iterator();

		Flog.a(TAG, " <= map content => ");

		while(iterator.hasNext()) {
			Map.Entry mapElement = (Map.Entry)iterator.next();

			// String concatenation prints null keys or values as "null". The order follows the
			// map's own iteration order.
			Flog.a(TAG, mapElement.getKey() + "=" + mapElement.getValue());
		}

		Flog.a(TAG, " <= map content => ");
	}

	public static void printContents (String TAG, Map map) {
		Iterator iterator = map.entrySet().iterator();

		Flog.a(TAG, " <= map content => ");

		while(iterator.hasNext()) {
			Map.Entry mapElement = (Map.Entry)iterator.next();

			Flog.a(TAG, mapElement.getKey() + "=" + mapElement.getValue());
		}

		Flog.a(TAG, " <= map content => ");
	}

	/**
	 * A key that is present but mapped to null returns null rather than the default. A non-String
	 * value throws ClassCastException, because nothing here catches it.
	 */
	public static String getStringValue (Map map, String key, String defaultValue) {
		if (map.containsKey(key))
			return (String) map.get(key);

		return defaultValue;
	}

	public static long getLongValue (Map map, String key, long defaultValue) {
		// The cast and the parse sit inside the try, so a null value, a non-String value or text
		// such as "12a" all return the default.
		try {
			if (map.containsKey(key))
				return Long.parseLong((String) map.get(key));
		} catch (Exception ex) {

		}

		return defaultValue;
	}

	public static int getIntegerValue (Map map, String key, int defaultValue) {
		try {
			if (map.containsKey(key))
				return Integer.parseInt((String) map.get(key));
		} catch (Exception ex) {

		}

		return defaultValue;
	}

	public static double getDoubleValue(Map map, String key, double defaultValue) {
		try {
			if (map.containsKey(key))
				return Double.parseDouble((String) map.get(key));
		} catch (Exception ex) {

		}

		return defaultValue;
	}

	/**
	 * Same rules as getDoubleValue. For example, "1.5" gives 1.5f and "abc" gives the default.
	 */
	public static float getFloatValue(Map map, String key, float defaultValue) {
		try {
			if (map.containsKey(key))
				return Float.parseFloat((String) map.get(key));
		} catch (Exception ex) {

		}

		return defaultValue;
	}

	/**
	 * parseBoolean never throws. Null, "yes" or any text other than a case-insensitive "true"
	 * gives false, so the default is used only when the key is missing or the value is not a
	 * String.
	 */
	public static boolean getBooleanValue(Map map, String key, boolean defaultValue) {
		try {
			if (map.containsKey(key))
				return Boolean.parseBoolean((String) map.get(key));
		} catch (Exception ex) {

		}

		return defaultValue;
	}

}
