/*
 * Names which of the three home content sections a value refers to.
 */
package pl.pritalia.ui.product.home

sealed interface SectionType {
    object Newest : SectionType
    object Assistant : SectionType
    object HotOffers : SectionType
}
