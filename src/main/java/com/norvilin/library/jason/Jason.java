/*
 * Converts between Java objects and JSON text or bytes through one configured jackson-jr JSON
 * instance, and offers static helpers that read typed values out of org.json JSONObject instances.
 * The instance converters are reached through the shared object from getInstance, so all of them
 * use the same JSON settings; the static readers need no instance. Converters and readers catch
 * their own failures, log the message at debug level under TAG, print the stack trace and return
 * null or the caller's default instead of throwing. Before reading, the static readers turn away a
 * null object or a null or empty key, and they only read keys that are present and not JSON null.
 */
package com.norvilin.library.jason;

import android.util.Log;

import com.fasterxml.jackson.jr.ob.JSON;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Jason {

	/**
	 * Created on the first getInstance call and stays null until then.
	 */
	private static Jason INSTANCE = null;
	public static final String TAG = "JasonTAG";

	/**
	 * Output is indented, private members are reached through reflection, untyped JSON arrays are
	 * read as Object[] rather than List, output is flushed after each write, and bean properties
	 * holding null are left out of the written JSON.
	 */
	private JSON json = JSON.std.with(JSON.Feature.PRETTY_PRINT_OUTPUT)
			.with(JSON.Feature.FORCE_REFLECTION_ACCESS)
			.with(JSON.Feature.READ_JSON_ARRAYS_AS_JAVA_ARRAYS)
			.with(JSON.Feature.FLUSH_AFTER_WRITE_VALUE)
			// Disable null values in to string instance
			.without(JSON.Feature.WRITE_NULL_PROPERTIES);

	/**
	 * The first call creates the instance and later calls hand back that same object.
	 */
	public static Jason getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new Jason();
		}
		return INSTANCE;
	}
	
	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private Jason() { }

	/**
	 * Returns null when writing fails, so a null result means the object could not be serialized.
	 */
	public String getString(Object toSerializeObject) {
		try {
			return json.asString(toSerializeObject);
		} catch (IOException e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	public byte[] getBytes(Object toSerializeObject) {
		try {
			return json.asBytes(toSerializeObject);
		} catch (IOException e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * The source may be any input jackson-jr reads, such as the String or byte[] produced by
	 * getString or getBytes; the JSON is bound onto a new instance of type.
	 */
	public <T> T get(Class<T> type, Object serializedObject) {
		try {
			return json.beanFrom(type, serializedObject);
		} catch (IOException e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Reads without a target type: JSON objects come back as Maps and, because of
	 * READ_JSON_ARRAYS_AS_JAVA_ARRAYS, JSON arrays come back as Object[].
	 */
	public Object getObject(Object toStringObject) {
		try {
			return json.anyFrom(toStringObject);
		} catch (IOException e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	public List<Object> getList(Object toStringList) {
		try {
			return json.listFrom(toStringList);
		} catch (IOException e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Each element of the JSON array is bound to valueType, so an element that does not fit the
	 * type fails the whole call and yields null.
	 */
	public <T> List<T> getList(Class<T> valueType, Object toStringList) {
		try {
			return json.listOfFrom(valueType, toStringList);
		} catch (IOException e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	public <T> T[] getArray(Class<T> elemType, Object toStringArray) {
		try {
			return json.arrayOfFrom(elemType, toStringArray);
		} catch (IOException e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	public <T> Map<T, Object> getMap(Object toStringObject) {
		try {
			// The cast through the raw Map only relabels the key type without converting anything,
			// so the keys stay as they were read from JSON and T has to match them.
			return (Map<T, Object>) (Map) json.mapFrom(toStringObject);
		} catch (IOException e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	public static Boolean getBoolean(JSONObject json, String key) {
		return getBoolean(json, key, null);
	}

	/**
	 * A null object or a null or empty key, an absent key or a JSON null value all give optValue.
	 */
	public static Boolean getBoolean(JSONObject json, String key, Boolean optValue) {
		if (isNull(json) || isNull(key)) {
			return optValue;
		}

		try {
			if (json.has(key) && !json.isNull(key)) {
				// Without a default, a value of the wrong type falls through to the null default
				return optValue != null ? json.optBoolean(key, optValue) : json.getBoolean(key);
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return optValue;
	}

	public static String getString(JSONObject json, String key) {
		return getString(json, key, null);
	}

	public static String getString(JSONObject json, String key, String optValue) {
		if (isNull(json) || isNull(key)) {
			return optValue;
		}

		try {
			if (json.has(key) && !json.isNull(key)) {
				// optString returns the text form of non-string values, so a stored number 5 comes
				// back as "5".
				return json.optString(key, optValue);
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return optValue;
	}

	public static Integer getInt(JSONObject json, String key) {
		return getInt(json, key, null);
	}

	public static Integer getInt(JSONObject json, String key, Integer optValue) {
		if (isNull(json) || isNull(key)) {
			return optValue;
		}

		try {
			if (json.has(key) && !json.isNull(key)) {
				// With a default, optInt returns that default for a value it cannot read as an
				// int; without one, getInt throws, the catch logs it and the method returns the
				// null default.
				return optValue != null ? json.optInt(key, optValue) : json.getInt(key);
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return optValue;
	}

	public static Long getLong(JSONObject json, String key) {
		return getLong(json, key, null);
	}

	public static Long getLong(JSONObject json, String key, Long optValue) {
		if (isNull(json) || isNull(key)) {
			return optValue;
		}

		try {
			if (json.has(key) && !json.isNull(key)) {
				return optValue != null ? json.optLong(key, optValue) : json.getLong(key);
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return optValue;
	}

	public static Float getFloat(JSONObject json, String key) {
		return getFloat(json, key, null);
	}

	public static Float getFloat(JSONObject json, String key, Float optValue) {
		if (isNull(json) || isNull(key)) {
			return optValue;
		}

		try {
			if (json.has(key) && !json.isNull(key)) {
				// The value is read as a double and narrowed with floatValue, so the default is
				// widened to double first and the result can lose precision, for example 0.1
				// becomes the nearest float.
				return Double.valueOf(optValue != null ? json.optDouble(key, optValue) : json.getDouble(key)).floatValue();
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return optValue;
	}

	public static Double getDouble(JSONObject json, String key) {
		return getDouble(json, key, null);
	}

	public static Double getDouble(JSONObject json, String key, Double optValue) {
		if (isNull(json) || isNull(key)) {
			return optValue;
		}

		try {
			if (json.has(key) && !json.isNull(key)) {
				return optValue != null ? json.optDouble(key, optValue) : json.getDouble(key);
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return optValue;
	}

	/**
	 * A null object or a null or empty key gives null here, while an absent key or a JSON null
	 * value gives optValue.
	 */
	public static Object getObject(JSONObject json, String key, Object optValue) {
		if (isNull(json) || isNull(key)) {
			return null;
		}

		try {
			if (json.has(key) && !json.isNull(key)) {
				Object value = json.opt(key);
				return (null != value ? value : optValue);
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return optValue;
	}

	public static JSONArray getJSONArray(JSONObject json, String key) {
		if (isNull(json) || isNull(key)) {
			return null;
		}

		try {
			if (json.has(key) && !json.isNull(key)) {
				// getJSONArray throws when the stored value is not an array, which the catch turns
				// into a null result.
				return json.getJSONArray(key);
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Because the argument is a String, isNull also treats an empty string as absent and returns
	 * null without parsing.
	 */
	public static JSONArray getJSONArray(String arrayJSON) {
		if (isNull(arrayJSON)) {
			return null;
		}

		try {
			return new JSONArray(arrayJSON);
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	public static JSONObject getJSONObject(JSONObject json, String jsonObjectKey) {
		if (isNull(json) || isNull(jsonObjectKey)) {
			return null;
		}

		try {
			if (json.has(jsonObjectKey) && !json.isNull(jsonObjectKey)) {
				return json.getJSONObject(jsonObjectKey);
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	public static JSONObject getJSONObject(String objectJSON) {
		if (isNull(objectJSON)) {
			return null;
		}

		try {
			// Text that is not a JSON object makes the constructor throw, and the method then
			// returns null.
			return new JSONObject(objectJSON);
		} catch (Exception e) {
			Log.d(TAG, "Exception -> " + e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * True for any present, non-null value whatever its type, so a string value also counts;
	 * hasJSONArray applies the same test.
	 */
	public static boolean hasJSONObject(JSONObject json, String jsonKey) {
		return !isNull(json) && json.has(jsonKey) && !json.isNull(jsonKey) ;
	}

	public static boolean hasJSONArray(JSONObject json, String jsonKey) {
		return !isNull(json) && json.has(jsonKey) && !json.isNull(jsonKey);
	}

	/**
	 * Arguments with the static type String pick this overload, so an empty key or text counts as
	 * absent; everything else uses the Object overload, which checks only for null.
	 */
	private static boolean isNull(String object) {
		return (null == object || object.isEmpty());
	}

	private static boolean isNull(Object object) {
		return (null == object);
	}

}
