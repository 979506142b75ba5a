/*
 * One promotion charge over workingDays, with an optional previous price beside the current one.
 */
package pl.pritalia.domain.model.product

data class PromotingOption(
    val id: Int,
    val workingDays: Int,
    val price: Int,
    val priceFormatted: String,
    val oldPrice: Int?,
    val oldPriceFormatted: String?,
    val isHighlight: Boolean
)
