/*
 * Immutable screen state holding selectable categories and products, loading and login flags, and
 * the selected category id; every field has a default, so the no-argument form is an empty state.
 */
package pl.pritalia.activity_fragment.product

import pl.pritalia.domain.model.product.CategoryUI
import pl.pritalia.domain.model.product.CombinedProduct
import pl.pritalia.domain.util.selectable.Selectable

data class StartViewState(
    val categories: List<Selectable<CategoryUI>> = emptyList(),
    val listItems: List<Selectable<CombinedProduct>> = emptyList(),
    val isLoading: Boolean = false,
    val selectedCategory: Long = 0L,
    val isUserLogged: Boolean = false
)
