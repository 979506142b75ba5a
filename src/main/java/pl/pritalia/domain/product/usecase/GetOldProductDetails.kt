/*
 * Fetches a product's details from the data source and converts them into the older domain model.
 * An error response becomes a failure that keeps its code and message. On success the logged-in
 * user's id is looked up, and map copies the fields across. It wraps images, attributes, province,
 * city and status in their domain types and marks ownership by comparing the owner id with that
 * user id. The favourite flag is not read from the response; the caller's value is copied as
 * given.
 */
package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.model.temp._AttributeOld
import pl.pritalia.domain.product.model.temp._CityOld
import pl.pritalia.domain.product.model.temp._ItemImageOld
import pl.pritalia.domain.product.model.temp._ProductDetailsOld
import pl.pritalia.domain.product.model.temp._ProvinceOld
import pl.pritalia.domain.product.model.temp._StatusOld
import pl.pritalia.domain.profile.usecase.GetLoggedUserIdUseCase
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.model.product.response.temp._ProductDetails

class GetOldProductDetails @Inject constructor(
    private val dataSource: ProductDataSource,
    private val getLoggedUserIdUseCase: GetLoggedUserIdUseCase,
    private val sessionManager: SessionManager
) {

    /**
     * The user id lookup runs only after a successful fetch, so a failed fetch makes no second
     * call.
     */
    suspend operator fun invoke(productId: Int, isFavorite: Boolean): DomainResponse<_ProductDetailsOld, String> {
        return when (val response = dataSource.getProductDetailsTemp(productId)) {
            is ApiResponse.Error -> DomainResponse.Failure(
                response.code,
                response.error
            )

            is ApiResponse.Success -> {

                // When no user id is available this falls back to 0, so owner is then true only
                // for a product whose owner id is 0. For example, with no user id and owner id 15,
                // owner is false; with user id 42 and owner id 42, it is true.
                val loggedUserId = getLoggedUserIdUseCase().dataOrNull?.toLong() ?: 0L
                DomainResponse.Success(
                    map(
                        response.data,
                        loggedUserId,
                        isFavorite
                    )
                )
            }
        }
    }

    /**
     * Images and attributes stay null when the response lists are null, instead of becoming empty
     * lists. Province and city objects are always built, with null id and name when the response
     * has none. Both ids are widened to Long before comparing.
     */
    private fun map(product: _ProductDetails, loggedUserId: Long, isFavorite: Boolean): _ProductDetailsOld {
        return _ProductDetailsOld(
            id = product.id,
            categoryId = product.productCategory.id,
            name = product.name,
            description = product.description,
            price = product.price,
            deliveryPrice = product.deliveryPrice,
            sellPrice = product.sellPrice,
            images = product.images?.map { image ->
                _ItemImageOld(
                    id = image.id,
                    url = image.imagePath
                )
            },
            attributes = product.attributes?.map { attribute ->
                _AttributeOld(
                    attributeId = attribute.attributeId,
                    attributeName = attribute.attributeName,
                    valueId = attribute.valueId,
                    valueName = attribute.valueName
                )
            },
            owner = product.owner.id.toLong() == loggedUserId,
            userId = product.owner.id.toLong(),
            isFavorite = isFavorite,
            conversationId = product.messageThreadId,
            locationProvince = _ProvinceOld(
                id = product.province?.id,
                name = product.province?.name
            ),
            locationCity = _CityOld(
                id = product.city?.id,
                name = product.city?.name
            ),
            status = product.productOfferStatus.let { status ->
                _StatusOld(
                    id = status.id,
                    label = status.label,
                    name = status.name
                )
            },
            createdAt = product.createdAt,
            updatedAt = product.updatedAt
        )
    }
}
