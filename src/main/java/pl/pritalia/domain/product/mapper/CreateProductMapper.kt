/*
 * Copies id, name, description and price from the create-offer response into a
 * CreateProductResult; no other fields are carried and nothing is validated.
 */
package pl.pritalia.domain.product.mapper

import javax.inject.Inject
import pl.pritalia.domain.product.model.CreateProductResult
import pl.pritalia.model.product.response.CreateOfferNetwork

class CreateProductMapper @Inject constructor() {

    fun map(createOffer: CreateOfferNetwork): CreateProductResult = CreateProductResult(
        id = createOffer.id,
        name = createOffer.name,
        description = createOffer.description,
        price = createOffer.price,
    )
}
