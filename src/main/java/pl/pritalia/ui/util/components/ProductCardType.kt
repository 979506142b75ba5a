/*
 * Product cards are either common or assistant cards carrying an assistantCode.
 */
package pl.pritalia.ui.util.components

sealed interface ProductCardType {
    object Common : ProductCardType
    data class Assistant(val assistantCode: String) : ProductCardType
}
