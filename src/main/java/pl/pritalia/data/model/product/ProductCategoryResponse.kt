/*
 * Serializable response pairing an integer state with a list of ProductCategory entries.
 */
package pl.pritalia.data.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategoryResponse(
    val state: Int,
    val result: List<ProductCategory>
)
