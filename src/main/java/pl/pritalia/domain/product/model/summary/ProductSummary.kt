/*
 * Immutable product summary that pairs each Int amount with a formatted String and adds seller and
 * shipping data.
 */
package pl.pritalia.domain.product.model.summary

import pl.pritalia.domain.product.model.details.ProductShipping

/**
 * Nothing here checks that a formatted String matches its Int, so whoever builds this must keep
 * them in step.
 */
data class ProductSummary(
    val id: Int,
    val name: String,
    val price: Int,
    val priceFormatted: String,
    val commissionPrice: Int,
    val commissionPriceFormatted: String,
    val totalPrice: Int,
    val totalPriceFormatted: String,
    val imagePath: String,
    val seller: ProductSellerSummary,
    val shipping: ProductShipping,
)
