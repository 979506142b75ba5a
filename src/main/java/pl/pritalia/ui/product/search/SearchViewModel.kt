/*
 * Drives a product search results screen whose data source is chosen once, at creation, from the
 * launch arguments stored under "ARGS": an assistant, a category, the newest products or a
 * hot-offers section. Every screen event arrives through onUiAction. Filter, sort and search
 * events rewrite part of the single view state, clear shouldPaginate and call getOffers with a
 * reset, while next-page events call it without one. getOffers snapshots the filters, picks the
 * fetch helper that matches the screen type, and that helper either replaces or extends the
 * product lists. The Job of the running listing request is kept so the next request cancels it,
 * and navigation requests leave through a buffered channel rather than through the state.
 */
package pl.pritalia.ui.product.search

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.product.model.product.AssistantSectionItem
import pl.pritalia.domain.product.model.product.SortOrder
import pl.pritalia.domain.product.model.product.onLikeClicked
import pl.pritalia.domain.product.usecase.AddToFavoritesUseCase
import pl.pritalia.domain.product.usecase.GetAllHotOffersUseCase
import pl.pritalia.domain.product.usecase.GetNewestProductsUseCase
import pl.pritalia.domain.product.usecase.GetOffersForAssistantUseCase
import pl.pritalia.domain.product.usecase.GetOldProductDetails
import pl.pritalia.domain.product.usecase.GetPublishedProductsUseCase
import pl.pritalia.domain.product.usecase.RegisterBannerClickUseCase
import pl.pritalia.ui.product.search.filter.FilterArgs
import pl.pritalia.ui.product.search.filter.FilterOption
import pl.pritalia.ui.product.search.filter.toQuery
import pl.pritalia.ui.product.search.sort.SortOption
import pl.pritalia.ui.product.search.sort.resolveDirection
import pl.pritalia.ui.product.search.sort.toSortOrder
import pl.pritalia.ui.util.utils.extensions.withProgressBar

