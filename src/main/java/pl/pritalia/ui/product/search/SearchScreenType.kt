/*
 * Tells which kind of product listing a search screen shows, each variant holding its own
 * identifiers.
 */
package pl.pritalia.ui.product.search

sealed interface SearchScreenType {
    object Newest: SearchScreenType
    data class Assistant(val assistantCode: String, val title: String): SearchScreenType
    data class HotOffers(val sectionId: Int, val title: String): SearchScreenType
    /**
     * Every field is nullable, so a category search can rest on an id, a phrase, or neither.
     */
    data class Category(val categoryId: Int?, val name: String?, val phrase: String?):
        SearchScreenType
}
