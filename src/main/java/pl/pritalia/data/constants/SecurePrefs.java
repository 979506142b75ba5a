/*
 * Holds the names of entries kept in secure preferences. Each name is ALIAS_PREFIX, "alias_",
 * followed by a suffix.
 */
package pl.pritalia.data.constants;

public class SecurePrefs {

	//constants for secure prefs
	public static final String ALIAS_PREFIX = "alias_";
	/**
	 * Resolves to "alias_user_id". Changing the prefix or a suffix changes the key string, so a
	 * value saved under the old string is not found under the new one.
	 */
	public static final String ALIAS_USER_ID = ALIAS_PREFIX + "user_id";
	public static final String ALIAS_USER_TOKEN = ALIAS_PREFIX + "user_token";
	public static final String ALIAS_MOBILE_TOKEN = ALIAS_PREFIX + "mobile_token";
	public static final String ALIAS_USER_ROLE = ALIAS_PREFIX + "user_role";
	public static final String ALIAS_USERNAME = ALIAS_PREFIX + "username";
	/**
	 * The suffix differs from the constant's name: the key is "alias_user_profile_email", not a
	 * userinfo form.
	 */
	public static final String ALIAS_USERINFO_EMAIL = ALIAS_PREFIX + "user_profile_email";
	public static final String ALIAS_PASSWORD = ALIAS_PREFIX + "password";
	public static final String ALIAS_FCM_TOKEN = ALIAS_PREFIX + "fcm_token";
	public static final String ALIAS_LOGGED_IN = ALIAS_PREFIX + "logged_in";
	public static final String ALIAS_LAST_LOGGED_IN_MILLIS = ALIAS_PREFIX + "user_last_logged_in_millis";
	/**
	 * The key string is "alias_user_last_logged_valid_until_millis", which is longer than the
	 * constant name suggests.
	 */
	public static final String ALIAS_VALID_UNTIL_MILLIS = ALIAS_PREFIX + "user_last_logged_valid_until_millis";
	/**
	 * Resolves to "alias_user_last_user_token_validity_extended_millis". Search for the full
	 * string when matching stored entries.
	 */
	public static final String ALIAS_USER_TOKEN_VALIDITY_EXTENDED_MILLIS = ALIAS_PREFIX + "user_last_user_token_validity_extended_millis";
	public static final String ALIAS_FIRST_START_SETUP = ALIAS_PREFIX + "first_start_setup";
	public static final String ALIAS_GOOGLE_PLAY_INSTALL_REFERRER_SETUP_FINISHED = ALIAS_PREFIX + "google_play_install_referrer_setup_finished";
	public static final String ALIAS_DEVICE_SPECS_CPU_CONSIDERED_HIGH_PERFORMANCE = ALIAS_PREFIX + "device_specs_cpu_considered_high_performance";
	public static final String ALIAS_SHOWCASE_SHOWN = ALIAS_PREFIX + "showcase_shown";
}
