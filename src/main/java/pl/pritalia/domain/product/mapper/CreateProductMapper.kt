package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.product.model.CreateProductResult
import pl.pritalia.model.product.response.CreateOfferNetwork

class CreateProductMapper @Inject constructor() {

    /**
     * Network id and name become productId and productName; other fields copy unchanged.
     */
    fun map(createOffer: CreateOfferNetwork): CreateProductResult = CreateProductResult(
        productId = createOffer.id,
        productName = createOffer.name,
        description = createOffer.description,
        price = createOffer.price,
    )
}
