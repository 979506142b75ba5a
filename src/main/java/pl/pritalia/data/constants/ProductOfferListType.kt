/*
 * A plain tag for the five contexts a product offer list can belong to, such as another user, a
 * category or favourites.
 */
package pl.pritalia.data.constants

enum class ProductOfferListType {
    OTHER_USER,
    FOR_CATEGORY,
    FAVOURITES,
    TRANSACTIONS,
    CONVERSATIONS
}
