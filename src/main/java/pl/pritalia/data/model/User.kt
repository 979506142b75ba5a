/*
 * Models a user account with its e-mail, username, marketing consent and a set of activity
 * counters for favourites, sold and bought product offers, announcements and recommendations. The
 * JSON constructor first calls the primary constructor with nulls, false and zeros, then
 * overwrites every field from the object when one is given, so a null object yields that blank
 * user. Every property is a mutable var.
 */
package pl.pritalia.data.model

import android.util.Log
import com.norvilin.library.jason.Jason
import org.json.JSONObject
import pl.pritalia.util.SecretKeyProvider
import java.io.Serializable

class User(
    var id: Long?,
    var email: String?,
    var username: String?,
    var agreeMarketing: Boolean,
    var favProductsCount: Int,
    var favAnnouncementsCount: Int,
    var soldProductOffersCount: Int,
    var boughtProductOffersCount: Int,
    var announcementsCount: Int,
    var productOffersCount: Int,
    var recommendedUsersCount: Int,
    var recommendingUsersCount: Int
) : Serializable {

    constructor(data: JSONObject?): this(
        null, null, null,
        false,
        0, 0,
        0, 0,
        0, 0,
        0, 0) {
        // Each counter is read with a fallback of 0 and forced non-null with !!, so a null from
        // Jason would throw a NullPointerException instead of leaving the default.
        if (data != null) {
            // Unlike the counters, id is not forced with !!, so a null from Jason leaves id null,
            // and the -1 fallback is widened to Long as it is.
            id = Jason.getInt(data, SecretKeyProvider.API.Fields.id(), -1)?.toLong()
            email = Jason.getString(data, SecretKeyProvider.API.Fields.email(), null)
            username = Jason.getString(data, SecretKeyProvider.API.Fields.username(), null)
            agreeMarketing = Jason.getBoolean(data, SecretKeyProvider.API.Fields.agreeMarketing(), false)!!
            favProductsCount = Jason.getInt(data, SecretKeyProvider.API.Fields.favoriteProductOffersCount(), 0)!!
            favAnnouncementsCount = Jason.getInt(data, SecretKeyProvider.API.Fields.favoriteAnnouncementsCount(), 0)!!
            soldProductOffersCount = Jason.getInt(data, SecretKeyProvider.API.Fields.soldProductOffersCount(), 0)!!
            boughtProductOffersCount = Jason.getInt(data, SecretKeyProvider.API.Fields.boughtProductOffersCount(), 0)!!
            recommendedUsersCount = Jason.getInt(data, SecretKeyProvider.API.Fields.recommendedUsersCount(), 0)!!
            recommendingUsersCount = Jason.getInt(data, SecretKeyProvider.API.Fields.recommendingUsersCount(), 0)!!
            announcementsCount = Jason.getInt(data, SecretKeyProvider.API.Fields.announcementsCount(), 0)!!
            productOffersCount = Jason.getInt(data, SecretKeyProvider.API.Fields.productOffersCount(), 0)!!
            // Logs the parsed productOffersCount at debug level, together with the full source
            // JSON, under the tag UserConstructor.
            Log.d("UserConstructor", "productOffersCount -> $productOffersCount // JSONObject -> $data")
        }
    }

    override fun toString(): String {
        return "id = $id" +
                "\nemail = $email" +
                "\nusername = $username" +
                "\nagreeMarketing = $agreeMarketing" +
                "\nfavProductsCount = $favProductsCount" +
                "\nfavAnnouncementsCount = $favAnnouncementsCount" +
                "\nsoldProductOffersCount = $soldProductOffersCount" +
                "\nboughtProductOffersCount = $boughtProductOffersCount" +
                "\nrecommendedUsersCount = $recommendedUsersCount" +
                "\nrecommendingUsersCount = $recommendingUsersCount" +
                "\nannouncementsCount = $announcementsCount" +
                "\nproductOfferCount = $productOffersCount" +
                "\n"
    }
}
