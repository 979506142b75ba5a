/*
 * Builds a hot offers section from its network form. It copies id, name and avatarPath, and maps
 * every item in order through the injected SimpleProductMapper. Unlike mapSingle in
 * AssistantSectionsMapper, it inserts no banners.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.common.mapper.SimpleProductMapper
import pl.pritalia.domain.product.model.product.HotOffersSection
import pl.pritalia.model.product.response.HotOffersSectionsNetwork

class HotOfferSectionsMapper @Inject constructor(
    val productMapper: SimpleProductMapper
) {

    fun map(section: HotOffersSectionsNetwork): HotOffersSection {
        return HotOffersSection(
            id = section.id,
            name = section.name,
            avatarPath = section.avatarPath,
            items = section.items.map(productMapper::map)
        )
    }
}
