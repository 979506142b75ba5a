/*
 * Exposes product, offer, location, delivery, favourite and purchase calls as suspend functions,
 * each forwarding its arguments to one of two injected clients. Browsing calls (categories, ad,
 * newest and user listings, offer details, ad clicks) go to publicApi, and the rest go to api.
 * Every call runs inside handleApi, so its result or failure comes back as an ApiResponse. The
 * class keeps no state between calls apart from a constant status filter.
 */
package pl.pritalia.data.datasource

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import pl.pritalia.data.model.core.ApiResponse
import pl.pritalia.data.model.deliveryMethods.DeliveryMethodResponse
import pl.pritalia.data.model.product.BuyProductResponse
import pl.pritalia.data.model.product.ProductAdResponse
import pl.pritalia.data.model.product.ProductCategoryResponse
import pl.pritalia.data.model.product.attributes.Attributes
import pl.pritalia.data.model.product.city.City
import pl.pritalia.data.model.product.create.BuyNowRequest
import pl.pritalia.data.model.product.create.CreateOfferRequest
import pl.pritalia.data.model.product.create.CreateOfferResponse
import pl.pritalia.data.model.product.offer.ProductOfferResponse
import pl.pritalia.data.model.product.promote.PromotingOptionsNetwork
import pl.pritalia.data.model.product.province.Province
import pl.pritalia.data.model.product.single.SingleProductResponse
import pl.pritalia.data.model.product.summary.SummaryResponse
import pl.pritalia.data.model.product.v2.offer.ProductEditResponse
import pl.pritalia.network.api.ProductApi
import pl.pritalia.network.publicApi.PublicProductApi
import pl.pritalia.util.extension.handleApi

/**
 * Both clients arrive through constructor injection, and the class never swaps or reassigns them.
 */
class ProductDataSource
    @Inject
    constructor(
        private val api: ProductApi,
        private val publicApi: PublicProductApi,
    ) {
        // Sent as the status argument of getUserProducts, so that query only asks for offers with
        // this status.
        private companion object {
            const val PRODUCT_STATUS_PUBLISHED = "published"
        }

        suspend fun getProductCategories(): ApiResponse<ProductCategoryResponse> =
            handleApi {
                publicApi.getProductCategories()
            }

        suspend fun getProductAd(): ApiResponse<ProductAdResponse> =
            handleApi {
                publicApi.getProductAd()
            }

        // categoryId defaults to -1 and is nullable; either value is forwarded to the client
        // unchanged. The parameter order here is page number, then limit.
        suspend fun getNewestProducts(
            categoryId: Long? = -1,
            pageNumber: Int,
            pageLimit: Int,
        ): ApiResponse<ProductOfferResponse> =
            handleApi {
                publicApi.getNewestProducts(categoryId, pageNumber, pageLimit)
            }

        suspend fun getSingleProduct(id: Long): ApiResponse<SingleProductResponse> =
            handleApi {
                api.getProduct(id)
            }

        suspend fun getUserProducts(
            userId: Long,
            limit: Int,
            page: Int,
        ): ApiResponse<ProductOfferResponse> =
            handleApi {
                // The status constant is placed between userId and the paging values. The order
                // here is limit, then page, the reverse of getNewestProducts, so callers passing
                // positional arguments must not mix them up.
                publicApi.getUserProducts(userId, PRODUCT_STATUS_PUBLISHED, limit, page)
            }

        suspend fun setProductFavorite(id: Long): ApiResponse<Unit> =
            handleApi {
                api.addProductToFavorites(id)
            }

        suspend fun removeProductFromFavorites(id: Long): ApiResponse<Unit> =
            handleApi {
                api.removeProductFromFavorites(id)
            }

        suspend fun getProvinceList(): ApiResponse<List<Province>> =
            handleApi {
                // The .result field is read inside the handleApi lambda, so the ApiResponse wraps
                // only the inner list and not the envelope.
                api.getProvinceList().result
            }

        // A null provinceId is passed through as-is; this method adds no default or check.
        suspend fun getCityList(provinceId: Int?): ApiResponse<List<City>> =
            handleApi {
                api.getCityList(provinceId).result
            }

        suspend fun getAllCitiesList(): ApiResponse<List<City>> =
            handleApi {
                api.getAllCitiesList().result
            }

        // The category id is a Long here, while createProductOffer takes an Int.
        suspend fun getProductTemplate(categoryId: Long): ApiResponse<Attributes> =
            handleApi {
                api.getProductTemplate(categoryId).result
            }

        suspend fun getDeliveryMethods(): ApiResponse<List<DeliveryMethodResponse>> =
            handleApi {
                api.getDeliveryMethods()
            }

        suspend fun createProductOffer(
            categoryId: Int,
            request: CreateOfferRequest,
        ): ApiResponse<CreateOfferResponse> = handleApi { api.createProductOffer(categoryId, request) }

        suspend fun updateProductOffer(
            productOfferId: Int,
            request: CreateOfferRequest,
        ): ApiResponse<CreateOfferResponse> =
            handleApi {
                api.updateProductOffer(productOfferId, request)
            }

        suspend fun addImageToProductOffer(
            offerId: Int,
            file: File,
        ): ApiResponse<Unit> {
            // A single form part is named "name", carries the file's own name as its filename and
            // has a multipart/form-data media type. OkHttp reads the file contents only when the
            // request is written, which happens during the api call inside handleApi.
            val body =
                MultipartBody
                    .Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "name",
                        file.name,
                        file.asRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    ).build()
            // Only the upload itself is wrapped, so the ApiResponse reports the server call's
            // outcome.
            return handleApi {
                api.addImageToProductOffer(offerId, body)
            }
        }

        suspend fun getProductEditDetails(offerId: Int): ApiResponse<ProductEditResponse> =
            handleApi {
                api.getProductEditDetails(offerId)
            }

        // The return type is fully qualified because another ProductOfferResponse from a different
        // package is already imported.
        suspend fun getProductOfferDetails(
            offerId: Int,
        ): ApiResponse<pl.pritalia.data.model.product.v2.offer.ProductOfferResponse> =
            handleApi {
                publicApi.getProductOfferDetails(offerId)
            }

        suspend fun publishProductOffer(id: Int): ApiResponse<Unit> =
            handleApi {
                api.publishProductOffer(id)
            }

        suspend fun getOrderSummary(productOfferId: Int): ApiResponse<SummaryResponse> =
            handleApi {
                api.getOrderSummary(productOfferId)
            }

        suspend fun buyProduct(
            productOfferId: Int,
            parcelLockerCode: String,
        ): ApiResponse<BuyProductResponse> =
            handleApi {
                // The parcel locker code is wrapped into the request body inside the lambda, just
                // before the call.
                val request = BuyNowRequest(parcelLockerCode)
                api.buyProduct(productOfferId, request)
            }

        suspend fun getPromotingOptions(productId: Int): ApiResponse<List<PromotingOptionsNetwork>> =
            handleApi {
                api.getPromotingOptions(productId)
            }

        // All image ids go in one request, and an empty list is forwarded without a check.
        suspend fun removeImages(imagesIds: List<Int>): ApiResponse<Unit> =
            handleApi {
                api.removeImages(imagesIds)
            }

        suspend fun registerAdClick(adId: Int): ApiResponse<Unit> =
            handleApi {
                // Uses the public client, so recording an ad click goes through the same client as
                // ad loading.
                publicApi.registerPlatformAdClick(adId)
            }
    }
