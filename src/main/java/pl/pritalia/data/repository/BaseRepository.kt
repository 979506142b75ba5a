/*
 * Shared repository base that joins local category and forbidden-word lookups in DBAdapter with
 * remote calls through a lazily built ApiService. refresh, healthCheck and fetchForbiddenWords
 * check connectivity first and throw NoInternetConnectionException when offline, while the other
 * API calls go straight to apiService. Category navigation fetches a list for a type and
 * direction, may put a "show all" entry first, and decides whether search results should open.
 * When results open for a named category with a non-negative id, the display is logged to two
 * analytics loggers.
 */
package pl.pritalia.data.repository

import android.app.Application
import android.util.Log

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences

import java.util.Locale

import org.apache.commons.lang3.LocaleUtils

import pl.pritalia.R
import pl.pritalia.data.constants.CategoryDirection
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ShowAllCategoryItem
import pl.pritalia.util.AFEventLogger
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.FBEventLogger
import pl.pritalia.util.PermissionHelper
import pl.pritalia.util.api.ApiRequestHandler
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.api.ApiService
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

open class BaseRepository(val application: Application) {
	/**
	 * Built on first access, so subclasses only create the service if a call needs it.
	 */
	protected val apiService by lazy { ApiService(application) }
	protected val securePrefs by lazy { SecurePreferences.getInstance() }
	protected val permissionHelper by lazy { PermissionHelper(application.applicationContext) }
	
	/**
	 * Resolved once and used both to build the show-all item and to recognise it by name in
	 * getCategoryListForDirection.
	 */
	private val showAllText by lazy { application.getString(R.string.show_all) }
	
	/**
	 * Passes every argument through unchanged and does no connectivity check of its own.
	 */
	@Throws(NoInternetConnectionException::class)
	suspend fun mosquitoLogEntry(
			url: String?,
			statusCode: Int,
			message: String?,
			responseText: String?,
			sentHeaderParameters: List<NameValuePair>?,
			sentBodyParameters: List<NameValuePair>?
	) = ApiRequestHandler.mosquitoLogEntry(
			url,
			statusCode,
			message,
			responseText,
			sentHeaderParameters,
			sentBodyParameters
	)
	
	/**
	 * An offline device throws here instead of returning an ApiResult, so callers must catch
	 * NoInternetConnectionException.
	 */
	suspend fun refresh(): ApiResult =
			if (!Networking.isOnline(application)) {
				throw NoInternetConnectionException("No internet connection!")
			} else {
				apiService.refresh()
			}
	
	suspend fun healthCheck(): ApiResult =
			if (!Networking.isOnline(application)) {
				throw NoInternetConnectionException("No internet connection!")
			} else {
				apiService.healthCheck()
			}
	
	suspend fun fetchForbiddenWords(): ApiResult =
			if (!Networking.isOnline(application)) {
				throw NoInternetConnectionException("No internet connection!")
			} else {
				apiService.forbiddenWords()
			}
	
	/**
	 * Read from DBAdapter on every access; nothing is cached here.
	 */
	val forbiddenWords: List<String>
		get() = DBAdapter.getForbiddenWordsList()
	
	suspend fun hasForbiddenWords(): Boolean = DBAdapter.getForbiddenWordsList().isNotEmpty()
	
	fun textContainsForbiddenWords(
			text: String,
			ignoreCase: Boolean = true
	): Boolean {
		// Read into a local once, so each check queries the stored list a single time.
		val forbiddenWordsList = forbiddenWords
		// The match is a plain substring test, so with list ["bad"] and ignoreCase true, "BADGE"
		// returns true. The first matching word ends the search.
		return when {
			forbiddenWordsList.isNullOrEmpty() -> false
			else -> !Base.isNull(forbiddenWordsList.firstOrNull { text.contains(it, ignoreCase = ignoreCase) })
		}
	}
	
	/**
	 * The locale pairs Polish with the given country, so the country name comes out in Polish.
	 * Returns null when Base.isNull rejects the code.
	 */
	protected open fun getCountryNameFromCode(countryCode: String): String? {
		if (Base.isNull(countryCode)) {
			return null
		}
		val locale = Locale("pl", countryCode)
		val plLocale = LocaleUtils.toLocale(locale.language)
		// If no Polish locale is resolved, the name falls back to the device's default display
		// language.
		return if (Base.isNull(plLocale)) locale.displayCountry else locale.getDisplayCountry(plLocale)
	}
	
	fun getCategoryEntriesCount(type: CategoryType,
								id: Long,
								parentId: Long): Int {
		return DBAdapter.getCategoryEntriesCount(type, id, parentId)
	}
	
	/**
	 * Fixes the type to PRODUCT; the parentId may be null and is passed to DBAdapter as is.
	 */
	fun getProductOfferCategoryParentCategory(parentId: Long?) = getParentCategory(
			CategoryType.PRODUCT,
			parentId
	)
	
	fun getAnnouncementParentCategory(parentId: Long?) = getParentCategory(
			CategoryType.ANNOUNCEMENT,
			parentId
	)
	
	fun getParentCategory(type: CategoryType,
								  parentId: Long?): CategoryItem? {
		return DBAdapter.getParentCategory(
				type,
				parentId
		)
	}
	
	fun getCategoryListForParentId(
			type: CategoryType,
			direction: CategoryDirection,
			selectedCategory: CategoryItem?
	): List<CategoryItem> {
		return DBAdapter.getCategoryListForParentId(
				type,
				direction,
				selectedCategory
		)
	}
	
