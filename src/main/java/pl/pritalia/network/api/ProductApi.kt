/*
 * Declares the Retrofit calls for product offers: reading and editing offers, favourites, the
 * buy-now summary and purchase, promotion options, delivery methods, location lists, category
 * templates and image handling. Older /api paths and /v2/user-api paths exist side by side. Offer
 * ids are Long on the older read and favourite calls but Int on most v2 calls, so callers convert
 * between the two.
 */
package pl.pritalia.network.api

import kotlin.Unit
import okhttp3.MultipartBody
import pl.pritalia.data.model.deliveryMethods.DeliveryMethodResponse
import pl.pritalia.data.model.product.BuyProductResponse
import pl.pritalia.data.model.product.attributes.ProductAttributesResponse
import pl.pritalia.data.model.product.city.CityResponse
import pl.pritalia.data.model.product.create.BuyNowRequest
import pl.pritalia.data.model.product.create.CreateOfferRequest
import pl.pritalia.data.model.product.create.CreateOfferResponse
import pl.pritalia.data.model.product.promote.PromotingOptionsNetwork
import pl.pritalia.data.model.product.province.ProvinceResponse
import pl.pritalia.data.model.product.single.SingleProductResponse
import pl.pritalia.data.model.product.summary.SummaryResponse
import pl.pritalia.data.model.product.v2.offer.ProductEditResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApi {

    /**
     * This read call and the favourite calls take the offer id as a Long, unlike the Int-keyed v2
     * calls further down.
     */
    @GET("/api/product-offer/{productOfferId}")
    suspend fun getProduct(@Path("productOfferId") productId: Long): SingleProductResponse

    /**
     * Adding and removing a favourite share one path and differ only by POST versus DELETE.
     */
    @POST("/api/product-offer/favorite/{id}")
    suspend fun addProductToFavorites(@Path("id") id: Long): Response<Unit>

    @DELETE("/api/product-offer/favorite/{id}")
    suspend fun removeProductFromFavorites(@Path("id") id: Long): Response<Unit>

    @GET("/v2/user-api/product-offer/{productOfferId}/buy-now-summary")
    suspend fun getOrderSummary(@Path("productOfferId") productOfferId: Int): SummaryResponse

    @GET("/v2/user-api/shipping-methods")
    suspend fun getDeliveryMethods(): List<DeliveryMethodResponse>

    /**
     * Shares the charge/product-offer path prefix with OrderApi's promotion summary and buy calls.
     */
    @GET("/v2/user-api/charge/product-offer/{productOfferId}/available-charges")
    suspend fun getPromotingOptions(@Path("productOfferId") productId: Int): List<PromotingOptionsNetwork>

    @GET("/api/province")
    suspend fun getProvinceList(): ProvinceResponse

    @GET("/api/city")
    suspend fun getAllCitiesList(): CityResponse

    /**
     * Retrofit rejects a null path parameter, so a null provinceId fails before any request is
     * sent.
     */
    @GET("/api/city/{provinceId}")
    suspend fun getCityList(@Path("provinceId") provinceId: Int?): CityResponse

    @GET("/api/product-template/{categoryId}")
    suspend fun getProductTemplate(@Path("categoryId") categoryId: Long): ProductAttributesResponse

    @GET("/v2/user-api/product-offer/{productOfferId}/edit")
    suspend fun getProductEditDetails(@Path("productOfferId") offerId: Int): ProductEditResponse

    /**
     * Uses the same request and response types as BasketApi.createBasketOrder, but buys a single
     * offer.
     */
    @POST("/v2/user-api/product-offer/{productOfferId}/buy-now")
    suspend fun buyProduct(@Path("productOfferId") productOfferId: Int, @Body request: BuyNowRequest): BuyProductResponse

    /**
     * Create and update share CreateOfferRequest and CreateOfferResponse; create is keyed by
     * category id, update by offer id.
     */
    @POST("/v2/user-api/product-category/{productCategoryId}/product-offer")
    suspend fun createProductOffer(@Path("productCategoryId") categoryId: Int, @Body request: CreateOfferRequest): CreateOfferResponse

    @PUT("/v2/user-api/product-offer/{productOfferId}")
    suspend fun updateProductOffer(
        @Path("productOfferId") productOfferId: Int,
        @Body request: CreateOfferRequest
    ): CreateOfferResponse

    /**
     * Retrofit repeats the ids query parameter once per list element, and this POST has no body.
     */
    @POST("/api/product-offer/delete-images")
    suspend fun removeImages(@Query("ids") images: List<Int>): Response<Unit>

    @POST("/v2/user-api/product-offer/{productOfferId}/image")
    suspend fun addImageToProductOffer(
        @Path("productOfferId") offerId: Int,
        @Body image: MultipartBody
    ): Response<Unit>

    /**
     * Publishing goes through the older republish endpoint.
     */
    @POST("/api/product-offer/republish/{productOfferId}")
    suspend fun publishProductOffer(@Path("productOfferId") offerId: Int): Response<Unit>
}
