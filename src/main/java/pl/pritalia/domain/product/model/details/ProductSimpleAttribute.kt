/*
 * Holds one product attribute as a plain pair of name and value text.
 */
package pl.pritalia.domain.product.model.details

data class ProductSimpleAttribute(
    val name: String,
    val value: String
)
