/*
 * Declares product endpoints: assistant offer listings, attribute templates, delivery methods,
 * creating an offer and uploading its images, buying, price proposals, favorites, republishing,
 * the order summary and platform ads. ProductModule builds it from the default Retrofit instance.
 * Calls that return Retrofit's Response leave the status for the caller to check, while those
 * returning a model or nothing throw on a non-2xx status.
 */
package pl.pritalia.retrofit.product

import okhttp3.MultipartBody
import pl.pritalia.model.common.ResponseWrapper
import pl.pritalia.model.product.request.AskForPriceOldRequest
import pl.pritalia.model.product.request.AskForPriceRequest
import pl.pritalia.model.product.request.BuyNowRequest
import pl.pritalia.model.product.request.CreateOfferRequest
import pl.pritalia.model.product.response.BuyProductNetwork
import pl.pritalia.model.product.response.CreateOfferNetwork
import pl.pritalia.model.product.response.PlatformAdNetwork
import pl.pritalia.model.product.response.assistants.AssistantSectionNetwork
import pl.pritalia.model.product.response.delivery.DeliveryMethodNetwork
import pl.pritalia.model.product.response.summary.ProductSummaryNetwork
import pl.pritalia.model.product.response.template.ProductAttributesTemplateNetwork
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductApi {

    @GET("/v2/user-api/product-offer/parent-assistant-short-offers")
    suspend fun getAssistantSections(): List<AssistantSectionNetwork>

    @GET("/v2/user-api/product-offer/parent-assistant-offers-list/{assistantCode}")
    suspend fun getOffersForAssistant(
        @Path("assistantCode") assistantCode: String,
        @Query("page") page: Int,
        @Query("limit") size: Int,
        @Query("province") province: Int?,
        @Query("city") city: Int?,
        @Query("minPrice") minPrice: Int?,
        @Query("maxPrice") maxPrice: Int?,
        @Query("query") query: String?,
        @Query("order") sortOrder: String?,
        @Query("desc") descending: Int?,
        @Query("category") category: Int?,
        @QueryMap attributes: Map<String, String>,
    ): AssistantSectionNetwork

    @GET("/api/product-template/{categoryId}")
    suspend fun getAttributesTemplate(
        @Path("categoryId") categoryId: Int,
    ): ProductAttributesTemplateNetwork

    @GET("/v2/user-api/shipping-methods")
    suspend fun getDeliveryMethods(): List<DeliveryMethodNetwork>

    /**
     * The category goes in the path, and the offer fields go in the converted request body.
     */
    @POST("/v2/user-api/product-category/{productCategoryId}/product-offer")
    suspend fun createProductOffer(
        @Path("productCategoryId") categoryId: Int,
        @Body request: CreateOfferRequest,
    ): CreateOfferNetwork

    /**
     * MultipartBody is already an OkHttp RequestBody, so Retrofit sends it unconverted, and the
     * caller must build every part. The status comes back in Response rather than being thrown.
     */
    @POST("/v2/user-api/product-offer/{productOfferId}/image")
    suspend fun addImageToProductOffer(
        @Path("productOfferId") offerId: Int,
        @Body image: MultipartBody,
    ): Response<Unit>

    @POST("/v2/user-api/product-offer/{productOfferId}/buy-now")
    suspend fun buyProduct(
        @Path("productOfferId") productOfferId: Int,
        @Body request: BuyNowRequest,
    ): BuyProductNetwork

    @POST("/v2/user-api/product-offer/{productOfferId}/price-proposal/create")
    suspend fun askForPrice(
        @Path("productOfferId") productId: Int,
        @Body request: AskForPriceRequest,
    ): Response<Unit>

    /**
     * Unlike askForPrice, this call declares no result, so a failed status is thrown rather than
     * returned.
     */
    @POST("/api/product-offer-inpost/price-proposal")
    suspend fun askForPriceOld(@Body request: AskForPriceOldRequest)

    /**
     * addProductToFavorites and removeProductFromFavorites share one path, and only POST versus
     * DELETE decides the action.
     */
    @POST("/api/product-offer/favorite/{id}")
    suspend fun addProductToFavorites(
        @Path("id") id: Int,
    ): Response<Unit>

    @DELETE("/api/product-offer/favorite/{id}")
    suspend fun removeProductFromFavorites(
        @Path("id") id: Int,
    ): Response<Unit>

    /**
     * Sends only offerId in the republish path segment, with no request body.
     */
    @POST("/api/product-offer/republish/{productOfferId}")
    suspend fun publishProduct(
        @Path("productOfferId") offerId: Int,
    ): Response<Unit>

    @GET("/v2/user-api/product-offer/{productOfferId}/buy-now-summary")
    suspend fun getProductOrderSummary(
        @Path("productOfferId") productOfferId: Int,
    ): ProductSummaryNetwork

    @GET("/public-api/advertisement")
    suspend fun getPlatformAds(): ResponseWrapper<List<PlatformAdNetwork>>

    @POST("/public-api/advertisement/click/{id}")
    suspend fun registerPlatformAdClick(
        @Path("id") adId: Int,
    ): Response<Unit>

}
