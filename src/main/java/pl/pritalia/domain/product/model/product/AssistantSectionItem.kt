/*
 * Models each entry of an assistant section: a product offer, a platform ad, or an AdMob banner.
 */
package pl.pritalia.domain.product.model.product

import pl.pritalia.domain.common.model.Product
import pl.pritalia.domain.product.model.PlatformAd

/**
 * Sealed, so a when over items can cover all three cases without an else branch.
 */
sealed class AssistantSectionItem {
    data class ProductOffer(val product: Product) : AssistantSectionItem()
    data class PlatformBanner(val ad: PlatformAd) : AssistantSectionItem()
    object AdMobBanner : AssistantSectionItem()
}
