/*
 * Converts network assistant sections into domain sections. Each offer becomes a product item
 * through the injected SimpleProductMapper, and each filter category becomes a SimpleCategory. map
 * handles a batch and yields offers only, while mapSingle handles one section and also places
 * banners among the offers. Both methods share mapFilterCategories and the toProduct extension,
 * and the class keeps no state between calls.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.common.mapper.SimpleProductMapper
import pl.pritalia.domain.product.model.PlatformAd
import pl.pritalia.domain.product.model.SimpleCategory
import pl.pritalia.domain.product.model.product.AssistantSection
import pl.pritalia.domain.product.model.product.AssistantSectionItem
import pl.pritalia.model.common.location.SimpleProductNetwork
import pl.pritalia.model.product.response.SimpleCategoryNetwork
import pl.pritalia.model.product.response.assistants.AssistantSectionNetwork

class AssistantSectionsMapper @Inject constructor(
    private val simpleProductMapper: SimpleProductMapper
) {
    /**
     * Keeps the input order, takes each section's title from childOffersTitle and inserts no
     * banners.
     */
    fun map(sections: List<AssistantSectionNetwork>): List<AssistantSection> = sections.map { section ->
        AssistantSection(
            assistantCode = section.assistantCode,
            title = section.childOffersTitle,
            offers = section.offers.items.map {
                AssistantSectionItem.ProductOffer(simpleProductMapper.map(it))
            },
            filterCategory = section.offers.filterCategories.map(::mapFilterCategories)
        )
    }

    private fun mapFilterCategories(category: SimpleCategoryNetwork): SimpleCategory = SimpleCategory(
        id = category.id,
        name = category.name,
        parentId = category.parentId,
    )

    /**
     * Works like map for one section, except that offers pass through combineLists so banners
     * appear among them; ads may be null.
     */
    fun mapSingle(
        section: AssistantSectionNetwork,
        ads: List<PlatformAd>?
    ): AssistantSection = AssistantSection(
        assistantCode = section.assistantCode,
        title = section.childOffersTitle,
        offers = combineLists(
            section.offers.items,
            ads
        ),
        filterCategory = section.offers.filterCategories.map(::mapFilterCategories)
    )

    /**
     * Adds a banner after every 30th offer. For example, 65 offers get banners after indexes 29
     * and 59, giving 67 items, while fewer than 30 offers get no banner.
     */
    private fun combineLists(
        offers: List<SimpleProductNetwork>,
        ads: List<PlatformAd>?
    ): List<AssistantSectionItem> {
        val combinedList = mutableListOf<AssistantSectionItem>()
        offers.forEachIndexed { index, product ->
            when {
                index == 0 -> combinedList.add(product.toProduct())
                (index + 1) % 30 == 0 -> {
                    combinedList.add(product.toProduct())
                    when {
                        ads != null -> {
                            // Only the first ad is read, so every banner slot in a section shows
                            // that same ad. An empty list falls back to AdMobBanner, just as a
                            // null list does.
                            val ad = ads.firstOrNull()
                            when {
                                ad != null -> combinedList.add(
                                    AssistantSectionItem.PlatformBanner(
                                        ad
                                    )
                                )

                                else -> combinedList.add(AssistantSectionItem.AdMobBanner)
                            }
                        }

                        else -> combinedList.add(AssistantSectionItem.AdMobBanner)
                    }
                }

                else -> combinedList.add(product.toProduct())
            }
        }
        return combinedList
    }

    private fun SimpleProductNetwork.toProduct(): AssistantSectionItem =
        AssistantSectionItem.ProductOffer(simpleProductMapper.map(this))
}