/**
 * Hilt supplies the saved state handle, which only init reads, and seven use cases, each called
 * from exactly one method below.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getOffersForAssistantUseCase: GetOffersForAssistantUseCase,
    private val getAllHotOffersUseCase: GetAllHotOffersUseCase,
    private val getPublishedProductsUseCase: GetPublishedProductsUseCase,
    private val getNewestProductsUseCase: GetNewestProductsUseCase,
    private val addProductToFavoritesUseCase: AddToFavoritesUseCase,
    private val registerBannerClickUseCase: RegisterBannerClickUseCase,
    private val getOldProductDetails: GetOldProductDetails
) : ViewModel() {

    /**
     * Holds the Job of the listing block now running inside getOffers; the next getOffers call
     * cancels it before storing its own, so an older request still in flight does not race the
     * newer one.
     */
    private var filterJob: Job? = null

    //region VIEW STATE
    internal val mutableViewState = MutableStateFlow(SearchViewState())
    /**
     * Methods below read viewState.value and write mutableViewState.value, always as a copy of the
     * whole state, so fields not named in a copy keep their current value.
     */
    val viewState = mutableViewState.asStateFlow()

    /**
     * BUFFERED lets trySend store navigation events without suspending while no collector is
     * active; the result of trySend is not checked anywhere below.
     */
    private val mutableNavEvent = Channel<SearchNavEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector and consumes it, so unlike viewState a
     * navigation is not replayed when the screen collects again.
     */
    val navEvent = mutableNavEvent.receiveAsFlow()
    //endregion

    init {
        // Missing arguments leave the default state. Each branch only sets the screen type, plus
        // the initial filters for categories, and no request is started here.
        savedStateHandle.get<SearchActivityArgs>("ARGS")?.let { args ->
            when (args) {
                is SearchActivityArgs.AssistantResult -> {
                    mutableViewState.value = mutableViewState.value.copy(
                        screenType = SearchScreenType.Assistant(
                            assistantCode = args.assistantCode,
                            title = args.title
                        )
                    )
                }
                is SearchActivityArgs.CategoryResult -> {
                    // The category screen starts with its category and phrase already set as
                    // filters, so getOffers sends them the same way as filters the user picks.
                    mutableViewState.value = mutableViewState.value.copy(
                        screenType = SearchScreenType.Category(
                            categoryId = args.categoryId,
                            name = args.name,
                            phrase = args.phrase
                        ),
                        filterOptions = mutableListOf<FilterOption>().apply {
                            // Both id and name are needed for the Category option. For example,
                            // categoryId = 12 with name = null still reaches the screen type, but
                            // no filter is added, so getOffers sends no category.
                            if (args.categoryId != null && args.name != null)
                                add(
                                    FilterOption.Category(
                                        value = args.categoryId,
                                        name = args.name
                                    )
                                )
                            if (args.phrase != null) add(FilterOption.Phrase(args.phrase))
                        }
                    )
                }
                SearchActivityArgs.NewestResult -> {
                    mutableViewState.value = mutableViewState.value.copy(
                        screenType = SearchScreenType.Newest
                    )
                }
                is SearchActivityArgs.HotOffers -> {
                    mutableViewState.value = mutableViewState.value.copy(
                        screenType = SearchScreenType.HotOffers(
                            sectionId = args.sectionId,
                            title = args.title
                        )
                    )
                }
            }
        }
    }

    //region UI ACTIONS
    fun onUiAction(action: UiAction) {
        // UiAction is a plain interface, not sealed, so this when is not checked for completeness,
        // and a new action type is ignored unless a branch is added here.
        when (action) {
            is UiAction.OnProductLikeClicked -> onProductLikeClicked(action.id)
            is UiAction.OnProductClicked -> onProductClicked(action.id)
            UiAction.OnFilterClicked -> onFilterClicked()
            UiAction.OnSortClicked -> onSortClicked()
            UiAction.OnFetchNextPage -> onFetchNextPage()
            is UiAction.OnFilterPhraseChanged -> onFilterPhraseChanged(action.input)
            UiAction.OnSearchClicked -> onSearchClicked()
            is UiAction.OnFilterOptionsReceived -> onFilterOptionsReceived(action.filters)
            is UiAction.OnSortOptionsReceived -> onSortOptionsReceived(action.options)
            is UiAction.OnPlatformAdBannerClick -> onPlatformBannerClick(action.id, action.url)
            is UiAction.OnFilterRemoveClicked -> onFilterRemoveClicked(action.filter)
        }
    }

    /**
     * Opens the filter screen with the current filters and the filter categories from the last
     * successful fetch; categories are always shown.
     */
    private fun onFilterClicked() {
        val args = FilterArgs(
            options = viewState.value.filterOptions,
            showCategories = true,
            filterCategories = viewState.value.filterCategories
        )
        mutableNavEvent.trySend(SearchNavEvent.NavigateFilter(args))
    }

    /**
     * Opens the sort screen with the current option preselected; a chosen option is applied by
     * onSortOptionsReceived.
     */
    private fun onSortClicked() {
        val args = viewState.value.sortOption
        mutableNavEvent.trySend(SearchNavEvent.NavigateSort(args))
    }

    /**
     * Only stores the typed text. No request is made until onSearchClicked moves the text into the
     * filters.
     */
    private fun onFilterPhraseChanged(input: String) {
        mutableViewState.value = mutableViewState.value.copy(
            phrase = input
        )
    }

    /**
     * Turns the typed text into the only Phrase filter and reloads from the first page. For
     * example, filters [Category 12, Phrase "bike"] with typed "red car" become [Category 12,
     * Phrase "red car"], and the typed text is cleared. All reads of viewState.value inside copy
     * run before the assignment, so they see the state as it was before this click.
     */
    private fun onSearchClicked() {
        mutableViewState.value = mutableViewState.value.copy(
            filterOptions = mutableListOf<FilterOption>().apply {
                // Dropping every old Phrase first keeps at most one, which matters because
                // getOffers uses only the first Phrase it finds.
                addAll(viewState.value.filterOptions.filter { it !is FilterOption.Phrase })
                add(
                    FilterOption.Phrase(
                        value = viewState.value.phrase
                    )
                )
            },
            phrase = "",
            shouldPaginate = false
        )
        // shouldPaginate, cleared just above, stays false until a fetch succeeds.
        getOffers(resetPagination = true)
    }
    //endregion

    private fun getOffers(
        isPagingLoading: Boolean = false,
        resetPagination: Boolean = false
    ) {
        // The filters and sort are read once, before the progress block starts, so changes made
        // while the request runs do not affect it. Single-valued filters use only the first option
        // of each kind: with two Province options, only the first id is sent. A missing filter
        // becomes null.
        val filterOptions = viewState.value.filterOptions
        val sortOption = viewState.value.sortOption
        val province = filterOptions.filterIsInstance<FilterOption.Province>().firstOrNull()?.id
        val city = filterOptions.filterIsInstance<FilterOption.City>().firstOrNull()?.id
        val priceFrom = filterOptions.filterIsInstance<FilterOption.PriceFrom>().firstOrNull()?.value
        val priceTo = filterOptions.filterIsInstance<FilterOption.PriceTo>().firstOrNull()?.value
        val query = filterOptions.filterIsInstance<FilterOption.Phrase>().firstOrNull()?.value
        val category = filterOptions.filterIsInstance<FilterOption.Category>().firstOrNull()?.value
        // Unlike the single-valued filters, every Attribute option is sent, combined into one map
        // by toQuery.
        val attributes = filterOptions.filterIsInstance<FilterOption.Attribute>().toQuery()
        // isPagingLoading decides which flag the progress indicator drives: next-page loads set
        // isPaginationInProgress, and all other loads set isLoading.
        withProgressBar(
            indicator = {
                mutableViewState.value = if (isPagingLoading) {
                    mutableViewState.value.copy(
                        isPaginationInProgress = it,
                    )
                } else {
                    mutableViewState.value.copy(
                        isLoading = it
                    )
                }
            },
            block = {
                filterJob?.cancel()
                filterJob = currentCoroutineContext()[Job]

                if (resetPagination) {
                    // On a reset, both lists are emptied before the request, so old results never
                    // mix with the new query. If the request fails, the lists stay empty. A page
                    // request cancelled above never clears its own flag, so it is cleared here.
                    mutableViewState.value = mutableViewState.value.copy(
                        products = emptyList(),
                        filteredProducts = emptyList(),
                        isPaginationInProgress = false
                    )
                }
                when (val screenType = viewState.value.screenType) {
                    is SearchScreenType.Assistant -> getOffersForAssistant(
                        assistantCode = screenType.assistantCode,
                        province = province,
                        city = city,
                        priceFrom = priceFrom,
                        priceTo = priceTo,
                        query = query,
                        sortOrder = sortOption.toSortOrder(),
                        descending = sortOption.resolveDirection(),
                        category = category,
                        attributes = attributes,
                        resetPagination = resetPagination
                    )
                    is SearchScreenType.Category -> getPublishedOffers(
                        province = province,
                        city = city,
                        priceFrom = priceFrom,
                        priceTo = priceTo,
                        query = query,
                        sortOrder = sortOption.toSortOrder(),
                        descending = sortOption.resolveDirection(),
                        category = category,
                        attributes = attributes,
                        resetPagination = resetPagination
                    )
                    is SearchScreenType.HotOffers -> getHotOffers(
                        id = screenType.sectionId,
                        province = province,
                        city = city,
                        priceFrom = priceFrom,
                        priceTo = priceTo,
                        query = query,
                        sortOrder = sortOption.toSortOrder(),
                        descending = sortOption.resolveDirection(),
                        category = category,
                        attributes = attributes,
                        resetPagination = resetPagination
                    )
                    // Every branch passes the same filter and sort values and differs only in the
                    // assistant code or section id taken from the screen type. No page number is
                    // passed, only resetPagination, and any other screen type makes no request.
                    SearchScreenType.Newest -> getNewestProducts(
                        province = province,
                        city = city,
                        priceFrom = priceFrom,
                        priceTo = priceTo,
                        query = query,
                        sortOrder = sortOption.toSortOrder(),
                        descending = sortOption.resolveDirection(),
                        category = category,
                        attributes = attributes,
                        resetPagination = resetPagination
                    )
                    else -> return@withProgressBar
                }
            }
        )
    }

    /**
     * Loads one batch of assistant offers. On success the offers are appended to the current
     * products, or replace them on a reset; products and filteredProducts get the same list,
     * filterCategories is replaced and shouldPaginate becomes true. On failure only the message is
     * logged and the state stays unchanged.
     */
    internal suspend fun getOffersForAssistant(
        assistantCode: String,
        province: Int? = null,
        city: Int? = null,
        priceFrom: Int? = null,
        priceTo: Int? = null,
        query: String? = null,
        sortOrder: SortOrder? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
        resetPagination: Boolean = false
    ) {
        val response = getOffersForAssistantUseCase.invoke(
            assistantCode = assistantCode,
            province = province,
            city = city,
            minPrice = priceFrom,
            maxPrice = priceTo,
            query = query,
            sortOrder = sortOrder,
            descending = descending,
            category = category,
            attributes = attributes,
            resetPagination = resetPagination
        )
        if (response is DomainResponse.Success) {
            val data = response.data
            val products = mutableListOf<AssistantSectionItem>()
            // The current products are read after the use case returns. For example, 20 shown
            // items plus a 20-item page give 40; on a reset the result is just the new 20.
            if (!resetPagination) products.addAll(viewState.value.products)
            products.addAll(data.offers)
            mutableViewState.value = mutableViewState.value.copy(
                shouldPaginate = true,
                filterCategories = data.filterCategory,
                products = products,
                filteredProducts = products
            )
        }
        // A failure leaves shouldPaginate as it was, which is false after a reset.
        if (response is DomainResponse.Failure) {
            Log.e("SEARCH_VIEW_MODEL", response.message.toString())
        }
    }

    /**
     * Applies the same merge rules as getOffersForAssistant to the hot-offers section whose id
     * comes from the HotOffers screen type.
     */
    internal suspend fun getHotOffers(
        id: Int,
        province: Int? = null,
        city: Int? = null,
        priceFrom: Int? = null,
        priceTo: Int? = null,
        query: String? = null,
        sortOrder: SortOrder? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
        resetPagination: Boolean = false
    ) {
        val response = getAllHotOffersUseCase.invoke(
            id = id,
            province = province,
            city = city,
            minPrice = priceFrom,
            maxPrice = priceTo,
            query = query,
            sortOrder = sortOrder,
            descending = descending,
            category = category,
            attributes = attributes,
            resetPagination = resetPagination
        )
        if (response is DomainResponse.Success) {
            val data = response.data
            val products = mutableListOf<AssistantSectionItem>()
            if (!resetPagination) products.addAll(viewState.value.products)
            products.addAll(data.offers)
            mutableViewState.value = mutableViewState.value.copy(
                shouldPaginate = true,
                filterCategories = data.filterCategory,
                products = products,
                filteredProducts = products
            )
        }
        if (response is DomainResponse.Failure) {
            Log.e("SEARCH_VIEW_MODEL", response.message.toString())
        }
    }

    /**
     * Applies the same merge rules as getOffersForAssistant on the category screen, whose category
     * arrives as the Category filter rather than as a separate argument.
     */
    internal suspend fun getPublishedOffers(
        province: Int? = null,
        city: Int? = null,
        priceFrom: Int? = null,
        priceTo: Int? = null,
        query: String? = null,
        sortOrder: SortOrder? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
        resetPagination: Boolean = false
    ) {
        val response = getPublishedProductsUseCase.invoke(
            province = province,
            city = city,
            minPrice = priceFrom,
            maxPrice = priceTo,
            query = query,
            sortOrder = sortOrder,
            descending = descending,
            category = category,
            attributes = attributes,
            resetPagination = resetPagination
        )
        if (response is DomainResponse.Success) {
            val data = response.data
            val products = mutableListOf<AssistantSectionItem>()
            if (!resetPagination) products.addAll(viewState.value.products)
            products.addAll(data.offers)
            mutableViewState.value = mutableViewState.value.copy(
                shouldPaginate = true,
                filterCategories = data.filterCategory,
                products = products,
                filteredProducts = products
            )
        }
        if (response is DomainResponse.Failure) {
            Log.e("SEARCH_VIEW_MODEL", response.message.toString())
        }
    }

    /**
     * Applies the same merge rules as getOffersForAssistant on the newest-products screen, keeping
     * old items first and then the new page.
     */
    internal suspend fun getNewestProducts(
        province: Int? = null,
        city: Int? = null,
        priceFrom: Int? = null,
        priceTo: Int? = null,
        query: String? = null,
        sortOrder: SortOrder? = null,
        descending: Boolean? = null,
        category: Int? = null,
        attributes: HashMap<String, String>? = null,
        resetPagination: Boolean = false
    ) {
        val response = getNewestProductsUseCase.invoke(
            province = province,
            city = city,
            minPrice = priceFrom,
            maxPrice = priceTo,
            query = query,
            sortOrder = sortOrder,
            descending = descending,
            category = category,
            attributes = attributes,
            resetPagination = resetPagination
        )
        if (response is DomainResponse.Success) {
            val data = response.data
            val products = mutableListOf<AssistantSectionItem>().apply {
                if (!resetPagination) {
                    addAll(viewState.value.products)
                }
                addAll(data.offers)
            }
            mutableViewState.value = mutableViewState.value.copy(
                shouldPaginate = true,
                filterCategories = data.filterCategory,
                products = products,
                filteredProducts = products
            )
        }
        if (response is DomainResponse.Failure) {
            Log.e("SEARCH_VIEW_MODEL", response.message.toString())
        }
    }


    /**
     * Replaces all filters with the given list and reloads from the first page; an empty list
     * drops every filter, including the category and phrase set at launch.
     */
    private fun onFilterOptionsReceived(options: List<FilterOption>) {
        mutableViewState.value = mutableViewState.value.copy(
            filterOptions = options,
            shouldPaginate = false
        )
        getOffers(resetPagination = true)
    }

    /**
     * Removes every option equal to filter, so duplicates go too.
     */
    private fun onFilterRemoveClicked(filter: FilterOption) {
        val filteredList = viewState.value.filterOptions.filter { it != filter }
        mutableViewState.value = mutableViewState.value.copy(filterOptions = filteredList)
        // onFilterOptionsReceived writes the same list again, clears shouldPaginate and starts the
        // reset load.
        onFilterOptionsReceived(filteredList)
    }

    /**
     * A new sort order makes the loaded pages stale, so the lists are reset and loaded again.
     */
    private fun onSortOptionsReceived(options: SortOption) {
        mutableViewState.value = mutableViewState.value.copy(
            sortOption = options,
            shouldPaginate = false
        )
        getOffers(resetPagination = true)
    }

    /**
     * Fetches details before navigating, under the isLoading flag, without touching filterJob.
     * isFavorite is taken from the ProductOffer entries in products; if the id is not found there,
     * false is sent.
     */
    private fun onProductClicked(id: Int) {
        withProgressBar(
            indicator = { mutableViewState.value = mutableViewState.value.copy(isLoading = it) },
            block = {
                val isFavorite = viewState.value.products
                    .filterIsInstance<AssistantSectionItem.ProductOffer>()
                    .firstOrNull { it.product.id == id }?.product?.isFavorite?:false
                val response = getOldProductDetails.invoke(productId = id, isFavorite = isFavorite)
                if (response is DomainResponse.Success) {
                    // Navigation happens only on success; on failure the message is logged and no
                    // event is sent.
                    mutableNavEvent.trySend(SearchNavEvent.NavigateProductDetails(response.data))
                }
                if (response is DomainResponse.Failure) {
                    Log.e("SEARCH_VIEW_MODEL", response.message.toString())
                }
            }
        )
    }

    /**
     * Runs outside withProgressBar, so no loading flag changes. The callback reads the state after
     * the favorites call returns and applies onLikeClicked(id) to both lists, keeping them in
     * step.
     */
    private fun onProductLikeClicked(id: Int) = viewModelScope.launch {
        onProductLikeLogic(id) {
            mutableViewState.value = mutableViewState.value.copy(
                products = mutableViewState.value.products.onLikeClicked(id),
                filteredProducts = mutableViewState.value.filteredProducts.onLikeClicked(id)
            )
        }
    }

    /**
     * Runs onSuccess only when the favorites call succeeds, so a failure leaves the shown like
     * state unchanged.
     */
    private suspend fun onProductLikeLogic(id: Int, onSuccess: () -> Unit) {
        val response = addProductToFavoritesUseCase.invoke(id)
        if (response is DomainResponse.Success) {
            onSuccess.invoke()
        }
        if (response is DomainResponse.Failure) {
            Log.e("SEARCH_VIEW_MODEL", response.message.toString())
        }
    }

    /**
     * The click is registered in its own coroutine, and the navigation event is sent at once
     * without waiting for it; a registration failure is only logged.
     */
    private fun onPlatformBannerClick(id: Int, url: String) {
        viewModelScope.launch {
            val response = registerBannerClickUseCase.invoke(id)
            if (response is DomainResponse.Failure) {
                Log.e("SEARCH_VIEW_MODEL", response.message.toString())
            }
        }
        mutableNavEvent.trySend(SearchNavEvent.NavigateExternalWebsite(url))
    }

    /**
     * A next-page load keeps the current lists and drives isPaginationInProgress, but it still
     * cancels any running listing request through filterJob.
     */
    private fun onFetchNextPage() {
        getOffers(isPagingLoading = true)
    }

    override fun onCleared() {
        super.onCleared()
        // Only drops the stored reference; the job is not cancelled here.
        filterJob = null
    }

    /**
     * Actions the screen sends to onUiAction; data classes carry the id, text or choice their
     * handler needs.
     */
    interface UiAction {
        data class OnProductClicked(val id: Int) : UiAction
        data class OnProductLikeClicked(val id: Int) : UiAction
        object OnSortClicked : UiAction
        object OnFilterClicked : UiAction
        data class OnFilterPhraseChanged(val input: String) : UiAction
        object OnSearchClicked : UiAction
        data class OnFilterOptionsReceived(val filters: List<FilterOption>) : UiAction
        data class OnSortOptionsReceived(val options: SortOption) : UiAction
        data class OnPlatformAdBannerClick(val id: Int, val url: String) : UiAction
        data class OnFilterRemoveClicked(val filter: FilterOption): UiAction
        object OnFetchNextPage : UiAction
    }
}
