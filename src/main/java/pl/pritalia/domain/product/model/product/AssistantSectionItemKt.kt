@file:JvmName("AssistantSectionItemKt")

package pl.pritalia.domain.product.model.product

// Toggles the favorite flag of the product offer with the given id
fun List<AssistantSectionItem>.onLikeClicked(id: Int): List<AssistantSectionItem> {
    return map {
        when (it) {
            is AssistantSectionItem.ProductOffer -> {
                // Every offer with this id is toggled, not just the first. Banners and other
                // offers pass through unchanged in a new list.
                if (it.product.id == id) it.copy(product = it.product.copy(isFavorite = !it.product.isFavorite))
                else it
            }
            else -> it
        }
    }
}
