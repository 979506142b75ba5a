/*
 * Identifies what an order charge pays for: offer provision, promotion or highlighting, or
 * announcement publishing, along with the extension variants. Each constant carries its lowercase
 * type string. fromJson reads the nested type object of a charge and then its name field, and get
 * turns that text into a constant.
 */
package pl.pritalia.data.constants

import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONObject

import pl.pritalia.util.SecretKeyProvider

enum class OrderChargeType(val type: String): Serializable {
    PRODUCT_OFFER_PROVISION("product_offer_provision"),
    PRODUCT_OFFER_PROMOTE("product_offer_promote"),
    PRODUCT_OFFER_PROMOTE_EXTEND("product_offer_promote_extend"),
    PRODUCT_OFFER_HIGHLIGHT("product_offer_highlight"),
    PRODUCT_OFFER_HIGHLIGHT_EXTEND("product_offer_highlight_extend"),
    ANNOUNCEMENT_PUBLISH("announcement_publish"),
    ANNOUNCEMENT_PUBLISH_EXTEND("announcement_publish_extend");

    companion object {
        /**
         * Field keys come from SecretKeyProvider, and the string that is read goes straight to
         * get. A charge whose nested name is "announcement_publish" therefore yields
         * ANNOUNCEMENT_PUBLISH.
         */
        fun fromJson(chargeJsonObject: JSONObject?) =
            get(
                Jason.getString(
                    Jason.getJSONObject(
                        chargeJsonObject, SecretKeyProvider.API.Fields.type()
                    ), SecretKeyProvider.API.Fields.name()
                ))

        /**
         * Comparison ignores case, so "PRODUCT_OFFER_HIGHLIGHT" also matches. Null or unknown text
         * yields PRODUCT_OFFER_PROVISION, so a caller cannot tell it apart from a real provision
         * charge.
         */
        fun get(type: String?): OrderChargeType {
            return when {
                type.equals(PRODUCT_OFFER_PROVISION.type, true) -> PRODUCT_OFFER_PROVISION
                type.equals(PRODUCT_OFFER_PROMOTE.type, true) -> PRODUCT_OFFER_PROMOTE
                type.equals(PRODUCT_OFFER_PROMOTE_EXTEND.type, true) -> PRODUCT_OFFER_PROMOTE_EXTEND
                type.equals(PRODUCT_OFFER_HIGHLIGHT.type, true) -> PRODUCT_OFFER_HIGHLIGHT
                type.equals(PRODUCT_OFFER_HIGHLIGHT_EXTEND.type, true) -> PRODUCT_OFFER_HIGHLIGHT_EXTEND
                type.equals(ANNOUNCEMENT_PUBLISH.type, true) -> ANNOUNCEMENT_PUBLISH
                type.equals(ANNOUNCEMENT_PUBLISH_EXTEND.type, true) -> ANNOUNCEMENT_PUBLISH_EXTEND
                else -> PRODUCT_OFFER_PROVISION
            }
        }
    }
}
