/*
 * Declares public catalogue endpoints: hot offer sections and their paged lists, newest and
 * published offers, categories, attribute templates, offer details and a user's offers.
 * ProductModule builds it from the Retrofit instance named "public". The three paged listings
 * share one filter set, with null filters left out of the URL and attribute entries added as extra
 * query parameters.
 */
package pl.pritalia.retrofit.product

import pl.pritalia.model.common.location.SimpleProductNetwork
import pl.pritalia.model.product.response.CategoryNetwork
import pl.pritalia.model.product.response.HotOffersSectionsNetwork
import pl.pritalia.model.product.response.assistants.AssistantOffersNetwork
import pl.pritalia.model.product.response.attributes.AttributesNetwork
import pl.pritalia.model.product.response.details.ProductNetwork
import pl.pritalia.model.product.response.temp._ProductDetailsResponse
import pl.pritalia.model.product.response.user.ProductOfferResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductPublicApi {

    @GET("/v2/public-api/short-custom-hot-product-offers")
    suspend fun getShortHotOffers(): List<HotOffersSectionsNetwork>

    /**
     * For example, id=5, page=1 and size=30, with every other filter null and attributes empty,
     * give custom-hot-product-offers-list/5?page=1&limit=30.
     */
    @GET("/v2/public-api/custom-hot-product-offers-list/{id}")
    suspend fun getAllHotOffers(
        @Path("id") id: Int,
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
    ): AssistantOffersNetwork


    @GET("/v2/public-api/product-offer/short-newest")
    suspend fun getNewestProductsShort(): List<SimpleProductNetwork>

    /**
     * Takes the same filters as getAllHotOffers but no section id, and size is sent as limit and
     * descending as desc.
     */
    @GET("/v2/public-api/product-offer/newest")
    suspend fun getNewestProducts(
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
    ): AssistantOffersNetwork

    /**
     * Takes the identical filter set to getNewestProducts, and only the endpoint path differs.
     */
    @GET("/v2/public-api/paginated-product-offers/published")
    suspend fun getPublishedProducts(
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
    ): AssistantOffersNetwork

    @GET("/v2/public-api/product-categories")
    suspend fun getProductCategories(): List<CategoryNetwork>

    @GET("/v2/public-api/product-template/{categoryId}")
    suspend fun getProductAttributes(
        @Path("categoryId") categoryId: Int,
    ): AttributesNetwork

    @GET("/v2/public-api/product-offer/{productOfferId}")
    suspend fun getProductOfferDetails(
        @Path("productOfferId") productId: Int,
    ): ProductNetwork

    /**
     * This path has no leading slash, so it resolves under the base URL's own path, while the
     * leading-slash paths here resolve from the host root.
     */
    @GET("public-api/product-offer-inpost/{id}")
    suspend fun getProductDetails(
        @Path("id") productId: Int,
    ): _ProductDetailsResponse

    /**
     * All four parameters are non-null, so each is always sent; ownerId=7, limit=10 and page=1
     * give owner=7&statusName=...&limit=10&page=1.
     */
    @GET("/public-api/product-offer-inpost")
    suspend fun getUserProducts(
        @Query("owner") ownerId: Int,
        @Query("statusName") status: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): ProductOfferResponse
}
