package pl.pritalia.util.api

import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.data.constants.ProductOfferListType
import pl.pritalia.data.constants.PromoOrderBy
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.SearchPhrase
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

/**
 * Builds the name/value body for each listing request and passes it, with the URL parts and
 * headers, to announcementList or productList.
 */
class ApiRequestHandler : CoroutineScope {

    @Synchronized
    suspend fun announcementListFiltered(
        category: CategoryItem?,
        locationVoivodeship: LocationProvince?,
        locationCity: LocationCity?,
        searchPhrase: SearchPhrase?,
        sortOrder: SortOrderItem?,
        promoOrderBy: PromoOrderBy?,
        onlyPublished: Boolean,
        page: Int,
        limitPerPage: Int
    ): ApiResult {
        val requestTag = "announcementListFilteredTAG"
        Log.d(requestTag, "category -> $category")
        Log.d(requestTag, "searchPhrase -> $searchPhrase")
        Log.d(requestTag, "sortOrder -> $sortOrder")
        Log.d(requestTag, "promoOrderBy -> $promoOrderBy")
        Log.d(requestTag, "page -> $page")
        Log.d(requestTag, "limitPerPage -> $limitPerPage")

        // This is -1 when no user id is stored.
        var userId = securePrefs.getLong(
            "alias_user_id", -1
        )

        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.onlyPublished(),
                onlyPublished
            )
        )

        // The query pair is sent only when the phrase exists and Base.isNull rejects its text.
        if (searchPhrase != null && !Base.isNull(searchPhrase.text)) {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.query(),
                    searchPhrase.text
                )
            )
        }

        if (category != null) {
            // A category whose id is null adds no category filter, the same as passing no
            // category.
            category.id?.let { categoryId ->
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.category(),
                        categoryId
                    )
                )
            }
        }
        // The direction is sent as 1 for DESCENDING and 0 for any other direction. It is omitted
        // when sortOrder or its direction is null.
        sortOrder?.direction?.let { direction ->
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Values.desc(),
                    if (direction == OrderDirection.DESCENDING) 1 else 0
                )
            )
        }
        sortOrder?.by?.let { orderBy ->
            Log.d(requestTag, "sortOrder 1")
            // This when has no else branch, so a new OrderBy constant will not compile until it is
            // mapped here.
            val fixedOrderBy = when (orderBy) {
                OrderBy.PRICE -> SecretKeyProvider.API.Fields.price()
                OrderBy.CREATED_AT -> SecretKeyProvider.API.Fields.createdAt()
                OrderBy.ID -> SecretKeyProvider.API.Fields.id()
            }
            Log.d(requestTag, "sortOrder // orderBy -> $fixedOrderBy")

            // With both set, the order value is the promo value, a comma, then the field name,
            // e.g. promo value V and PRICE give "V,<price field>". Promo always comes first.
            if (promoOrderBy != null) {
                Log.d(requestTag, "sortOrder 2")
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.order(),
                        "${promoOrderBy.value},$fixedOrderBy"
                    )
                )
            } else {
                Log.d(requestTag, "sortOrder 3")
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.order(),
                        fixedOrderBy
                    )
                )
            }
        } ?: run {
            Log.d(requestTag, "sortOrder 4")
            promoOrderBy?.let {
                bodyParamsList.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.order(),
                        it.value
                    )
                )
            }
        }
        // The province and city filters are independent, and either or both may be sent.
        if (locationVoivodeship != null) {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.province(),
                    locationVoivodeship.id
                )
            )
        }

        if (locationCity != null) {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.city(),
                    locationCity.id
                )
            )
        }

        // Page and limit are always sent, whatever filters are present.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                page
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                limitPerPage
            )
        )

        return announcementList(
            urlParts = arrayOf(
                url,
                SecretKeyProvider.API.Url.announcement(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(
                requestTag
            ),
            requestTag = requestTag,
            cacheResponse = false
        )
    }

    @Synchronized
    suspend fun newestProductList(
        categoryId: Long?,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        // With a null categoryId the list is not filtered by category.
        categoryId?.let {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.category(),
                    categoryId
                )
            )
        }
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                pageLimit
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                pageNumber
            )
        )

        val requestTag = "newestProductListTAG"
        // The base part is publicMain() here rather than url, which the announcement and
        // bought-product requests use.
        return productList(
            urlParts = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.newestProductOffer(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(requestTag),
            requestTag = requestTag,
            cacheResponse = false
        )
    }

    @Synchronized
    suspend fun productListForCategory(
        categoryId: Long?,
        promoOrderBy: PromoOrderBy?,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        val userId = securePrefs.getLong(
            "alias_user_id", -1
        )

        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        // With a null categoryId the list is not filtered by category.
        categoryId?.let {
            bodyParamsList.add(
                NameValuePair(
                    SecretKeyProvider.API.Fields.category(),
                    categoryId
                )
            )
        }
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                pageLimit
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                pageNumber
            )
        )
        // This method requires promoOrderBy. A null throws here before any request is built.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.order(),
                promoOrderBy!!.value
            )
        )

        val requestTag = "productListForCategoryTAG"
        val listType = ProductOfferListType.FOR_CATEGORY
        return productList(
            urlParts = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.productOffer(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(requestTag),
            requestTag = requestTag,
            cacheResponse = false
        )
    }

    @Synchronized
    suspend fun transactionsAnnouncementList(
        onlyPublished: Boolean,
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        val userId = securePrefs.getLong(
            "alias_user_id", -1
        )

        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        // The owner is the stored user id. When none is stored, -1 is sent as the owner.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.owner(),
                userId
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.limit(),
                pageLimit
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.page(),
                pageNumber
            )
        )
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.onlyPublished(),
                onlyPublished
            )
        )

        val requestTag = "transactionsAnnouncementListTAG"
        return announcementList(
            urlParts = arrayOf(
                url,
                SecretKeyProvider.API.Url.announcement(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(
                requestTag
            ),
            requestTag = requestTag,
            cacheResponse = false
        )
    }

    @Synchronized
    suspend fun transactionsProductBoughtList(
    ): ApiResult {
        val userId = securePrefs.getLong(
            "alias_user_id", -1
        )

        // PARAMS
        val bodyParamsList = mutableListOf<NameValuePair>()
        // The buyer is the stored user id, or -1 when none is stored. No page or limit is sent, so
        // this request has no paging parameters.
        bodyParamsList.add(
            NameValuePair(
                SecretKeyProvider.API.Fields.buyer(),
                userId
            )
        )

        val requestTag = "transactionsProductBoughtListTAG"
        return productList(
            urlParts = arrayOf(
                url,
                SecretKeyProvider.API.Url.productOffer(),
                File.separator
            ),
            bodyParamsList = bodyParamsList,
            headerList = getPreparedHeaderList(
                requestTag
            ),
            requestTag = requestTag,
            cacheResponse = false
        )
    }

}
