/*
 * Marks a product card as plain or carrying an assistant code.
 */
package pl.pritalia.ui.product.common

sealed interface ProductCardType {
    object Common : ProductCardType
    data class Assistant(val assistantCode: String) : ProductCardType
}
