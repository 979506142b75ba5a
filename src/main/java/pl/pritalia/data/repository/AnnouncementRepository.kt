/*
 * Gives the app one place for its announcement operations. Most methods pass their arguments
 * unchanged to apiService and return its ApiResult. The category lookups instead read
 * synchronously from DBAdapter, limited to CategoryType.ANNOUNCEMENT. apiService, securePrefs and
 * application come from BaseRepository, and fetchTransactionsAnnouncementList is the only method
 * here that checks connectivity before calling the API.
 */
package pl.pritalia.data.repository

import android.app.Application

import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.constants.PromoOrderBy
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.SearchPhrase
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.exception.NoInternetConnectionException

class AnnouncementRepository(application: Application) : BaseRepository(application) {

    suspend fun fetchAnnouncementCategoryList(): ApiResult {
        return apiService.announcementCategoryList()
    }

    suspend fun fetchAnnouncementListForCategory(categoryId: Long, pageNumber: Int, pageLimit: Int): ApiResult {
        return apiService.announcementListForCategory(
            categoryId = categoryId,
            pageNumber = pageNumber,
            pageLimit = pageLimit
        )
    }

    /**
     * The owner id is read from securePrefs under "alias_user_id", and when nothing is stored
     * there the request is sent with 0L.
     */
    suspend fun fetchAnnouncementListForLoggedInUser(): ApiResult {
        return apiService.announcementListForOwner(securePrefs.getLong("alias_user_id", 0L))
    }

    suspend fun fetchAnnouncementFavouriteListForCategory(categoryId: Long, pageNumber: Int, pageLimit: Int): ApiResult {
        return apiService.announcementListForCategory(
            categoryId = categoryId,
            pageNumber = pageNumber,
            pageLimit = pageLimit
        )
    }

    /**
     * These category reads are plain functions on the local DBAdapter store rather than suspend
     * calls, so they run on whatever thread the caller uses.
     */
    fun getAllAnnouncementCategoryList(): List<CategoryItem> {
        return DBAdapter.getAllCategoryList(CategoryType.ANNOUNCEMENT)
    }

    /**
     * id may be null, and it is passed to DBAdapter as is, which decides what a null id returns.
     */
    fun getAnnouncementCategory(id: Long?): CategoryItem? {
        return DBAdapter.getCategory(CategoryType.ANNOUNCEMENT, id)
    }

    fun getAnnouncementCategoryForParentId(parentId: Long?): CategoryItem? {
        return DBAdapter.getCategoryForParentId(CategoryType.ANNOUNCEMENT, parentId)
    }

    fun getAnnouncementCategoryMainList(): List<CategoryItem> {
        return DBAdapter.getCategoryMainList(CategoryType.ANNOUNCEMENT)
    }

    /**
     * add chooses between marking and unmarking the favourite, and the announcement id goes to the
     * API under the name productOfferId.
     */
    suspend fun announcementFavourite(add: Boolean, announcementId: Long): ApiResult {
        return apiService.announcementFavourite(
            add = add,
            productOfferId = announcementId
        )
    }

    suspend fun fetchAnnouncementFavouriteList(pageNumber: Int, pageLimit: Int): ApiResult {
        return apiService.announcementFavouriteList(
            pageNumber = pageNumber,
            pageLimit = pageLimit
        )
    }

    suspend fun announcementDelete(id: Long): ApiResult {
        return apiService.announcementDelete(id = id)
    }

    /**
     * imagesList may be null and is forwarded without any check or copy made here.
     */
    suspend fun announcementCreate(
        announcementItem: AnnouncementItem,
        imagesList: List<ItemImage>?
    ): ApiResult {
        return apiService.announcementCreate(
            announcementItem = announcementItem,
            imagesList = imagesList
        )
    }

    /**
     * New images and images to delete travel in the same request, so one update call covers both
     * changes.
     */
    suspend fun announcementUpdate(
        announcementItem: AnnouncementItem,
        imagesList: List<ItemImage>?,
        removeImagesList: List<ItemImage>?
    ): ApiResult {
        return apiService.announcementUpdate(
            announcementItem = announcementItem,
            imagesList = imagesList,
            removeImagesList = removeImagesList
        )
    }

    suspend fun fetchTransactionsAnnouncementList(onlyPublished: Boolean, pageNumber: Int, pageLimit: Int): ApiResult {
        // Throws NoInternetConnectionException before any request is made, so callers of this
        // method must handle it alongside the ApiResult.
        if (!Networking.isOnline(application)) throw NoInternetConnectionException("No internet connection!")

        return apiService.transactionsAnnouncementList(
            onlyPublished = onlyPublished,
            pageNumber = pageNumber,
            pageLimit = pageLimit
        )
    }

    /**
     * Every filter apart from onlyPublished and the paging values is nullable and forwarded
     * unchanged, leaving the API to decide what a missing filter means.
     */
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
        return apiService.announcementListFiltered(
            category = category,
            locationVoivodeship = locationVoivodeship,
            locationCity = locationCity,
            searchPhrase = searchPhrase,
            sortOrder = sortOrder,
            promoOrderBy = promoOrderBy,
            onlyPublished = onlyPublished,
            page = page,
            limitPerPage = limitPerPage
        )
    }

    suspend fun fetchAnnouncementSingle(id: Long): ApiResult {
        return apiService.announcementSingle(id)
    }

    suspend fun fetchAnnouncementDetailsActivityInformation(announcementId: Long): ApiResult {
        return apiService.announcementDetailsActivityInformation(announcementId)
    }

    suspend fun orderChargeDetailsList(onlyNormal: Boolean): ApiResult {
        // onlyNormal picks exactly one charge type: true gives ANNOUNCEMENT_PUBLISH and false
        // gives ANNOUNCEMENT_PUBLISH_EXTEND.
        val chargeTypes = if (onlyNormal) {
            listOf(OrderChargeType.ANNOUNCEMENT_PUBLISH.type)
        } else {
            listOf(OrderChargeType.ANNOUNCEMENT_PUBLISH_EXTEND.type)
        }
        // The types are sent as one comma-joined string, and with a single element that string is
        // just the type value, with no comma.
        return apiService.orderChargeDetailsList(chargeTypes.joinToString(","))
    }

    /**
     * Services are attached within the ANNOUNCEMENT category scope, and idsList may be null.
     */
    suspend fun addServices(productId: Long, idsList: List<Long>?): ApiResult {
        return apiService.addServices(CategoryType.ANNOUNCEMENT, productId,idsList)
    }

    suspend fun availableCharges(itemId: Long): ApiResult {
        return apiService.availableCharges(CategoryType.ANNOUNCEMENT, itemId)
    }
}
