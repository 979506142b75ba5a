/*
 * Carries a product offer's payment details with its owner and buyer profiles, built either from
 * given values or by parsing a JSON object whose keys come from SecretKeyProvider.API.Fields. The
 * JSON path reads owner and buyer from a userProfile object nested one level under their own keys.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

import pl.pritalia.util.PLNConverter
import pl.pritalia.util.SecretKeyProvider

/**
 * API model
 *
 * Represents product address summary
 *
 */
class ProductAddressSummary : Serializable {
    var productOffer : ProductOffer? = null
    var paymentTitle : String? = null
    /**
     * Starts at 0, but the JSON constructor stores -1 when the value is absent, so -1 marks a
     * missing payment.
     */
    var paymentValue : Int = 0

    val paymentValuePLN : Float?
        get() {
            return PLNConverter.groszToPLN(paymentValue)
        }

    var paymentPosted : Boolean = false
    var owner : UserProfile? = null
    var buyer : UserProfile? = null

    constructor(productOffer: ProductOffer, paymentTitle: String?, paymentValue: Int, paymentPosted: Boolean, owner: UserProfile, buyer: UserProfile?) {
        this.productOffer = productOffer
        this.paymentTitle = paymentTitle
        this.paymentValue = paymentValue
        this.paymentPosted = paymentPosted
        this.owner = owner
        this.buyer = buyer
    }

    /**
     * When data is null, every field keeps its declared default: null references, 0 payment and
     * false posted.
     */
    @Throws(JSONException::class)
    constructor(data : JSONObject?) {
        data?.also {
            paymentTitle = Jason.getString(it, SecretKeyProvider.API.Fields.paymentTitle(), null)
            // The Elvis fallback also maps a null from getInt to -1, since paymentValue cannot
            // hold null.
            paymentValue = Jason.getInt(it, SecretKeyProvider.API.Fields.paymentValue(), -1) ?: -1
            paymentPosted = Jason.getBoolean(it, SecretKeyProvider.API.Fields.paymentPosted(), false)

            val productOfferObject = Jason.getJSONObject(it, SecretKeyProvider.API.Fields.productOffer())
            // Here it is the nested offer object, not data, and a missing offer leaves
            // productOffer null.
            productOfferObject?.also {
                this.productOffer = ProductOffer(it)
            }

            // The result of the owner lookup is passed straight into the userProfile lookup, so
            // the path is data → owner → userProfile.
            val ownerObject = Jason.getJSONObject(Jason.getJSONObject(it, SecretKeyProvider.API.Fields.owner()),
                    SecretKeyProvider.API.Fields.userProfile())
            ownerObject?.also {
                this.owner = UserProfile(null, it)
            }

            val buyerObject = Jason.getJSONObject(Jason.getJSONObject(it, SecretKeyProvider.API.Fields.buyer()),
                    SecretKeyProvider.API.Fields.userProfile())
            buyerObject?.also {
                this.buyer = UserProfile(null, it)
            }
        }
    }

    override fun toString(): String {
        return "productOffer = ${productOffer.toString()}\n" +
                "paymentTitle = $paymentTitle\n" +
                "paymentValue = $paymentValue\n" +
                "paymentPosted = $paymentPosted\n" +
                "owner = $owner\n" +
                "buyer = $buyer"
    }
}
