/*
 * Declares Retrofit suspend endpoints under the public API paths for product data: paged offer
 * lists by owner or by newest, categories, advertisements, offer details and ad click reporting.
 * Each JSON body is decoded into the declared response type.
 */
package pl.pritalia.network.publicApi

import pl.pritalia.data.model.product.ProductAdResponse
import pl.pritalia.data.model.product.ProductCategoryResponse
import pl.pritalia.data.model.product.offer.ProductOfferResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicProductApi {
    /**
     * The leading slash makes the path absolute, so any path in the base URL is dropped and the
     * request starts at the host root.
     */
    @GET("/public-api/product-offer-inpost")
    suspend fun getUserProducts(
        @Query("owner") ownerId: Long,
        @Query("statusName") status: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): ProductOfferResponse


    @GET("/public-api/product-category/")
    suspend fun getProductCategories(): ProductCategoryResponse

    @GET("/public-api/newest-product-offer-inpost")
    suspend fun getNewestProducts(
        @Query("category") category: Long?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ProductOfferResponse

    @GET("/public-api/advertisement")
    suspend fun getProductAd(): ProductAdResponse

    @GET("/v2/public-api/product-offer/{productOfferId}")
    suspend fun getProductOfferDetails(
        @Path(value = "productOfferId") offerId: Int,
    ): pl.pritalia.data.model.product.v2.offer.ProductOfferResponse

    @POST("/public-api/advertisement/click/{id}")
    suspend fun registerPlatformAdClick(
        @Path(value = "id") adId: Int
    ) : Response<Unit>
}
