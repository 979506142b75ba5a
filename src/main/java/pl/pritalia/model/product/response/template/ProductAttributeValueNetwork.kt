/*
 * Serializable id-and-name pair for one selectable value of an attribute.
 */
package pl.pritalia.model.product.response.template

import kotlinx.serialization.Serializable

@Serializable
data class ProductAttributeValueNetwork(val id: Int, val name: String)
