/*
 * Serves product offers to callers by sending remote requests through apiService and reading
 * cached categories and product templates through DBAdapter. Each suspend method hands back the
 * ApiResult of one apiService call. Three of them check connectivity first and throw instead of
 * calling. The template methods load templates from DBAdapter and then copy the selected flags
 * from a caller's list onto matching values by viewId, changing those template objects in place.
 * getProductOfferCategoryListUp walks the parent links through getProductOfferCategory to build a
 * category's ancestor chain.
 */
package pl.pritalia.data.repository

import android.app.Application
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.PromoOrderBy
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ItemImage
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.PriceRangeFromItem
import pl.pritalia.data.model.PriceRangeToItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductOfferAttribute
import pl.pritalia.data.model.ProductTemplate
import pl.pritalia.data.model.ProductTemplateAttribute
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.SearchPhrase
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.exception.NoInternetConnectionException

/**
 * application, apiService and securePrefs are not declared here and come through BaseRepository,
 * which receives the Application.
 */
class ProductOfferRepository(application: Application) : BaseRepository(application) {

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchProductOfferCategoryList(): ApiResult {
        // Fails fast with NoInternetConnectionException while offline, so apiService is never
        // called. Only this method and the two transaction fetches make this check.
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.productOfferCategoryList()
    }

    fun getAllProductOfferCategoryList(): List<CategoryItem> {
        // CategoryType.PRODUCT keeps the lookup to product categories. The same filter is used by
        // getProductOfferCategory and getProductOfferCategoryMainList.
        return DBAdapter.getAllCategoryList(CategoryType.PRODUCT)
    }

