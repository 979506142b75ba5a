/*
 * Serializable list of charge options tagged with a NEWEST or BUY type.
 */
package pl.pritalia.data.model.product.promote

import kotlinx.serialization.Serializable

@Serializable
data class PromotingOptionsNetwork(
    val type: Type,
    val charges: List<PromotingOptionNetwork>
) {
    enum class Type { NEWEST, BUY }
}
