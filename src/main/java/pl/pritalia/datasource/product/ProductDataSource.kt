/*
 * Exposes product, offer, favorites, ad and listing operations as suspend functions, each wrapping
 * a single call on one of two injected service interfaces inside apiCall with the shared Json
 * instance, so every result comes back as an ApiResponse. Some methods unwrap nested fields such
 * as result, items or productOffer before returning. The paged listing methods follow one pattern:
 * the nullable descending flag becomes 1, 0 or null, the page size is fixed at 30, and a null
 * attributes map becomes an empty one. The class keeps no mutable state, so calls are independent
 * and need no set order.
 */
package pl.pritalia.datasource.product

import java.io.File
import java.util.HashMap

import javax.inject.Inject

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import pl.pritalia.datasource.util.apiCall
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.model.common.location.SimpleProductNetwork
import pl.pritalia.model.product.request.AskForPriceOldRequest
import pl.pritalia.model.product.request.BuyNowRequest
import pl.pritalia.model.product.request.CreateOfferRequest
import pl.pritalia.model.product.response.BuyProductNetwork
import pl.pritalia.model.product.response.CategoryNetwork
import pl.pritalia.model.product.response.CreateOfferNetwork
import pl.pritalia.model.product.response.HotOffersSectionsNetwork
import pl.pritalia.model.product.response.PlatformAdNetwork
import pl.pritalia.model.product.response.assistants.AssistantOffersNetwork
import pl.pritalia.model.product.response.assistants.AssistantSectionNetwork
import pl.pritalia.model.product.response.attributes.AttributesNetwork
import pl.pritalia.model.product.response.delivery.DeliveryMethodNetwork
import pl.pritalia.model.product.response.details.ProductNetwork
import pl.pritalia.model.product.response.summary.ProductSummaryNetwork
import pl.pritalia.model.product.response.temp._ProductDetails
import pl.pritalia.model.product.response.template.ProductAttributesNetwork
import pl.pritalia.model.product.response.user.ProductOffer
import pl.pritalia.retrofit.product.ProductApi
import pl.pritalia.retrofit.product.ProductPublicApi

/**
 * Which of api or publicApi a method uses decides which endpoint set it reaches, so moving a call
 * between them changes behaviour, not just wiring.
 */
