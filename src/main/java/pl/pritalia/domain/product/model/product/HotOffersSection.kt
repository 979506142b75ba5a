/*
 * Groups a list of products under an id, a name and an optional avatar path.
 */
package pl.pritalia.domain.product.model.product

import pl.pritalia.domain.common.model.Product

data class HotOffersSection(
    val id: Int,
    val name: String,
    val avatarPath: String?,
    val items: List<Product>
)
