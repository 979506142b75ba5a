/*
 * Holds everything the home screen shows as one immutable value, whose defaults describe an empty,
 * idle, logged-out screen with the login dialog hidden.
 */
package pl.pritalia.ui.product.home

import pl.pritalia.domain.common.model.Product
import pl.pritalia.domain.product.model.PlatformAd
import pl.pritalia.domain.product.model.product.AssistantSection
import pl.pritalia.domain.product.model.product.HotOffersSection

data class HomeViewState(
    val isLoading: Boolean = false,
    val newestProducts: List<Product> = emptyList(),
    val sections: List<AssistantSection> = emptyList(),
    val adBanners: List<PlatformAd> = emptyList(),
    val hotOffers: List<HotOffersSection> = emptyList(),
    val isUserLogged: Boolean = false,
    val loginDialogVisible: Boolean = false,
    val initInProgress: Boolean = false
)
