/*
 * Lists the states of a sale transaction and turns a text label into one of them, either given
 * directly or read from a JSON object. Each constant passes a decoded string to the constructor.
 * The lookup in get ignores those strings and compares the text against the constant names
 * instead, and any text that names no constant falls back to STARTED.
 */
package pl.pritalia.data.constants

import com.norvilin.library.jason.Jason
import org.json.JSONObject
import pl.pritalia.util.SecretKeyProvider

/**
 * Every decode call must return non-null, because the !! on each entry otherwise makes the enum
 * fail to initialise on first use.
 */
enum class SaleTransactionStatus(type: String) {
  STARTED(
    SecretKeyProvider.decode(
        "c3RhcnRlZA"
      )!!
  ),
  REJECTED(
    SecretKeyProvider.decode(
        "cmVqZWN0ZWQ"
      )!!
  ),
  PAID(
    SecretKeyProvider.decode(
        "cGFpZA"
      )!!
  ),
  INVALID(
    SecretKeyProvider.decode(
        "aW52YWxpZA"
      )!!
  ),
  CREATED(
    SecretKeyProvider.decode(
        "Y3JlYXRlZA"
      )!!
  ),
  CONFIRMED(
    SecretKeyProvider.decode(
        "Y29uZmlybWVk"
      )!!
  ),
  UNVERIFIED(
    SecretKeyProvider.decode(
        "dW52ZXJpZmllZA"
      )!!
  );

  companion object {
    /**
     * Only the label field matters, and its text is matched exactly as a direct call to get would
     * match it, so an unrecognised label also yields STARTED.
     */
    fun fromJson(jsonObject: JSONObject?): SaleTransactionStatus {
      val type = Jason.getString(
          jsonObject,
        SecretKeyProvider.API.Fields.label()
      )
      return get(
          type
      )
    }

    operator fun get(type: String?): SaleTransactionStatus {
      // Matches names ignoring case, so "paid" or "PAID" gives PAID, while null or "done" gives
      // STARTED.
      return if (type.equals(
              SaleTransactionStatus.STARTED.name,
          true
        )
      ) SaleTransactionStatus.STARTED else if (type.equals(
              SaleTransactionStatus.REJECTED.name,
          true
        )
      ) SaleTransactionStatus.REJECTED else if (type.equals(
              SaleTransactionStatus.PAID.name,
          true
        )
      ) SaleTransactionStatus.PAID else if (type.equals(
              SaleTransactionStatus.INVALID.name,
          true
        )
      ) SaleTransactionStatus.INVALID else if (type.equals(
              SaleTransactionStatus.CREATED.name,
          true
        )
      ) SaleTransactionStatus.CREATED else if (type.equals(
              SaleTransactionStatus.CONFIRMED.name,
          true
        )
      ) SaleTransactionStatus.CONFIRMED else if (type.equals(
              SaleTransactionStatus.UNVERIFIED.name,
          true
        )
      ) SaleTransactionStatus.UNVERIFIED else SaleTransactionStatus.STARTED
    }
  }
}
