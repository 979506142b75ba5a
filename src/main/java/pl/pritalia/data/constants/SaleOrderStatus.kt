/*
 * Maps order-status text from the API into one of the SaleOrderStatus constants. Push payloads and
 * regular JSON objects carry the text under different field names. Both routes end in get, which
 * does the matching and folds the six constants down to four possible results.
 */
package pl.pritalia.data.constants

import com.norvilin.library.flog.Flog
import com.norvilin.library.jason.Jason

import org.json.JSONObject

import pl.pritalia.util.SecretKeyProvider

enum class SaleOrderStatus(type: String) {
    INTERRUPTED(SecretKeyProvider.decode("aW50ZXJydXB0ZWQ")),
    FINISHED(SecretKeyProvider.decode("ZmluaXNoZWQ")),
    PLACED(SecretKeyProvider.decode("cGxhY2Vk")),
    CANCELED(SecretKeyProvider.decode("Y2FuY2VsZWQ")),
    PROCESSING(SecretKeyProvider.decode("cHJvY2Vzc2luZw")),
    PAID(SecretKeyProvider.decode("cGFpZA"));

    companion object {

        const val TAG = "SaleOrderStatusTAG"

        // -----| Push message |--------------------------------------------------------------------

        fun fromPushMessage(
            jsonObject: JSONObject?,
        ): SaleOrderStatus {
            // Push messages carry the status under the status_name field, not the name field that
            // fromJson reads.
            return get(
                type = Jason.getString(
                    jsonObject,
                    SecretKeyProvider.API.Fields.status_name()
                )
            )
        }

        // -----| Json |----------------------------------------------------------------------------

        fun fromJson(
            jsonObject: JSONObject,
        ): SaleOrderStatus {
            return get(
                type = Jason.getString(
                    jsonObject,
                    SecretKeyProvider.API.Fields.name()
                )
            )
        }

        // -----| Getters |-------------------------------------------------------------------------

        fun get(type: String?): SaleOrderStatus {
            Flog.a("PaymentFlowTAG", "$TAG [SaleOrderStatus.get] type -> $type")
            // Matches against the constant names ignoring case, not against the constructor
            // argument; for example "finished" yields PAID and "Interrupted" yields CANCELED,
            // while null or any unmatched text also falls through to CANCELED.
            return when {
                type.equals(PLACED.name, ignoreCase = true) -> PLACED
                type.equals(CANCELED.name, ignoreCase = true) -> CANCELED
                type.equals(INTERRUPTED.name, ignoreCase = true) -> CANCELED
                type.equals(PAID.name, ignoreCase = true) -> PAID
                type.equals(FINISHED.name, ignoreCase = true) -> PAID
                type.equals(PROCESSING.name, ignoreCase = true) -> PROCESSING
                else -> CANCELED
            }
        }
    }
}