class ProductDataSource @Inject constructor(
    private val api: ProductApi,
    private val publicApi: ProductPublicApi,
    private val json: Json,
) {

    suspend fun getProductDetails(productId: Int): ApiResponse<ProductNetwork> = apiCall(json) {
        publicApi.getProductOfferDetails(productId)
    }

    suspend fun getAttributesTemplate(categoryId: Int): ApiResponse<ProductAttributesNetwork> = apiCall(json) {
        // Only the result field of the response is returned, so the outer wrapper's other fields
        // are dropped before apiCall wraps the value.
        api.getAttributesTemplate(categoryId).result
    }

    suspend fun getDeliveryMethods(): ApiResponse<List<DeliveryMethodNetwork>> = apiCall(json) {
        api.getDeliveryMethods()
    }

    suspend fun createProductOffer(categoryId: Int, request: CreateOfferRequest): ApiResponse<CreateOfferNetwork> = apiCall(json) {
        api.createProductOffer(categoryId, request)
    }

    suspend fun addImageToProduct(productId: Int, file: File): ApiResponse<Unit> = apiCall(json) {
        // Builds a form body with a single part named "name", using the file's own name as
        // filename and "multipart/form-data" as the part's media type; asRequestBody streams the
        // file only when the request is written, so the file must still exist when the call runs.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                name = "name",
                filename = file.name,
                body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
            .build()
        api.addImageToProductOffer(productId, requestBody)
    }

    suspend fun publishProduct(productId: Int): ApiResponse<Unit> = apiCall(json) {
        api.publishProduct(productId)
    }

    suspend fun getProductOrderSummary(productId: Int): ApiResponse<ProductSummaryNetwork> = apiCall(json) {
        api.getProductOrderSummary(productId)
    }

    suspend fun buyProduct(productId: Int, request: BuyNowRequest): ApiResponse<BuyProductNetwork> = apiCall(json) {
        api.buyProduct(productId, request)
    }

    suspend fun getPlatformAds(): ApiResponse<List<PlatformAdNetwork>> = apiCall(json) {
        api.getPlatformAds().result
    }

    suspend fun registerPlatformAdClick(adId: Int): ApiResponse<Unit> = apiCall(json) {
        api.registerPlatformAdClick(adId)
    }

    suspend fun getUserProducts(userId: Int, limit: Int, page: Int): ApiResponse<List<ProductOffer>> = apiCall(json) {
        // Always asks for the "published" status, forwards limit and page unchanged, and returns
        // only the items list from the paged result.
        publicApi.getUserProducts(userId, PRODUCT_STATUS_PUBLISHED, limit, page).result.items
    }

    suspend fun addProductToFavorites(id: Int): ApiResponse<Unit> = apiCall(json) {
        api.addProductToFavorites(id)
    }

    suspend fun removeProductFromFavorites(id: Int): ApiResponse<Unit> = apiCall(json) {
        api.removeProductFromFavorites(id)
    }

    suspend fun askForPrice(productId: Int, price: Long): ApiResponse<Unit> = apiCall(json) {
        // toInt() keeps only the low 32 bits of the Long, so prices above 2147483647 wrap; for
        // example 2147483648 becomes -2147483648.
        api.askForPriceOld(AskForPriceOldRequest(productId, price.toInt()))
    }

    suspend fun getNewestProductsShort(): ApiResponse<List<SimpleProductNetwork>> = apiCall(json) {
        publicApi.getNewestProductsShort()
    }

    suspend fun getAssistantSections(): ApiResponse<List<AssistantSectionNetwork>> = apiCall(json) {
        api.getAssistantSections()
    }

    suspend fun getOffersForAssistant(
        assistantCode: String,
        page: Int,
        province: Int? = null,
        city: Int? = null,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        query: String? = null,
        sortOrder: String? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
    ): ApiResponse<AssistantSectionNetwork> = apiCall(json) {
        // Turns the three-state flag into an integer code: true gives 1, false gives 0, and null
        // stays null so no sort direction is sent.
        val desc = when (descending) {
            true -> 1
            false -> 0
            null -> null
        }
        // The page size is fixed at 30 and cannot be changed by callers; a null attributes map is
        // sent as an empty map via orEmpty.
        api.getOffersForAssistant(
            assistantCode, page, 30,
            province, city, minPrice, maxPrice,
            query, sortOrder, desc, category,
            attributes.orEmpty(),
        )
    }

    /**
     * Unlike getProductDetails, this method goes through a different public endpoint and unwraps
     * result.productOffer, returning the older _ProductDetails shape.
     */
    @Deprecated("This is old method to fetch product details. After ProductDetailsScreen refactor use getProductDetails method.")
    suspend fun getProductDetailsTemp(productId: Int): ApiResponse<_ProductDetails> = apiCall(json) {
        publicApi.getProductDetails(productId).result.productOffer
    }

    suspend fun getShortHotOffers(): ApiResponse<List<HotOffersSectionsNetwork>> = apiCall(json) {
        publicApi.getShortHotOffers()
    }

    suspend fun getAllHotOffers(
        id: Int,
        page: Int,
        province: Int? = null,
        city: Int? = null,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        query: String? = null,
        sortOrder: String? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
    ): ApiResponse<AssistantOffersNetwork> = apiCall(json) {
        // Uses the same mapping as the assistant listing (true is 1, false is 0, null stays null),
        // only written in a different order.
        val desc = when (descending) {
            false -> 0
            true -> 1
            null -> null
        }
        // Same argument layout as getOffersForAssistant, with the hot-offers section id in place
        // of the assistant code; the 30 is the fixed page size.
        publicApi.getAllHotOffers(
            id,
            page,
            30,
            province,
            city,
            minPrice,
            maxPrice,
            query,
            sortOrder,
            desc,
            category,
            attributes.orEmpty(),
        )
    }

    suspend fun getPublishedProducts(
        page: Int,
        province: Int? = null,
        city: Int? = null,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        query: String? = null,
        sortOrder: String? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
    ): ApiResponse<AssistantOffersNetwork> = apiCall(json) {
        // Same descending-to-integer mapping as the other listing methods.
        val desc = when (descending) {
            true -> 1
            false -> 0
            null -> null
        }
        // This listing takes no section id, so page comes first and is followed by the fixed page
        // size of 30.
        publicApi.getPublishedProducts(
            page,
            30,
            province,
            city,
            minPrice,
            maxPrice,
            query,
            sortOrder,
            desc,
            category,
            attributes.orEmpty(),
        )
    }

    suspend fun getNewestProducts(
        page: Int,
        province: Int? = null,
        city: Int? = null,
        minPrice: Int? = null,
        maxPrice: Int? = null,
        query: String? = null,
        sortOrder: String? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
    ): ApiResponse<AssistantOffersNetwork> = apiCall(json) {
        // Same mapping again; it has to stay in step with the other listings so that sorting
        // behaves the same across screens.
        val desc = when (descending) {
            true -> 1
            false -> 0
            null -> null
        }
        // Arguments are positional and in the same order as getPublishedProducts, so swapping
        // minPrice and maxPrice or similar mistakes would not be caught by the compiler.
        publicApi.getNewestProducts(page, 30, province, city, minPrice, maxPrice, query, sortOrder, desc, category, attributes.orEmpty())
    }

    /**
     * The status constant is private and used only by getUserProducts.
     */
    private companion object {
        @Deprecated("")
        const val PRODUCT_STATUS_PUBLISHED = "published"
    }

    suspend fun getProductCategories(): ApiResponse<List<CategoryNetwork>> = apiCall(json) {
        publicApi.getProductCategories()
    }

    /**
     * Fetches the public attribute definitions for a category, unlike getAttributesTemplate, which
     * calls api and unwraps result.
     */
    suspend fun getProductAttributes(categoryId: Int): ApiResponse<AttributesNetwork> = apiCall(json) {
        publicApi.getProductAttributes(categoryId)
    }
}
