/*
 * mapSingle turns one AssistantSectionNetwork into a section whose offers list has a banner after
 * each 30 product offers. The banner carries the first platform ad when ads are given, and is
 * AdMobBanner when the list is empty.
 */
package pl.pritalia.domain.product.mapper

import org.junit.Assert.assertEquals
import org.junit.Test
import pl.pritalia.domain.common.mapper.SimpleProductMapper
import pl.pritalia.domain.product.model.PlatformAd
import pl.pritalia.domain.product.model.product.AssistantSectionItem
import pl.pritalia.model.common.location.SimpleProductNetwork
import pl.pritalia.model.product.response.SimpleCategoryNetwork
import pl.pritalia.model.product.response.assistants.AssistantOffersNetwork
import pl.pritalia.model.product.response.assistants.AssistantSectionNetwork

/** A listing page of the search screen: a banner after every 30th offer, the platform ad first. */
class AssistantSectionsMapperTest {

    private val mapper = AssistantSectionsMapper(SimpleProductMapper())

    /**
     * Offer ids run from 1 to [offers]; the only filter category has id 5.
     */
    private fun section(offers: Int) = AssistantSectionNetwork(
        "published", "Hot",
        AssistantOffersNetwork(offers, (1..offers).map { SimpleProductNetwork(it, "Offer $it", null, 100, "/images/$it", false, false) },
            listOf(SimpleCategoryNetwork(5, "Toys", null))),
    )

    @Test
    fun bannerFollowsEveryThirtiethOffer() {
        val ad = PlatformAd(7, "/ads/7", "https://ads.example/7")

        // With 65 offers: indices 0 to 29 are offers 1 to 30, index 30 is a banner, 31 to 60 are
        // offers 31 to 60, index 61 is a banner and 62 to 66 are offers 61 to 65. That makes 67
        // items, and both banners carry ad 7.
        val items = mapper.mapSingle(section(65), listOf(ad, PlatformAd(8, "/ads/8", "https://ads.example/8"))).offers

        assertEquals(67, items.size)
        assertEquals(AssistantSectionItem.PlatformBanner(ad), items[30])
        assertEquals(AssistantSectionItem.PlatformBanner(ad), items[61])
        assertEquals(listOf(30, 61), items.indices.filter { items[it] !is AssistantSectionItem.ProductOffer })
    }

    @Test
    fun withoutPlatformAdsTheBannerIsAdMob() {
        // Exactly 30 offers still end with a banner, at index 30.
        val result = mapper.mapSingle(section(30), emptyList())

        assertEquals(AssistantSectionItem.AdMobBanner, result.offers.last())
        assertEquals("Hot", result.title)
        assertEquals(listOf(5), result.filterCategory.map { it.id })
    }
}
