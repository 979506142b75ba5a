/*
 * Converts network promotion options into the domain PromotingOptions. The option type is mapped
 * one to one, and each charge becomes a PromotingOption whose highlight flag depends only on the
 * parent type.
 */
package pl.pritalia.domain.mapper

import javax.inject.Inject
import pl.pritalia.data.model.product.promote.PromotingOptionNetwork
import pl.pritalia.data.model.product.promote.PromotingOptionsNetwork
import pl.pritalia.domain.model.product.PromotingOption
import pl.pritalia.domain.model.product.PromotingOptions
import pl.pritalia.util.extension.toPrice

class PromotionOptionsMapper @Inject constructor() {

    /**
     * Every charge gets isHighlight true exactly when the options type is BUY. For example, a BUY
     * response with three charges gives three highlighted options, while a NEWEST response marks
     * all of them false. Charge order is kept.
     */
    fun map(options: PromotingOptionsNetwork): PromotingOptions {
        return PromotingOptions(
            type = mapType(options.type),
            charges = options.charges.map { it.mapPromotingOptions(options.type == PromotingOptionsNetwork.Type.BUY) }
        )
    }

    /**
     * The when has no else branch, so a new network type will not compile until it is mapped here.
     */
    private fun mapType(type: PromotingOptionsNetwork.Type): PromotingOptions.Type {
        return when (type) {
            PromotingOptionsNetwork.Type.NEWEST -> PromotingOptions.Type.NEWEST
            PromotingOptionsNetwork.Type.BUY -> PromotingOptions.Type.BUY
        }
    }

    /**
     * oldPrice is optional. When it is absent, oldPriceFormatted is null, while price is always
     * formatted.
     */
    private fun PromotingOptionNetwork.mapPromotingOptions(isHighlight: Boolean): PromotingOption {
        return PromotingOption(
            id = this.id,
            workingDays = this.workingDays,
            price = this.price,
            priceFormatted = this.price.toPrice(),
            oldPrice = this.oldPrice,
            oldPriceFormatted = this.oldPrice?.toPrice(),
            isHighlight = isHighlight
        )
    }
}
