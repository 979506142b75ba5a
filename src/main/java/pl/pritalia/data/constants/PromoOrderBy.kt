/*
 * Serializable sort keys holding the promotion and highlight field names from SecretKeyProvider's
 * API fields.
 */
package pl.pritalia.data.constants

import java.io.Serializable

import pl.pritalia.util.SecretKeyProvider

enum class PromoOrderBy(val value: String): Serializable {
    PROMOTION(SecretKeyProvider.API.Fields.promotion()),
    HIGHLIGHT(SecretKeyProvider.API.Fields.highlight());
}
