/*
 * State of the product owner screen: the profile, the offers loaded so far, and paging and loading
 * flags. The defaults describe an empty, idle, logged-out first page.
 */
package pl.pritalia.activity.productOwner

import pl.pritalia.domain.model.product.ProductOfferUI
import pl.pritalia.domain.model.profile.ProfileUI
import pl.pritalia.domain.util.selectable.Selectable

data class ProductOwnerState(
    val user: ProfileUI? = null,
    val items: List<Selectable<ProductOfferUI>> = listOf(),
    val currentPage: Int = 0,
    val isLoading: Boolean = false,
    val endOfPagination: Boolean = false,
    val isUserLogged: Boolean = false,
    val paginationInProgress: Boolean = false
)
