/*
 * Serializable parts named after charge actions and subjects. Each type value comes from
 * SecretKeyProvider.decode during enum class initialisation, so a throwing decode fails the whole
 * enum.
 */
package pl.pritalia.data.constants

import java.io.Serializable

import pl.pritalia.util.SecretKeyProvider

enum class OrderChargeTypePart(val type: String): Serializable {
    PROMOTE(SecretKeyProvider.decode("cHJvbW90ZQ")),
    EXTEND(SecretKeyProvider.decode("ZXh0ZW5k")),
    HIGHLIGHT(SecretKeyProvider.decode("aGlnaGxpZ2h0")),
    PROVISION(SecretKeyProvider.decode("cHJvdmlzaW9u")),
    PUBLISH(SecretKeyProvider.decode("cHVibGlzaA")),
    PRODUCT_OFFER(SecretKeyProvider.decode("cHTwLUZggB4xCgVdoi")),
    ANNOUNCEMENT(SecretKeyProvider.decode("YW0pt5CyW4RqWZ18"));
}
