/*
 * Holds a user's sales and purchase totals and counts, all integers starting at 0, filled from
 * explicit arguments or from a JSON statistics object. The two PLN getters convert the revenue and
 * cost amounts through PLNConverter on every read, but return 0f directly for amounts that aren't
 * positive.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason

import java.io.Serializable

import org.json.JSONObject

import pl.pritalia.util.PLNConverter
import pl.pritalia.util.SecretKeyProvider.API

class UserStatistics : Serializable {

    var soldProductOffersRevenue: Int = 0

    val soldProductOffersRevenuePLN: Float?
        get() {
            // Zero or negative revenue returns 0f without calling the converter: -500 and 0 both
            // give 0f, and only positive amounts reach groszToPLN.
            return if (soldProductOffersRevenue <= 0)
                0f
            else
                PLNConverter.groszToPLN(soldProductOffersRevenue)
        }

    var soldProductOffersCount: Int = 0

    var boughtProductOffersCost: Int = 0

    val boughtProductOffersCostPLN: Float?
        get() {
            // Same rule as the revenue getter: a cost of 0 or less reads as 0f.
            return if (boughtProductOffersCost <= 0)
                0f
            else
                PLNConverter.groszToPLN(boughtProductOffersCost)
        }

    var boughtProductOffersCount: Int = 0

    var allAnnouncementsCount: Int = 0

    var accountDaysCount: Int = 0


    constructor(
        soldProductOffersRevenue: Int,
        soldProductOffersCount: Int,
        boughtProductOffersCost: Int,
        boughtProductOffersCount: Int,
        allAnnouncementsCount: Int,
        accountDaysCount: Int
    ) {
        this.soldProductOffersRevenue = soldProductOffersRevenue
        this.soldProductOffersCount = soldProductOffersCount
        this.boughtProductOffersCost = boughtProductOffersCost
        this.boughtProductOffersCount = boughtProductOffersCount
        this.allAnnouncementsCount = allAnnouncementsCount
        this.accountDaysCount = accountDaysCount
    }


    /**
     * A null object leaves every counter at 0; for each key, 0 is also the fallback passed to
     * Jason.
     */
    constructor(profileStatisticsJsonObject: JSONObject?) {
        profileStatisticsJsonObject?.let {
            soldProductOffersRevenue =
                Jason.getInt(it, API.Fields.soldProductOffersRevenue(), 0)
            soldProductOffersCount =
                Jason.getInt(it, API.Fields.soldProductOffersCount(), 0)
            boughtProductOffersCost =
                Jason.getInt(it, API.Fields.boughtProductOffersCost(), 0)
            boughtProductOffersCount =
                Jason.getInt(it, API.Fields.boughtProductOffersCount(), 0)
            allAnnouncementsCount =
                Jason.getInt(it, API.Fields.allAnnouncementsCount(), 0)
            accountDaysCount = Jason.getInt(it, API.Fields.accountDaysCount(), 0)
        }
    }


    /**
     * Lists only the stored integers, one "name = value" line each; the PLN getter values are not
     * included.
     */
    override fun toString(): String {
        return "soldProductOffersRevenue = $soldProductOffersRevenue\n" +
               "soldProductOffersCount = $soldProductOffersCount\n" +
               "boughtProductOffersCost = $boughtProductOffersCost\n" +
               "boughtProductOffersCount = $boughtProductOffersCount\n" +
               "allAnnouncementsCount = $allAnnouncementsCount\n" +
               "accountDaysCount = $accountDaysCount\n"
    }
}