	fun getAnnouncementCategoryListForParentId(direction: CategoryDirection,
															selectedCategory: CategoryItem?): List<CategoryItem> {
		return getCategoryListForParentId(
				CategoryType.ANNOUNCEMENT,
				direction,
				selectedCategory
		)
	}
	
	fun getProductOfferCategoryListForParentId(
			direction: CategoryDirection,
			selectedCategory: CategoryItem?
	): List<CategoryItem> {
		return getCategoryListForParentId(
				CategoryType.PRODUCT,
				direction,
				selectedCategory
		)
	}
	
	suspend fun listForUser(
			type: CategoryType,
			userId: Long,
			categoryId: Long?
	): ApiResult {
		return apiService.listForUser(
				type,
				userId,
				categoryId
		)
	}
	
	/**
	 * The when has no else branch, so it must name every CategoryType value. Each branch sends its
	 * charge codes as one comma-joined string, for example "a,b".
	 */
	suspend fun orderChargeDetailsList(type: CategoryType): ApiResult = when (type) {
		CategoryType.PRODUCT -> apiService.orderChargeDetailsList(
						arrayOf(
								OrderChargeType.PRODUCT_OFFER_PROVISION.type,
								OrderChargeType.PRODUCT_OFFER_HIGHLIGHT.type,
								OrderChargeType.PRODUCT_OFFER_HIGHLIGHT_EXTEND.type,
								OrderChargeType.PRODUCT_OFFER_PROMOTE.type,
								OrderChargeType.PRODUCT_OFFER_PROMOTE_EXTEND.type
						).joinToString(",")
		)
		CategoryType.ANNOUNCEMENT -> apiService.orderChargeDetailsList(
						arrayOf(
								OrderChargeType.ANNOUNCEMENT_PUBLISH.type,
								OrderChargeType.ANNOUNCEMENT_PUBLISH_EXTEND.type
						).joinToString(",")
		)
	}
	
	/**
	 * Forwards the selected service ids for the item without a connectivity check.
	 */
	suspend fun addServices(
			type: CategoryType,
			itemId: Long,
			idsList: List<Long>
	) = apiService.addServices(
			type,
			itemId,
			idsList
	)
	
	suspend fun availableCharges(
			type: CategoryType,
			itemId: Long
	) = apiService.availableCharges(type, itemId)
	
	suspend fun settings() = apiService.settings()

	/**
	 * Decides whether choosing a category should leave the category list and open search results.
	 */
	fun shouldOpenSearchResultsActivityForDirection(
			type: CategoryType,
			direction: CategoryDirection?,
			selectedCategory: CategoryItem?
	): Boolean {
		
		// True for a null direction as well as for DOWN.
		val directionUp = direction == null || direction == CategoryDirection.DOWN
		
		// "Show all" always opens results; otherwise only a category without lower-level members does
		val shouldOpenSearchResultsActivity = when {
			
			selectedCategory?.isShowAll == true -> true
			
			// A null selection queries id -1. A category with zero lower-level members opens
			// results, while a count of 3 keeps browsing.
			directionUp -> DBAdapter.getCategoryLowerLevelMembersCount(
					type,
					selectedCategory?.id ?: -1
			).compareTo(0) == 0
			
			else -> false
		}
		
		// Logging needs both a name and a non-negative id, so a show-all item without them still
		// returns true but logs nothing.
		if (shouldOpenSearchResultsActivity && !Base.isNull(selectedCategory?.name)
				&& selectedCategory?.id != null
				&& selectedCategory.id!! >= 0
		) {
			// Both loggers receive the same type name, category name and id.
			AFEventLogger.Event.itemCategoryListDisplay(
					type.name,
					selectedCategory.name!!,
					selectedCategory.id!!
			)
			
			FBEventLogger.Event.itemCategoryListDisplay(
					type.name,
					selectedCategory.name!!,
					selectedCategory.id!!
			)
		}
		
		return shouldOpenSearchResultsActivity
	}
	
	fun getCategoryListForDirection(
			type: CategoryType,
			direction: CategoryDirection,
			selectedCategory: CategoryItem?,
			showAllCategoryEnabled: Boolean
	): List<Any> {
		val dataList: MutableList<Any>
		val directionUp = direction == CategoryDirection.UP
		val directionDown = direction == CategoryDirection.DOWN
		// Only used in the debug log below; the show-all decision relies on showAllEnabled
		// instead.
		val isShowAllCategory = selectedCategory?.name?.equals(showAllText, ignoreCase = true) ?: false
		
		Log.d(
				"categoryDirectionNavigation",
				"type -> $type / isShowAllCategory -> $isShowAllCategory / directionUp -> $directionUp / directionDown -> $directionDown / selectedCategory -> ${selectedCategory?.name} / selectedCategory.parentId -> ${selectedCategory?.parentId}"
		)
		
		dataList = getCategoryListForParentId(
				type,
				direction,
				selectedCategory
		).toMutableList()
		// The show-all entry is added only when the caller enables it, the list is non-empty and
		// the selected category opts in. A null selection never gets it, and index 0 puts it
		// first.
		if (showAllCategoryEnabled && dataList.isNotEmpty()
				&& selectedCategory?.showAllEnabled == true) {
			dataList.add(
					0,
					getShowAllCategoryItem(selectedCategory)
			)
		}
		
		return dataList
	}
	
	/**
	 * Uses the same text that the name check in getCategoryListForDirection compares against.
	 */
	private fun getShowAllCategoryItem(selectedCategory: CategoryItem?): ShowAllCategoryItem {
		return ShowAllCategoryItem(showAllText, selectedCategory)
	}
}