    fun getProductOfferCategory(id: Long?): CategoryItem? {
        return DBAdapter.getCategory(CategoryType.PRODUCT, id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchNewestProductList(categoryId: Long?, pageNumber: Int, pageLimit: Int): ApiResult {
        // Calls apiService directly with no connectivity check in this method. A null categoryId
        // is passed through unchanged.
        return apiService.newestProductList(categoryId, pageNumber, pageLimit)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchProductListForCategory(categoryId: Long?, orderBy: PromoOrderBy,
                                            pageNumber: Int, pageLimit: Int): ApiResult {
        return apiService.productListForCategory(categoryId, orderBy, pageNumber, pageLimit)
    }

    fun getProductOfferAttributesList(productId: Long): List<ProductOfferAttribute> {
        // toMutableList returns a new list, so callers never hold the list object DBAdapter
        // returned.
        return DBAdapter.getProductOfferAttributesList(productId).toMutableList()
    }

    fun getProductOfferCategoryMainList(): List<CategoryItem?> {
        return DBAdapter.getCategoryMainList(CategoryType.PRODUCT)
    }

    /**
     * Groups a product's attributes by name into one inner list per name. groupBy keeps the order
     * in which names first appear, and the order within each group. For example, [Color red, Size
     * M, Color blue] becomes [[Color red, Color blue], [Size M]].
     */
    fun getProductAttributesDisplayList(productId: Long): List<List<ProductOfferAttribute>> {
        val list = getProductOfferAttributesList(productId)
        val finalList: MutableList<List<ProductOfferAttribute>> = ArrayList()
        // An empty attribute list returns an empty, still mutable result.
        if (list.isEmpty()) return finalList

        finalList.addAll(list.groupBy { it.name }.values)
        return finalList
    }

    fun getProductTemplate(categoryId: Long): ProductTemplate? {
        return DBAdapter.getProductTemplate(categoryId)
    }

    /**
     * Returns the category's single template with selection state restored from
     * attributeValueList. The template comes back unchanged when the list is empty or no template
     * exists.
     */
    fun getProductTemplate(attributeValueList: List<ProductTemplateAttributeValue>,
                           categoryId: Long): ProductTemplate? {
        val template = getProductTemplate(categoryId)

        android.util.Log.d("getProductTemplateList", "[onFiltersClicked][getProductTemplateList] template -> $template")

        if (attributeValueList.isNotEmpty() && template != null) {
            for (i in 0 until template.attributes.size) {
                for (j in 0 until template.attributes[i].values.size) {
                    // Matches on the value's viewId. Each value gets the selected flag of its own
                    // entry. singleOrNull yields null
                    // for zero or several matches, which leaves the flags unchanged.
                    val value = attributeValueList.singleOrNull {
                        it.viewId == template.attributes[i].values[j].viewId
                    }
                    value?.let {
                        // Writes into the template object DBAdapter returned, not into a copy, so
                        // the flag stays on that object.
                        template.attributes[i].values[j].selected = it.selected
                    }
                }
            }

            android.util.Log.d("getProductTemplateList", "[onFiltersClicked][getProductTemplateList] 2")

            return template
        }

        android.util.Log.d("getProductTemplateList", "[onFiltersClicked][getProductTemplateList] 1")
        return template
    }

    /**
     * Applies the same viewId matching as the single-template overload, but across every template
     * of the category. It walks three levels: template, attribute group, value.
     */
    fun getProductTemplateList(attributeValueList: List<ProductTemplateAttributeValue>,
                               categoryId: Long): List<ProductTemplate> {

        // toMutableList copies only the list. The templates inside are the objects from DBAdapter,
        // so the selected flags set below change those objects.
        val templateList = getProductTemplateList(categoryId).toMutableList()

        android.util.Log.d("getProductTemplateList", "[onFiltersClicked][getProductTemplateList] templateList -> ${templateList.size}")
        android.util.Log.d("getProductTemplateList", "[onFiltersClicked][getProductTemplateList] attributeValueList -> ${attributeValueList.size}")

        if (templateList.isNotEmpty()) {
            // View
            for (viewIterator in 0 until templateList.size) {
                // getOrNull makes an index past the end skip that entry instead of throwing.
                val singleView = templateList.getOrNull(viewIterator)
                singleView?.let {
                    // Group
                    for (groupIterator in 0 until templateList.get(viewIterator).attributes.size) {
                        val singleGroup = singleView.attributes.getOrNull(groupIterator)
                        singleGroup?.let {
                            // Value
                            for (valueIterator in 0 until singleGroup.values.size) {
                                val singleSelection = singleGroup.values.getOrNull(valueIterator)
                                singleSelection?.let {
                                    // singleOrNull gives null both when nothing matches and when
                                    // several entries share a viewId. Either case takes the
                                    // logging branch and leaves the flag as loaded.
                                    val value = attributeValueList.singleOrNull {
                                        it.viewId == singleSelection.viewId
                                    }

                                    value?.let {
                                        android.util.Log.d("getProductTemplateList", "[onFiltersClicked][getProductTemplateList] value -> ${singleSelection.name } / selected -> ${singleSelection.selected} /////// selectionItem found")
                                        // Indexes back to the same value held in singleSelection
                                        // and copies the caller's selected flag onto it.
                                        templateList.get(viewIterator).attributes.get(groupIterator).values.get(valueIterator).selected = value.selected
                                    } ?: also {
                                        android.util.Log.d("getProductTemplateList", "[onFiltersClicked][getProductTemplateList] value -> ${singleSelection.name } / selected -> ${singleSelection.selected} /////// selectionItem NOT found !!!!!")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        android.util.Log.d("getProductTemplateList", "[onFiltersClicked][getProductTemplateList] 2")

        return templateList
    }

    fun getProductTemplateList(categoryId: Long): List<ProductTemplate> {
        return DBAdapter.getProductTemplateList(categoryId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchProductTemplateListForCategory(categoryId: Long, forceCheckboxType: Boolean): ApiResult {
        return apiService.productTemplateListForCategory(categoryId, forceCheckboxType)
    }

    /**
     * Returns the starting category followed by its ancestors, nearest first. The walk stops as
     * soon as a lookup returns null. For example, if C has parent P and looking up P's parentId
     * yields nothing, the result is [C, P].
     */
    fun getProductOfferCategoryListUp(category: CategoryItem): List<CategoryItem> {
        var upperCat: CategoryItem? = null
        val finalList = ArrayList<CategoryItem>()

        finalList.add(category)
        var isFirstLoop = true
        // Alternates between fetching the parent and re-fetching the current category
        var executed = true
        while (true) {
            upperCat = if (executed) {
                // On the fetch turns this looks up the parent of the last category found. The
                // first turn uses the starting category's parentId.
                getProductOfferCategory(if (isFirstLoop) category.parentId else upperCat?.parentId)
            } else {
                // On the other turns this re-reads the last category found by its own id. That
                // returns the same category, which the name check then drops.
                getProductOfferCategory(if (isFirstLoop) category.id else upperCat?.id)
            }
            executed = !executed
            upperCat?.let { current ->
                if (!finalList.any { it.name.equals(current.name, false) }) finalList.add(current)
            }
            // The null check comes after the add, so a missing parent or a failed re-read ends the
            // walk without adding an entry.
            if (upperCat == null) break
            isFirstLoop = false
        }

        return finalList
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productFavourite(add: Boolean, productOfferId: Long): ApiResult {
        return apiService.productFavourite(add, productOfferId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchProductFavouriteList(
        pageNumber: Int,
        pageLimit: Int
    ): ApiResult {
        return apiService.productFavouriteList(pageNumber, pageLimit)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchProductListForLoggedInUser(): ApiResult {
        // Reads the stored user id from securePrefs under "alias_user_id". The id is passed
        // unchecked, even when it is the -1 default used when the key is absent.
        val userId = securePrefs.getLong("alias_user_id", -1)
        return apiService.productListForOwner(userId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productAddressSummary(id: Long): ApiResult {
        return apiService.productAddressSummary(id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productWithdrawOrRepublish(id: Long, withdraw: Boolean): ApiResult {
        return apiService.productWithdrawOrRepublish(id, withdraw)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productDelete(id: Long): ApiResult {
        return apiService.productDelete(id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productBuy(simulate: Boolean, productOfferId: Long): ApiResult {
        return apiService.productBuy(simulate, productOfferId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun saleOrderPay(saleOrderId: Long): ApiResult {
        return apiService.saleOrderPay(saleOrderId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun orderChargeDetails(type: OrderChargeType): ApiResult {
        return apiService.orderChargeDetails(type)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productCreate(product: ProductOffer, imagesList: List<ItemImage>,
                              templateAttributeList: MutableList<ProductTemplateAttribute>): ApiResult {
        return apiService.productCreate(product, imagesList, templateAttributeList)
    }

    suspend fun productUpdate(product: ProductOffer, imagesList: List<ItemImage>,
                              removeImagesList: List<ItemImage>,
                              templateAttributeList: MutableList<ProductTemplateAttribute>): ApiResult {
        // Images to remove travel in their own list next to the images to keep or add, so the api
        // call can tell the two sets apart.
        return apiService.productUpdate(product, imagesList, removeImagesList, templateAttributeList)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchTransactionsProductBoughtList(): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.transactionsProductBoughtList()
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchTransactionsProductList(isOwner: Boolean, status: ProductOfferStatus,
                                             pageNumber: Int, pageLimit: Int): ApiResult {
        if (!Networking.isOnline(application)) {
            throw NoInternetConnectionException("No internet connection!")
        }
        return apiService.transactionsProductList(isOwner, status, pageNumber, pageLimit)
    }

    suspend fun productListFiltered(templateId: Long, category: CategoryItem?,
                                    attributeValueList: List<ProductTemplateAttributeValue>?,
                                    locationVoivodeship: LocationProvince?, locationCity: LocationCity?,
                                    searchPhrase: SearchPhrase?, priceRangeTo: PriceRangeToItem?,
                                    priceRangeFrom: PriceRangeFromItem?, sortOrder: SortOrderItem?,
                                    page: Int, pageLimit: Int, isNewest: Boolean): ApiResult {
        // All filter arguments are forwarded in the same order. Each nullable argument may be
        // null, and the method builds or checks nothing itself.
        return apiService.productListFiltered(templateId, category, attributeValueList,
            locationVoivodeship, locationCity, searchPhrase, priceRangeTo, priceRangeFrom,
            sortOrder, page, pageLimit, isNewest)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchProductSingle(id: Long): ApiResult {
        return apiService.productSingle(id)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun fetchProductDetailsActivityInformation(productOfferId: Long): ApiResult {
        return apiService.productDetailsActivityInformation(productOfferId)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productPriceProposal(conversationId: Long?, productOfferId: Long, priceGrosz: Int): ApiResult {
        // Forwards the integer price untouched, with no unit conversion here. conversationId may
        // be null.
        return apiService.productPriceProposal(conversationId, productOfferId, priceGrosz)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun productPriceProposalDecision(priceProposalId: Long, accept: Boolean): ApiResult {
        return apiService.productPriceProposalDecision(priceProposalId, accept)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun orderChargeDetailsList(onlyNormal: Boolean): ApiResult {
        // Builds one comma-separated string of type codes. When onlyNormal is true it sends the
        // highlight and promote codes; otherwise it sends their extend variants, in each case
        // highlight first.
        val typesList = buildList<String> {
            if (onlyNormal) {
                add(OrderChargeType.PRODUCT_OFFER_HIGHLIGHT.type)
                add(OrderChargeType.PRODUCT_OFFER_PROMOTE.type)
            } else {
                add(OrderChargeType.PRODUCT_OFFER_HIGHLIGHT_EXTEND.type)
                add(OrderChargeType.PRODUCT_OFFER_PROMOTE_EXTEND.type)
            }
        }.joinToString(",")

        return apiService.orderChargeDetailsList(typesList)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun addServices(productId: Long, idsList: MutableList<Long>): ApiResult {
        // Tags the request with CategoryType.PRODUCT so the shared addServices call is scoped to
        // product offers.
        return apiService.addServices(CategoryType.PRODUCT, productId, idsList)
    }

    @Throws(NoInternetConnectionException::class)
    suspend fun rateTransaction(productOffer: ProductOffer, like: Boolean): ApiResult {
        // Sends the whole ProductOffer rather than only its id, together with the like flag.
        return apiService.rateTransaction(productOffer, like)
    }
}
