/*
 * Holds a seller's id and name for use in a product summary.
 */
package pl.pritalia.domain.product.model.summary

data class ProductSellerSummary(
    val id: Int,
    val name: String
)
