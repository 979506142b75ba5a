package pl.pritalia.domain.product.usecase

import javax.inject.Inject
import pl.pritalia.datasource.product.ProductDataSource
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.common.DomainResponse
import pl.pritalia.domain.product.model.temp._AttributeOld
import pl.pritalia.domain.product.model.temp._CityOld
import pl.pritalia.domain.product.model.temp._ItemImageOld
import pl.pritalia.domain.product.model.temp._ProductDetailsOld
import pl.pritalia.domain.product.model.temp._ProvinceOld
import pl.pritalia.domain.product.model.temp._StatusOld
import pl.pritalia.domain.profile.usecase.GetLoggedUserIdUseCase
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.model.product.response.temp._ProductDetails

/**
 * Loads a product through the temp endpoint and reshapes it into the old product-details model,
 * adding whether the logged-in user owns it.
 */
class GetOldProductDetails @Inject constructor(
    private val dataSource: ProductDataSource,
    private val getLoggedUserIdUseCase: GetLoggedUserIdUseCase,
    private val sessionManager: SessionManager
) {

    suspend operator fun invoke(productId: Int, isFavorite: Boolean): DomainResponse<_ProductDetailsOld, String> {
        // On error the code and message pass through unchanged and no user lookup is made.
        return when (val response = dataSource.getProductDetailsTemp(productId)) {
            is ApiResponse.Error -> DomainResponse.Failure(
                response.code,
                response.error
            )

            is ApiResponse.Success -> {

                // The user id is read only after a successful fetch; if it is unavailable the
                // fallback is 0, so the request still succeeds rather than failing.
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
     * Null images or attributes stay null rather than becoming empty lists. Province and city are
     * always wrapped, with null fields when the source has none.
     */
    private fun map(product: _ProductDetails, loggedUserId: Long, isFavorite: Boolean): _ProductDetailsOld {
        return _ProductDetailsOld(
            id = product.id,
            productOfferCategory = product.productCategory.id,
            productOfferName = product.name,
            productOfferDescription = product.description,
            productOfferPrice = product.price,
            productOfferDeliveryPrice = product.deliveryPrice,
            productOfferSellPrice = product.sellPrice,
            productOfferItemImages = product.images?.map { image ->
                _ItemImageOld(
                    productOfferItemImageId = image.id,
                    productOfferItemImagePath = image.imagePath
                )
            },
            productOfferProductAttribute = product.attributes?.map { attribute ->
                _AttributeOld(
                    attributeId = attribute.attributeId,
                    attributeName = attribute.attributeName,
                    productOfferAttributeValueId = attribute.valueId,
                    productOfferAttributeValueName = attribute.valueName
                )
            },
            isLoggedUserOwner = product.owner.id == loggedUserId,
            productOfferUserId = product.owner.id,
            isFavorite = product.isFavorite,
            productThreadId = product.messageThreadId,
            productOfferProvince = _ProvinceOld(
                provinceId = product.province?.id,
                provinceName = product.province?.name
            ),
            productOfferCity = _CityOld(
                cityId = product.city?.id,
                cityName = product.city?.name
            ),
            productOfferStatus = product.productOfferStatus.let { status ->
                _StatusOld(
                    statusId = status.id,
                    statusLabel = status.label,
                    statusName = status.name
                )
            },
            productOfferCreatedAt = product.createdAt,
            productOfferUpdatedAt = product.updatedAt
        )
    }
}
