/*
 * Identifies static content pages and resolves a page from its constant name. Each constant holds
 * a decoded string in type.
 */
package pl.pritalia.data.constants

import pl.pritalia.util.SecretKeyProvider

/**
 * Every decode result must be non-null because of !!, or loading the enum fails.
 */
enum class StaticPageType(val type: String) {
   PERSONAL_DATA_REMOVAL_REQUEST(
     SecretKeyProvider.decode(
         "aaa"
       )!!
   ),
  MARKETING_AGREEMENT(
    SecretKeyProvider.decode(
        "emdvZGEtbWFya2V0aW5nb3dh"
      )!!
  ),
  TERMS_CONDITIONS_AND_PRIVACY_POLICY(
    SecretKeyProvider.decode(
        "cmVndWxhbWluLWktcG9saXR5a2EtcHJ5d2F0bm9zY2k"
      )!!
  ),
  TERMS_CONDITIONS(
    SecretKeyProvider.decode(
        "cmVndWxhbWlu"
      )!!
  ),
  PRIVACY_POLICY(
    SecretKeyProvider.decode(
        "cG9saXR5a2EtcHJ5d2F0bm9zY2k"
      )!!
  ),
  PRICING(
    SecretKeyProvider.decode(
        "Y2Vubmlr"
      )!!
  ),
  ABOUT_US(
    SecretKeyProvider.decode(
        "by1uYXM"
      )!!
  );

  companion object {
    operator fun get(type: String?): StaticPageType {
      // Compares the text with constant names in the order below, ignoring case.
      // TERMS_CONDITIONS_AND_PRIVACY_POLICY and PRICING are not checked, so those names, null and
      // any unknown text all give ABOUT_US. For example, "privacy_policy" gives PRIVACY_POLICY.
      return if (type.equals(
              PERSONAL_DATA_REMOVAL_REQUEST.name,
              ignoreCase = true
          )
      ) PERSONAL_DATA_REMOVAL_REQUEST
      else if (type.equals(
              MARKETING_AGREEMENT.name,
              ignoreCase = true
          )
      ) MARKETING_AGREEMENT
      else if (type.equals(
              TERMS_CONDITIONS.name,
              ignoreCase = true
          )
      ) TERMS_CONDITIONS
      else if (type.equals(
              PRIVACY_POLICY.name,
              ignoreCase = true
          )
      ) PRIVACY_POLICY
      else if (type.equals(
              ABOUT_US.name,
              ignoreCase = true
          )
      ) ABOUT_US
      else ABOUT_US
    }
  }
}
