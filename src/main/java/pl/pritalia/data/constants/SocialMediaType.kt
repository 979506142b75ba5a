/*
 * Social login providers, each with a string value; the enum is Serializable.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class SocialMediaType(val value: String) : Serializable {
    FACEBOOK("sm_facebook"), GOOGLE("sm_google")
}
