/*
 * Drives the search results screen for product offers or announcements by holding the active
 * filter chips, the search text and its suggestions, and the paged result list as LiveData for the
 * screen. Filters arrive in the launching Intent or in results from the filter and sort screens.
 * handleChipDisplay turns them into both the filter fields and the chip list. Removing any chip
 * rewrites that list, resets paging and reloads the results. Work runs in viewModelScope jobs kept
 * in nullable Job fields, and other jobs poll those fields with delay(1) until they are null, so
 * requests run only after pending filter changes have settled. Each setter takes an async flag
 * that selects postValue for background threads or a direct value write on the main thread.
 */
package pl.pritalia.activity.search.results

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.pritalia.activity.base.SearchBaseViewModel
import pl.pritalia.activity.search.filterAttributes.SearchFilterAttributesActivity
import pl.pritalia.activity.search.sortOrder.SortOrderActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.PageItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.PriceRangeFromItem
import pl.pritalia.data.model.PriceRangeToItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.ProductTemplate
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.RequestResult.AnnouncementRequestResult
import pl.pritalia.data.model.SearchPhrase
import pl.pritalia.data.model.SearchSuggestionTextItem
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.usecase.product.RegisterAdClickUseCase
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ApiResult
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

/**
 * Application and Intent are assisted arguments supplied through SearchResultFactory, and
 * RegisterAdClickUseCase is injected. The Intent also goes to SearchBaseViewModel. This class
 * reads type, the repositories, the shared texts and the UI setters from that base class.
 */
