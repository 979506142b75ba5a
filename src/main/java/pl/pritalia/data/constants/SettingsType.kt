/*
 * Names the settings keys the app knows and maps a key back to its constant. Each constant holds
 * its key string in type, and three of those strings come from SecretKeyProvider.decode.
 */
package pl.pritalia.data.constants

import pl.pritalia.util.SecretKeyProvider

enum class SettingsType(val type: String) {
  /**
   * The decoded keys must be non-null because of !!, or the enum fails to initialise.
   */
  ENABLE_ANNOUNCEMENT_EMPTY_PROFILE_BLOCK(
    SecretKeyProvider.decode(
        "ZW5hYmxlLWFubm91bmNlbWVudC1lbXB0eS1wcm9maWxlLWJsb2Nr"
      )!!
  ),
  SOCIAL_MEDIA_LOGIN_GOOGLE_BUTTON_VISIBLE(
    SecretKeyProvider.decode(
        "ZW5hYmxlLWdvb2dsZS1sb2dpbi1idXR0b24"
      )!!
  ),
  SOCIAL_MEDIA_LOGIN_FACEBOOK_BUTTON_VISIBLE(
    SecretKeyProvider.decode(
        "ZW5hYmxlLWZhY2Vib29rLWxvZ2luLWJ1dHRvbg"
      )!!
  ),
  CONSUMER_LAW_INFO("consumer-law-info");

  companion object {
    /**
     * Matches against type rather than the constant name, ignoring case. For example,
     * "consumer-law-info" or "CONSUMER-LAW-INFO" gives CONSUMER_LAW_INFO, while null or any
     * unknown key gives SOCIAL_MEDIA_LOGIN_FACEBOOK_BUTTON_VISIBLE.
     */
    operator fun get(type: String?): SettingsType {
      return if (type.equals(
              SettingsType.SOCIAL_MEDIA_LOGIN_GOOGLE_BUTTON_VISIBLE.type,
          true
        )
      ) SettingsType.SOCIAL_MEDIA_LOGIN_GOOGLE_BUTTON_VISIBLE else if (type.equals(
              SettingsType.SOCIAL_MEDIA_LOGIN_FACEBOOK_BUTTON_VISIBLE.type,
          true
        )
      ) SettingsType.SOCIAL_MEDIA_LOGIN_FACEBOOK_BUTTON_VISIBLE else if (type.equals(
              SettingsType.ENABLE_ANNOUNCEMENT_EMPTY_PROFILE_BLOCK.type,
          true
        )
      ) SettingsType.ENABLE_ANNOUNCEMENT_EMPTY_PROFILE_BLOCK else if (type.equals(
              SettingsType.CONSUMER_LAW_INFO.type,
          true
        )
      ) SettingsType.CONSUMER_LAW_INFO else SettingsType.SOCIAL_MEDIA_LOGIN_FACEBOOK_BUTTON_VISIBLE
    }
  }
}