class SearchResultsViewModel @AssistedInject constructor(
    @Assisted application: Application,
    @Assisted data: Intent?,
    private val registerAdClickUseCase: RegisterAdClickUseCase
) : SearchBaseViewModel(application, data) {

    companion object {
        const val TAG = "SearchResultsViewModel"
        /**
         * Saved-state key under which onProductClicked stores the tapped position and from which
         * receiveScrollState reads it.
         */
        private const val SCROLL = "SCROLL"

        /**
         * Adapts the assisted factory to ViewModelProvider.Factory. The application and intent are
         * captured here. modelClass is not consulted, so create always builds this view model and
         * casts it to the requested T.
         */
        fun providesFactory(
            factory: SearchResultFactory,
            application: Application,
            data: Intent?
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return factory.create(application, data) as T
                }
            }
        }
    }

    /**
     * Each field holds the running job of one kind of work, and a non-null value means "still
     * running" to the polling loops below. Every job launched in this class sets its own field
     * back to null as its last step.
     */
    internal var searchSuggestionListJob: Job? = null
    private var categorySelectedJob: Job? = null
    internal var productOfferListJob: Job? = null
    private var announcementListJob: Job? = null
    private var categoryListJob: Job? = null
    internal var filterChipListJob: Job? = null
    private var filterChipRemoveFromListJob: Job? = null
    private var filtersClickedJob: Job? = null
    private var sortOrderClickedJob: Job? = null
    private var itemListJob: Job? = null
    private var productOfferFavouriteToggleJob: Job? = null
    private var announcementFavouriteToggleJob: Job? = null
    private var updateOrRemoveProductOfferItemOnListsJob: Job? = null
    private var updateOrRemoveAnnouncementItemOnListsJob: Job? = null

    /**
     * Holds only the scroll position written by onProductClicked.
     */
    private val savedStateHandle: SavedStateHandle = SavedStateHandle()

    /**
     * Base label for the filters button; getPreparedFiltersTitle appends the chip count to it.
     */
    private val filtersText: String by lazy { FiltersTextProvider(application)() }
    private val sessionManager: SessionManager = SessionManager(application.applicationContext)
    /**
     * Computed once, at construction, from whether the session holds an auth token; this class
     * never updates it.
     */
    val isUserLogged: StateFlow<Boolean> = MutableStateFlow(sessionManager.fetchAuthToken() != null)
    private val emptyListIcon by lazy { EmptyListIconProvider(application, this)() }

    private val _listType: MutableLiveData<CategoryType?> = MutableLiveData<CategoryType?>(type)
    private val _emptyListImage: MutableLiveData<Drawable?> = MutableLiveData<Drawable?>(emptyListIcon)
    private val _searchClearIconVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val _showResultsFabVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * First element is true when the text came from typing in onSearchTextInput, and false when it
     * was set from a suggestion or cleared by onSearchPhraseClicked; second element is the text.
     */
    private val _searchText: MutableLiveData<Pair<Boolean?, String?>> = MutableLiveData<Pair<Boolean?, String?>>(Pair(false, null))
    private val categoryItem: MutableLiveData<CategoryItem?> = MutableLiveData<CategoryItem?>(null)
    private val categoryList: MutableLiveData<List<CategoryItem>?> = MutableLiveData<List<CategoryItem>?>(emptyList())
    private val _productOfferList: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>(emptyList())
    private val _announcementList: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>(emptyList())
    private val categorySelected: MutableLiveData<CategoryItem?> = MutableLiveData<CategoryItem?>(null)
    private val _filterAttributeValuesList: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>(emptyList())
    /**
     * Pairs the query the suggestions belong to with the suggestion list;
     * onSearchSuggestionSelected indexes into the second element.
     */
    private val _searchSuggestionTextList: MutableLiveData<Pair<String?, List<SearchSuggestionTextItem>?>> = MutableLiveData<Pair<String?, List<SearchSuggestionTextItem>?>>(Pair(null, emptyList()))
    private val _filterTitle: MutableLiveData<String> = MutableLiveData<String>("")

    val emptyListImage: LiveData<Drawable?>
        get() = _emptyListImage

    val filtersTitle: LiveData<String>
        get() = _filterTitle

    val listType: LiveData<CategoryType?>
        get() = _listType

    val searchText: LiveData<Pair<Boolean?, String?>>
        get() = _searchText

    val showResultsFabVisibility: LiveData<Boolean>
        get() = _showResultsFabVisibility

    val searchClearIconVisibility: LiveData<Boolean>
        get() = _searchClearIconVisibility

    val filterAttributeValuesList: LiveData<List<Any>>
        get() = _filterAttributeValuesList

    val searchSuggestionTextList: LiveData<Pair<String?, List<SearchSuggestionTextItem>?>>
        get() = _searchSuggestionTextList

    val productOfferList: LiveData<List<Any>>
        get() = _productOfferList

    val announcementList: LiveData<List<Any>>
        get() = _announcementList

    /**
     * Current filter values sent to the repository and to the filter screen. handleChipDisplay
     * writes them from an Intent, and the chip handlers null them when their chip is removed. They
     * must stay in step with the chip list in filterAttributeValuesList.
     */
    internal var searchPhrase: SearchPhrase? = null
    internal var category: CategoryItem? = null
    internal var priceRangeTo: PriceRangeToItem? = null
    internal var priceRangeFrom: PriceRangeFromItem? = null
    internal var locationVoivodeship: LocationProvince? = null
    internal var locationCity: LocationCity? = null

    /**
     * Cancels every tracked job and nulls its field, so no work started by this view model keeps
     * running after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        categoryListJob?.cancel("new request"); categoryListJob = null
        productOfferListJob?.cancel("new request"); productOfferListJob = null
        announcementListJob?.cancel("new request"); announcementListJob = null
        categorySelectedJob?.cancel("new request"); categorySelectedJob = null
        searchSuggestionListJob?.cancel("new request"); searchSuggestionListJob = null
        filterChipListJob?.cancel("new request"); filterChipListJob = null
        filterChipRemoveFromListJob?.cancel("new request"); filterChipRemoveFromListJob = null
        filtersClickedJob?.cancel("new request"); filtersClickedJob = null
        sortOrderClickedJob?.cancel("new request"); sortOrderClickedJob = null
        itemListJob?.cancel("new request"); itemListJob = null
        productOfferFavouriteToggleJob?.cancel("new request"); productOfferFavouriteToggleJob = null
        announcementFavouriteToggleJob?.cancel("new request"); announcementFavouriteToggleJob = null
        updateOrRemoveProductOfferItemOnListsJob?.cancel("new request"); updateOrRemoveProductOfferItemOnListsJob = null
        updateOrRemoveAnnouncementItemOnListsJob?.cancel("new request"); updateOrRemoveAnnouncementItemOnListsJob = null
    }

    /**
     * Paging state shared by the list loads. It is reset on every filter change, before the reload
     * that follows.
     */
    internal val page: PageItem = PageItem(200)
    /**
     * Starts as the default order and is replaced by the Intent's SORT_ORDER extra or by the sort
     * screen's result.
     */
    internal var sortOrder = defaultSortOrder
    /**
     * Read from the "NEWEST" extra; false when there is no Intent or the extra is missing.
     */
    internal var isNewest = if (data != null) data!!.getBooleanExtra("NEWEST", false) else false

    init {

        // Shows the title without a count straight away; handleChipDisplay posts the real count
        // once the Intent is parsed.
        setFiltersTitle(true, getPreparedFiltersTitle(0))

        // Chip parsing runs on a background job; the list load started next polls
        // filterChipListJob before requesting, so it uses the filters read from this intent.
        handleChipDisplay(data)

        Log.d(TAG, "type -> $type")

        // Only PRODUCT and ANNOUNCEMENT start a load; any other type leaves the list empty.
        when (type) {
            CategoryType.PRODUCT -> fetchFilteredProductList(true)
            CategoryType.ANNOUNCEMENT -> fetchFilteredAnnouncementsList(true)
            else -> {}
        }
    }

    fun receiveScrollState(): Int {
        // Returns 0 when no product has been tapped yet.
        return savedStateHandle.get<Int>(SCROLL) ?: 0
    }

    /**
     * All setters below share this pattern. With async true the value is posted and applied later
     * on the main thread, so it may be called from Dispatchers.Default or IO. With async false the
     * value is written at once and the caller must be on the main thread.
     */
    fun setEmptyListImage(async: Boolean, visible: Drawable?) {
        if (async) _emptyListImage.postValue(visible) else _emptyListImage.value = visible
    }

    internal fun setFiltersTitle(async: Boolean, value: String) {
        if (async) _filterTitle.postValue(value) else _filterTitle.value = value
    }

    internal fun setListType(async: Boolean, value: CategoryType?) {
        if (async) _listType.postValue(value) else _listType.value = value
    }

    private fun setSearchText(async: Boolean, value: Pair<Boolean?, String?>) {
        if (async) _searchText.postValue(value) else _searchText.value = value
    }

    internal fun setShowResultsFabVisibility(async: Boolean, ready: Boolean) {
        if (async) _showResultsFabVisibility.postValue(ready) else _showResultsFabVisibility.value = ready
    }

    internal fun setSearchClearIconVisibility(async: Boolean, ready: Boolean) {
        if (async) _searchClearIconVisibility.postValue(ready) else _searchClearIconVisibility.value = ready
    }

    internal fun setFilterAttributeValuesList(async: Boolean, value: List<Any>) {
        if (async) _filterAttributeValuesList.postValue(value) else _filterAttributeValuesList.value = value
    }

    // Set on the main thread before returning, even while the calling job is being cancelled.
    private suspend fun setFilterAttributeValuesListAtOnce(value: List<Any>) =
        withContext(NonCancellable + Dispatchers.Main.immediate) { setFilterAttributeValuesList(false, value) }

    internal fun setSearchSuggestionTextList(async: Boolean, value: Pair<String?, List<SearchSuggestionTextItem>>) {
        if (async) _searchSuggestionTextList.postValue(value) else _searchSuggestionTextList.value = value
    }

    internal fun setProductOfferList(async: Boolean, value: List<Any>) {
        if (async) _productOfferList.postValue(value) else _productOfferList.value = value
    }

    internal fun setAnnouncementList(async: Boolean, value: List<Any>) {
        if (async) _announcementList.postValue(value) else _announcementList.value = value
    }



    /**
     * Updates the clear icon and the text field immediately, which needs the main thread because
     * async is false. Typing does not change searchPhrase or reload results; the phrase becomes a
     * filter only through onUpdateOrRemoveSearchPhrase.
     */
    fun onSearchTextInput(value: String?) {
        setSearchClearIconVisibility(false, !Base.isNull(value))
        setSearchText(false, Pair(true, value))

        when {
            // When Base.isNull accepts the value, any pending suggestion job is cancelled and the
            // list is emptied, so stale suggestions from earlier input cannot appear.
            Base.isNull(value) -> {
                searchSuggestionListJob?.cancel("new request")
                setSearchSuggestionTextList(false, Pair(null, emptyList()))
            }
            else -> {
                // Cancelling before relaunching keeps only the suggestion job for the latest input
                // running.
                searchSuggestionListJob?.cancel("new request")
                searchSuggestionListJob = viewModelScope.launch(Dispatchers.Default) {
                    onSearchTextInputSuggestions(value.orEmpty())
                }
            }
        }
    }

    fun onSearchSuggestionSelected(position: Int) {
        // An out-of-range position is ignored through getOrNull. Selecting a suggestion only fills
        // the text with the flag false; it neither starts a search nor changes searchPhrase.
        searchSuggestionTextList.value?.second?.let { list ->
            list.getOrNull(position)?.let { item ->
                setSearchClearIconVisibility(false, true)
                setSearchText(false, Pair(false, item.suggestion))
            }
        }
    }

    fun onSortOrderClicked() {
        Log.d(TAG, "onSortOrderClicked type -> $type")

        sortOrderClickedJob?.cancel("new request")
        // Blocks interaction and shows the loading state while it waits, then requests the sort
        // screen. Everything runs on Dispatchers.Default, so every UI update is posted.
        sortOrderClickedJob = viewModelScope.launch(Dispatchers.Default) {
            setUserInteractionEnabled(true, false)
            setLoading(true, Pair(true, pleaseWaitText))

            // Waits so the sort screen receives the sortOrder value that a running chip parse
            // could still overwrite. It also waits for list loads, favourite toggles and chip
            // removals.
            while (
                announcementFavouriteToggleJob != null ||
                filterChipListJob != null || itemListJob != null ||
                filterChipRemoveFromListJob != null || announcementListJob != null ||
                productOfferListJob != null
                ) {
                delay(1)
            }

            val params: Bundle = Bundle()
            params.putSerializable(Extras.TYPE, type)
            params.putSerializable(Extras.SORT_ORDER, sortOrder)

            // setActivityToStart is first given an all-null Triple and then the real request. The
            // request carries the activity class, the extras and RequestCode.SORT_ORDER, and its
            // result comes back through onActivityResult.
            setActivityToStart(true, Triple(null, null, null))
            setActivityToStart(
                true, Triple(
                    SortOrderActivity::class.java, params, RequestCode.SORT_ORDER
                )
            )

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            // Clearing the field lets onFiltersClicked's wait loop, which also checks
            // sortOrderClickedJob, proceed.
            sortOrderClickedJob = null
        }
    }

    fun onFiltersClicked() {
        Log.d(TAG, "onFiltersClicked type -> $type")

        filtersClickedJob?.cancel("new request")
        filtersClickedJob = viewModelScope.launch(Dispatchers.Default) {
            setUserInteractionEnabled(true, false)
            setLoading(true, Pair(true, pleaseWaitText))

            // Same wait as in onSortOrderClicked plus the sort job, so the filter screen receives
            // filter fields that no running job is still rewriting.
            while (
                sortOrderClickedJob != null || announcementFavouriteToggleJob != null ||
                filterChipListJob != null || itemListJob != null ||
                filterChipRemoveFromListJob != null || announcementListJob != null ||
                productOfferListJob != null
                ) {
                Log.d("fetchFilteredProductList", "sortOrderClickedJob -> $sortOrderClickedJob")
                Log.d("fetchFilteredProductList", "filterChipListJob -> $filterChipListJob")
                Log.d("fetchFilteredProductList", "itemListJob -> $itemListJob")
                Log.d("fetchFilteredProductList", "filterChipRemoveFromListJob -> $filterChipRemoveFromListJob")
                Log.d("fetchFilteredProductList", "announcementListJob -> $announcementListJob")
                Log.d("fetchFilteredProductList", "productOfferListJob -> $productOfferListJob")
                delay(1)
            }

            // Only attribute-value chips go into Extras.LIST, because the other filters travel as
            // their own extras. For example, chips [SearchPhrase, Category, A, B] give a list of
            // [A, B]. The search phrase is not sent to the filter screen.
            val list: ArrayList<ProductTemplateAttributeValue> = ArrayList()
            (filterAttributeValuesList.value?.toList() ?: ArrayList<Any>())
                .forEach { item: Any ->
                    if (item is ProductTemplateAttributeValue) {
                        list.add(item)
                    }
                }
            val params: Bundle = Bundle()
            params.putSerializable(Extras.TYPE, type)
            // Any of these fields may be null, and null is stored under the key as it is.
            params.putSerializable(Extras.CATEGORY, category)
            params.putSerializable(Extras.LOCATION_CITY, locationCity)
            params.putSerializable(Extras.LOCATION_VOIVODESHIP, locationVoivodeship)
            params.putSerializable(Extras.PRICE_RANGE_FROM, priceRangeFrom)
            params.putSerializable(Extras.PRICE_RANGE_TO, priceRangeTo)
            params.putSerializable(Extras.SORT_ORDER, sortOrder)
            params.putSerializable(Extras.LIST, list)

            // Same two-step request as in onSortOrderClicked; the result comes back with
            // RequestCode.FILTER.
            setActivityToStart(true, Triple(null, null, null))
            setActivityToStart(
                true, Triple(
                    SearchFilterAttributesActivity::class.java, params,
                    RequestCode.FILTER
                )
            )

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            filtersClickedJob = null
        }
    }

    /**
     * The count is the chip-list size, so a search-phrase chip counts too. A count of 3 gives
     * "<filtersText> (3)", while 0 or less gives filtersText alone.
     */
    private fun getPreparedFiltersTitle(count: Int): String {
        if (count > 0) {
            return "$filtersText ($count)"
        }
        return filtersText
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val changes: Boolean = resultCode == Activity.RESULT_OK
        Log.d(TAG, "onActivityResult.FILTER changes -> $changes")

        // Any result other than RESULT_OK returns before the request code is checked, so a
        // cancelled screen changes nothing.
        if (!changes) return

        when {
            requestCode == RequestCode.FILTER -> {
                Log.d(
                    TAG,
                    "[handleChipDisplay] onActivityResult.FILTER"
                )
                // Re-parses filters from the returned Intent; that job resets the page itself. The
                // announcement load started next polls filterChipListJob, so it uses the new
                // filters.
                handleChipDisplay(data)
                fetchFilteredList(true)
            }

            requestCode == RequestCode.SORT_ORDER -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing or wrong-typed extra falls back to defaultSortOrder rather than
                    // keeping the previous order.
                    sortOrder = data?.getSerializableExtra(Extras.SORT_ORDER) as? SortOrderItem
                        ?: defaultSortOrder
                    page.reset()
                    fetchFilteredList(true)
                }
            }

            requestCode == RequestCode.ANNOUNCEMENT -> {
                // Returning from announcement details reloads announcements from a reset page and
                // clears the shown list.
                page.reset()
                fetchFilteredAnnouncementsList(true)
            }

            // Returning from product details reloads products without resetting the page.
            requestCode == RequestCode.PRODUCT_OFFER -> fetchFilteredProductList(true)
        }
    }

    fun onUpdateOrRemoveSearchPhrase(text: String?) {
        filterChipRemoveFromListJob?.cancel("new request")
        // Replaces any pending chip job, so only the latest chip change finishes. It works on a
        // copy of the chip list and publishes that copy.
        filterChipRemoveFromListJob = viewModelScope.launch(Dispatchers.Default) {

            val list = filterAttributeValuesList.value?.toMutableList() ?: ArrayList()

            // compare previous and new SearchPhrase before change
            val prevHashCode: Int? = searchPhrase?.text?.hashCode()

            if (!Base.isNull(text)) {
                val found: List<SearchPhrase> = list.filterIsInstance<SearchPhrase>()
                // With exactly one phrase chip, its text is changed in place. Otherwise a new
                // phrase is inserted at index 0 with the current time, so with two or more
                // existing phrase chips another one is added and all of them stay.
                if (found.size == 1) {
                    Log.d(TAG, "[onChipRemoved] SearchPhrase 2 ")
                    // found[0] can be the same object as searchPhrase, so the previous hash had to
                    // be captured before this write.
                    found[0].text = text!!
                } else {
                    Log.d(TAG, "[onChipRemoved] SearchPhrase 3 ")
                    val phrase: SearchPhrase = SearchPhrase(text!!, System.currentTimeMillis())
                    list.add(0, phrase)
                }
            } else {
                Log.d(TAG, "[onChipRemoved] SearchPhrase 1 ")
                // Null or blank text removes every SearchPhrase chip.
                val removed: Boolean = list.removeIf { item: Any -> item is SearchPhrase }
                Log.d(TAG, "[onChipRemoved] SearchPhrase removed -> $removed")
            }

            // searchPhrase is re-derived from the list, so it is the first phrase chip or null.
            searchPhrase = (list.filterIsInstance<SearchPhrase>()).firstOrNull()
            Log.d(TAG, "[onChipRemoved] SearchPhrase -> ${searchPhrase?.text} ")

            setFiltersTitle(true, getPreparedFiltersTitle(list.size))
            // Written on the main thread before continuing, because manageShowResultsFabVisibility
            // reads filterAttributeValuesList.value; a posted value would still hold the old list.
            setFilterAttributeValuesListAtOnce(list)
            page.reset()
            manageShowResultsFabVisibility(true)

            // compare previous and new SearchPhrase after change
            val newHashCode: Int? = searchPhrase?.text?.hashCode()
            val searchPhraseChanged: Boolean = newHashCode != prevHashCode
            Log.d(TAG, "[onChipRemoved] prevHashCode -> $prevHashCode ")
            Log.d(TAG, "[onChipRemoved] newHashCode -> $newHashCode ")
            Log.d(TAG, "[onChipRemoved] searchPhraseChanged -> $searchPhraseChanged ")

            // The shown list is cleared only when the phrase text changed. For example, "bike" to
            // "bike" keeps the same hash and calls fetchFilteredList(false), while null to "bike"
            // differs and clears it.
            fetchFilteredList(searchPhraseChanged)
            setSearchClearIconVisibility(true, !Base.isNull(text))

            filterChipRemoveFromListJob = null
        }
    }

    fun onSearchPhraseClicked(item: SearchPhrase) {
        // Removes every phrase chip and empties the search field. The page is reset either way,
        // but the shown list is cleared only if a phrase chip was actually removed.
        filterChipRemoveFromListJob?.cancel("new request")
        filterChipRemoveFromListJob = viewModelScope.launch(Dispatchers.Default) {
            val list = filterAttributeValuesList.value?.toMutableList() ?: ArrayList()
            val removed: Boolean = list.removeIf { item: Any -> item is SearchPhrase }
            Log.d(TAG, "[onChipRemoved] SearchPhrase removed -> $removed")
            searchPhrase = null

            setSearchClearIconVisibility(true, false)
            setSearchText(true, Pair(false, null))
            setFiltersTitle(true, getPreparedFiltersTitle(list.size))
            setFilterAttributeValuesListAtOnce(list)
            page.reset()
            manageShowResultsFabVisibility(true)

            fetchFilteredList(removed)

            filterChipRemoveFromListJob = null
        }
    }

    fun onCategoryClicked(item: CategoryItem) {
        filterChipRemoveFromListJob?.cancel("new request")
        // Removing the category also drops every attribute-value chip. For example, [Category, A,
        // B, Province] becomes [Province] with a title count of 1.
        filterChipRemoveFromListJob = viewModelScope.launch(Dispatchers.Default) {
            val list: MutableList<Any> = filterAttributeValuesList.value?.toMutableList() ?: ArrayList()
            val removed: Boolean = list.removeIf { item: Any -> item is CategoryItem || item is ProductTemplateAttributeValue }
            Log.d(TAG, "[onChipRemoved] category -> $removed")

            category = null

            setFiltersTitle(true, getPreparedFiltersTitle(list.size))
            setFilterAttributeValuesListAtOnce(list)
            page.reset()
            manageShowResultsFabVisibility(true)

            fetchFilteredList(removed)

            filterChipRemoveFromListJob = null
        }
    }

    fun onLocationClicked(item: LocationProvince) {
        filterChipRemoveFromListJob?.cancel("new request")
        // Removing the province also drops the city chip, and both fields are nulled.
        filterChipRemoveFromListJob = viewModelScope.launch(Dispatchers.Default) {
            val list: MutableList<Any> = filterAttributeValuesList.value?.toMutableList() ?: ArrayList()
            val removed: Boolean = list.removeIf { item: Any -> item is LocationProvince || item is LocationCity }
            Log.d(TAG, "[onChipRemoved] locationVoivodeship (removed) -> $removed")


            locationVoivodeship = null
            locationCity = null


            setFiltersTitle(true, getPreparedFiltersTitle(list.size))
            setFilterAttributeValuesListAtOnce(list)
            page.reset()
            manageShowResultsFabVisibility(true)

            fetchFilteredList(removed)

            filterChipRemoveFromListJob = null
        }
    }

    fun onLocationClicked(item: LocationCity) {
        filterChipRemoveFromListJob?.cancel("new request")
        // Removes only the city chip; the province stays.
        filterChipRemoveFromListJob = viewModelScope.launch(Dispatchers.Default) {
            val list: MutableList<Any> = filterAttributeValuesList.value?.toMutableList() ?: ArrayList()
            val removed: Boolean = list.removeIf { item: Any -> item is LocationCity }
            Log.d(TAG, "[onChipRemoved] locationCity (removed) -> $removed")

            locationCity = null

            setFiltersTitle(true, getPreparedFiltersTitle(list.size))
            setFilterAttributeValuesListAtOnce(list)
            page.reset()
            manageShowResultsFabVisibility(true)

            fetchFilteredList(removed)

            filterChipRemoveFromListJob = null
        }
    }

    fun onPriceRangeFromClicked(item: PriceRangeFromItem) {
        filterChipRemoveFromListJob?.cancel("new request")
        // Drops the lower price bound; the upper bound, if any, stays.
        filterChipRemoveFromListJob = viewModelScope.launch(Dispatchers.Default) {
            val list: MutableList<Any> = filterAttributeValuesList.value?.toMutableList() ?: ArrayList()
            val removed: Boolean = list.removeIf { item: Any -> item is PriceRangeFromItem }
            Log.d(TAG, "[onChipRemoved] priceRange -> $removed")

            priceRangeFrom = null

            setFiltersTitle(true, getPreparedFiltersTitle(list.size))
            setFilterAttributeValuesListAtOnce(list)
            page.reset()
            manageShowResultsFabVisibility(true)

            fetchFilteredList(removed)

            filterChipRemoveFromListJob = null
        }
    }

    fun onPriceRangeToClicked(item: PriceRangeToItem) {
        filterChipRemoveFromListJob?.cancel("new request")
        // Drops the upper price bound; the lower bound, if any, stays.
        filterChipRemoveFromListJob = viewModelScope.launch(Dispatchers.Default) {
            val list: MutableList<Any> = filterAttributeValuesList.value?.toMutableList() ?: ArrayList()
            val removed: Boolean = list.removeIf { item: Any -> item is PriceRangeToItem }
            Log.d(TAG, "[onChipRemoved] priceRange -> $removed")

            priceRangeTo = null

            setFiltersTitle(true, getPreparedFiltersTitle(list.size))
            setFilterAttributeValuesListAtOnce(list)
            page.reset()
            manageShowResultsFabVisibility(true)

            fetchFilteredList(removed)

            filterChipRemoveFromListJob = null
        }
    }

    fun onProductTemplateAttributeValueClicked(item: ProductTemplateAttributeValue) {
        filterChipRemoveFromListJob?.cancel("new request")
        // Removes only the chips whose viewId equals the tapped value's; the category and other
        // attribute values stay.
        filterChipRemoveFromListJob = viewModelScope.launch(Dispatchers.Default) {
            val list = filterAttributeValuesList.value?.toMutableList() ?: ArrayList()
            // values are matched by their view id
            val removed: Boolean = list.removeIf { value: Any ->
                value is ProductTemplateAttributeValue && value.viewId == item.viewId
            }
            Log.d(TAG, "[onChipRemoved] attrValue -> $removed")

            setFiltersTitle(true, getPreparedFiltersTitle(list.size))
            setFilterAttributeValuesListAtOnce(list)
            page.reset()
            manageShowResultsFabVisibility(true)

            fetchFilteredList(removed)

            filterChipRemoveFromListJob = null
        }
    }

    /**
     * The results button is visible exactly when at least one chip exists. The single delay(1)
     * does not wait for the listed jobs to finish; it only yields once.
     */
    internal suspend fun manageShowResultsFabVisibility(async: Boolean) {
        // yields once while other jobs are still running
        if (async && (
                searchSuggestionListJob != null || categorySelectedJob != null ||
                productOfferListJob != null || announcementListJob != null ||
                categoryListJob != null || filterChipListJob != null ||
                itemListJob != null
                )
        ) {
            delay(1)
        }
        val hasAnyFilterAttributes: Boolean = filterAttributeValuesList.value?.toList().orEmpty().isNotEmpty()
        Log.d(TAG, "[manageShowResultsFabVisibility] getFilterAttributeValuesList -> ${filterAttributeValuesList.value?.size}")
        Log.d(TAG, "[manageShowResultsFabVisibility] hasAnyFilterAttributes -> $hasAnyFilterAttributes")
        // With async true the visibility is posted, so callers on Dispatchers.Default use true.
        setShowResultsFabVisibility(async, hasAnyFilterAttributes)
    }

    fun onRefreshRequested(clearPage: Boolean) {
        Log.d(TAG, "[displaySearchVerticalCategoryList][onRefreshRequested] acceptButtonVisible -> ${showResultsFabVisibility.value ?: false}")

        // True resets paging and clears the shown list before reloading; false loads further
        // without a reset.
        if (clearPage) {
            page.reset()
        }
        fetchFilteredList(clearPage)
    }

    /**
     * While a product load job is recorded, the call returns and the request is dropped, even one
     * with clearBefore set. Otherwise loadFilteredProductOffers runs on Dispatchers.IO.
     */
    private fun fetchFilteredProductList(clearBefore: Boolean) {
        if (productOfferListJob != null) {
            Log.d(TAG, "fetchFilteredProductList 0")
            return
        }
        productOfferListJob?.cancel(jobCancelMessage)
        productOfferListJob = viewModelScope.launch(Dispatchers.IO) {
            loadFilteredProductOffers(clearBefore)
        }
    }

    private fun fetchFilteredAnnouncementsList(clearBefore: Boolean) {
        // Unlike the product load, a new announcement request cancels the running one and replaces
        // it.
        announcementListJob?.cancel("new request")
        announcementListJob = viewModelScope.launch(Dispatchers.IO) {
            val resultList = ArrayList<Any>()
            var result: ApiResult
            Log.d(TAG, "fetchFilteredAnnouncementsList 0")
            try {
                setIsRefreshing(true, true)
                setEmptyListTextVisibility(true, false)
                setUserInteractionEnabled(true, false)

                // Empties the shown list on the main thread before loading. The merge below then
                // starts from that empty value and holds only the newly fetched items.
                if (clearBefore) {
                    withContext(Dispatchers.Main.immediate) {
                        setAnnouncementList(false, resultList)
                    }
                }

                // Waits for category loading, chip parsing and item-list jobs, so the filter
                // fields passed to the repository are the settled ones.
                while (
                    categoryListJob != null || filterChipListJob != null || itemListJob != null
                    ) {
                    delay(1)
                }

                // When page.requestNewPageIfPossible returns false, the UI is restored and the job
                // ends without a request. With clearBefore set, the list stays empty.
                if (!page.requestNewPageIfPossible()) {
                    Log.d(TAG, "fetchFilteredAnnouncementsList 1")
                    setUserInteractionEnabled(true, true)
                    setEmptyListTextVisibility(true, false)
                    setIsRefreshing(true, false)
                    announcementListJob = null
                    return@launch
                }

                result = announcementRepository.announcementListFiltered(
                    category, locationVoivodeship,
                    locationCity, searchPhrase, sortOrder, null,
                    true, page.page ?: 0, page.limit
                )

                // The result goes through securityLogOutIfNeeded before its success flag is looked
                // at.
                securityLogOutIfNeeded(result)

                if (!result.success) {
                    // page.decreasePageNumber() is called on failure and when there is no
                    // connection, never after a successful response.
                    page.decreasePageNumber()
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorBaseText))
                } else {
                    val list = ArrayList<Any>()
                    // Banner items are stripped before merging so getListFilledWithAds can place
                    // ads again at adsNthPosition over the whole list. The unchecked cast relies
                    // on only announcements remaining.
                    @Suppress("UNCHECKED_CAST")
                    val itemList = (announcementList.value?.toMutableList() ?: ArrayList())
                        .filterNot { item -> item is PlatformBannerAd || item is AdMobBannerAdItem }
                        .toMutableList() as MutableList<AnnouncementItem>
                    val newItems = (result.result as AnnouncementRequestResult).list?.toMutableList()
                        ?: ArrayList()
                    // Receives the count already held and the count just received, before the new
                    // items are appended.
                    page.notifyRequestedPageResults(itemList.size, newItems.size)
                    itemList.addAll(newItems)
                    // distinctBy keeps the first item per id. Held ids [1,2,3] plus a page of
                    // [3,4] give [1,2,3,4] before ads are inserted.
                    list.addAll(
                        bannerAdsRepository.getListFilledWithAds(
                            adsNthPosition,
                            itemList.distinctBy { item -> item.id }.toMutableList<Any>(),
                            ListType.ANNOUNCEMENT
                        )
                    )
                    resultList.addAll(list)
                }
                Log.d(TAG, "fetchFilteredAnnouncementsList resultList -> ${resultList.size}")
            } catch (exception: NoInternetConnectionException) {
                page.decreasePageNumber()
                exception.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true, Pair(
                        SnackBarMessage.TYPE.NEGATIVE,
                        errorNoInternetConnectionText
                    )
                )
            }
            // resultList is filled only on success, so after a failed request or no connection the
            // list already shown is kept.
            withContext(Dispatchers.Main.immediate) {
                if (resultList.isEmpty()) resultList.addAll(announcementList.value.orEmpty())
                updateAnnouncementListEmptyState(resultList)
            }
            // The job field is nulled last, so the jobs waiting on announcementListJob continue
            // only after the list has been published.
            setUserInteractionEnabled(true, true)
            setIsRefreshing(true, false)
            announcementListJob = null
        }
    }

    fun onLoadMoreItems() {
        Log.d(TAG, "onActivityResult.FILTER -> onLoadMoreItems")
        // Appends the next page without a reset or clearing.
        fetchFilteredList(false)
    }

    fun onAnnouncementClicked(announcementItem: AnnouncementItem) {
        Log.d("MainViewModel", "[onPAnnouncementClicked] ")

        // On a RESULT_OK return, onActivityResult resets the page and reloads announcements.
        startAnnouncementDetailsActivity(false, announcementItem, RequestCode.ANNOUNCEMENT)
    }

    fun onProductClicked(position: Int, product: ProductOffer) {
        // Stores the position before opening details, so receiveScrollState can return it when the
        // list is shown again.
        savedStateHandle[SCROLL] = position
        startProductOfferDetailsActivity(false, product, false, RequestCode.PRODUCT_OFFER)
    }

    fun onProductFavouriteClicked(product: ProductOffer) {
        // Taps are ignored while a product favourite toggle is still running.
        if (productOfferFavouriteToggleJob != null) return
        productOfferFavouriteToggleJob?.cancel("new request")
        productOfferFavouriteToggleJob = viewModelScope.launch(Dispatchers.IO) {

            var result: ApiResult
            setUserInteractionEnabled(true, false)
            setLoading(true, Pair(true, pleaseWaitText))
            try {

                // Waits for chip parsing, item-list updates and product loads, so the list copy
                // made below is not overwritten by one of them.
                while (
                    filterChipListJob != null || updateOrRemoveProductOfferItemOnListsJob != null ||
                    itemListJob != null || productOfferListJob != null
                    ) {
                    delay(1)
                }

                // async job
                result = productOfferRepository.productFavourite(!product.favourite, product.id)

                securityLogOutIfNeeded(result)

                if (!result.success) {
                    // Shows the message carried by an ErrorCode result, and falls back to
                    // errorBaseText when the result is not an ErrorCode.
                    val message =
                        (result.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))

                } else {
                    // The product is toggled locally only after the server accepts, and it
                    // replaces the entry with the same id in a copy of the list. If the id is
                    // absent, the copy is posted unchanged.
                    product.toggleFavourite()

                    val list = productOfferList.value?.toMutableList()
                        ?: ArrayList<Any>()
                    val index: Int = list.indexOfFirst { it is ProductOffer && it.id == product.id }
                    if (index >= 0) list[index] = product
                    setProductOfferList(true, list)
                }
            } catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true, Pair(
                        SnackBarMessage.TYPE.NEGATIVE,
                        errorNoInternetConnectionText
                    )
                )
            }
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            productOfferFavouriteToggleJob = null
        }
    }

    fun onAnnouncementFavouriteClicked(announcementItem: AnnouncementItem) {
        // Same flow as onProductFavouriteClicked, but the result is not passed to
        // securityLogOutIfNeeded and failures always show errorBaseText.
        if (announcementFavouriteToggleJob != null) return
        announcementFavouriteToggleJob?.cancel("new request")
        announcementFavouriteToggleJob = viewModelScope.launch(Dispatchers.IO) {

            var result: ApiResult
            setUserInteractionEnabled(true, false)
            setLoading(true, Pair(true, pleaseWaitText))
            try {

                // Waits for chip parsing, announcement-item updates and announcement loads, so the
                // list copy made below is current.
                while (
                    filterChipListJob != null || updateOrRemoveAnnouncementItemOnListsJob != null ||
                    itemListJob != null || announcementListJob != null
                    ) {
                    delay(1)
                }

                // async job
                result = announcementRepository.announcementFavourite(!announcementItem.favourite, announcementItem.id)

                if (!result.success) {
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEGATIVE, errorBaseText)
                    )
                } else {
                    // Toggled locally only on success; the entry with the matching id is replaced
                    // in a copy of the list, which is then posted.
                    announcementItem.toggleFavourite()

                    val list = announcementList.value?.toMutableList()
                        ?: ArrayList<Any>()
                    val index: Int =
                        list.indexOfFirst { it is AnnouncementItem && it.id == announcementItem.id }
                    if (index >= 0) list[index] = announcementItem
                    setAnnouncementList(true, list)
                }
            } catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true, Pair(
                        SnackBarMessage.TYPE.NEGATIVE,
                        errorNoInternetConnectionText
                    )
                )
            }
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            announcementFavouriteToggleJob = null
        }
    }

    private fun handleChipDisplay(data: Intent?) {
        // Replaces any running parse. Each filter extra that is missing or of the wrong type
        // becomes null, and sortOrder falls back to the default. A null Intent therefore clears
        // every filter field.
        filterChipListJob?.cancel("new request")
        filterChipListJob = viewModelScope.launch(Dispatchers.Default) {
            category = data?.getSerializableExtra(Extras.CATEGORY) as? CategoryItem

            priceRangeTo = data?.getSerializableExtra(Extras.PRICE_RANGE_TO) as? PriceRangeToItem
            priceRangeFrom = data?.getSerializableExtra(Extras.PRICE_RANGE_FROM) as? PriceRangeFromItem

            sortOrder = data?.getSerializableExtra(Extras.SORT_ORDER) as? SortOrderItem ?: defaultSortOrder

            locationVoivodeship = data?.getSerializableExtra(Extras.LOCATION_VOIVODESHIP) as? LocationProvince
            locationCity = data?.getSerializableExtra(Extras.LOCATION_CITY) as? LocationCity

            // Attribute chips follow the Intent's TYPE extra, not this view model's type.
            val resultType = data?.getSerializableExtra(Extras.TYPE) as? CategoryType

            Log.d(TAG, "[handleChipDisplay] category -> $category")
            Log.d(TAG, "[handleChipDisplay] priceRangeTo -> $priceRangeTo")
            Log.d(TAG, "[handleChipDisplay] priceRangeFrom -> $priceRangeFrom")
            Log.d(TAG, "[handleChipDisplay] sortOrder -> $sortOrder")
            Log.d(TAG, "[handleChipDisplay] locationVoivodeship -> $locationVoivodeship")
            Log.d(TAG, "[handleChipDisplay] locationCity -> $locationCity")
            Log.d(TAG, "[handleChipDisplay] resultType -> $resultType")

            val list: MutableList<Any> = ArrayList()

            // searchPhrase is not read from the Intent. The current phrase is kept and becomes the
            // first chip when its text passes the Base.isNull check.
            searchPhrase?.let { if (!Base.isNull(it.text)) list.add(it) }
            category?.let { list.add(it) }
            priceRangeFrom?.let { list.add(it) }
            priceRangeTo?.let { list.add(it) }
            locationVoivodeship?.let { list.add(it) }
            locationCity?.let { list.add(it) }

            // Chip order is phrase, category, price from, price to, province, city, then the
            // selected attribute values. For example, a category, a city and 2 selected values
            // give 4 chips and a title count of 4.
            if (resultType == CategoryType.PRODUCT) {
                @Suppress("UNCHECKED_CAST")
                val templateList = data?.getSerializableExtra(Extras.LIST) as? ArrayList<ProductTemplate?> ?: emptyList()
                Log.d(TAG, "[displaySearchVerticalCategoryList][handleChipDisplay] templateList -> ${templateList.size}")

                // Null templates, attributes and values are skipped, and only values with selected
                // set become chips.
                for (template in templateList) {
                    if (template == null) continue
                    for (attribute in template.attributes) {
                        if (attribute == null) continue
                        for (value in attribute.values) {
                            if (value != null && value.selected) {
                                Log.d(TAG, "[displaySearchVerticalCategoryList][handleChipDisplay] ${value.name} -> ${value.selected}")
                                list.add(value)
                            }
                        }
                    }
                }
            }

            setFiltersTitle(true, getPreparedFiltersTitle(list.size))

            // Written on the main thread before manageShowResultsFabVisibility reads it back.
            withContext(Dispatchers.Main.immediate) {
                setFilterAttributeValuesList(false, list)
            }

            page.reset()
            manageShowResultsFabVisibility(true)

            // Nulling the field releases the list loads and clicks that poll filterChipListJob.
            filterChipListJob = null
        }
    }

    private fun fetchFilteredList(clearBefore: Boolean) {
        // Types other than ANNOUNCEMENT and PRODUCT load nothing.
        if (type == CategoryType.ANNOUNCEMENT) {
            fetchFilteredAnnouncementsList(clearBefore)
        } else if (type == CategoryType.PRODUCT) {
            fetchFilteredProductList(clearBefore)
        }
    }

    fun onBannerClick(adId: Int) {
        // Runs on viewModelScope's default dispatcher. A failure is only logged with its message,
        // and a successful response is not used.
        viewModelScope.launch {
            val response = registerAdClickUseCase(adId)
            if (response is DomainResponse.Failure) {
                val code = response.code
                val message = response.message
                Log.e(TAG, "$message")
            }
        }
    }

    fun onSortByClicked(item: OrderBy) {

    }

    fun onSortDirectionClicked(item: OrderDirection) {

    }
}
