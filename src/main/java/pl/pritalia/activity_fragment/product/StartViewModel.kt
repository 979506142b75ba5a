/*
 * Holds the start screen's state and turns user taps into data-store calls or one-shot events for
 * the screen. On creation it records whether an auth token exists, initialises the product data
 * store, and starts collecting category and product-list flows, copying each emission into the
 * single StateFlow. Tap handlers look items up by adapter position in the current state's lists,
 * so positions must match the last emitted lists. Category selection, paging and refresh report
 * loading through withProgressBar, while favourite toggling does not.
 */
package pl.pritalia.activity_fragment.product

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper
import pl.pritalia.data.datastore.product.ProductDataStoreImpl
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.product.CombinedProduct
import pl.pritalia.domain.usecase.product.AddToFavoritesUseCase
import pl.pritalia.domain.usecase.product.GetCategoriesUseCase
import pl.pritalia.domain.usecase.product.GetProductsWithAdsUseCase
import pl.pritalia.domain.usecase.product.RemoveFromFavoritesUseCase
import pl.pritalia.domain.usecase.product.UpdateSelectedCategory
import pl.pritalia.domain.usecase.profile.GetLoggedUserProfileUseCase
import pl.pritalia.util.extension.withProgressBar
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class StartViewModel @Inject constructor(
    private val productDataStore: ProductDataStoreImpl,
    private val getUserProfileUseCase: GetLoggedUserProfileUseCase,
    private val updateSelectedCategory: UpdateSelectedCategory,
    private val addToFavoritesUseCase: AddToFavoritesUseCase,
    private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
    private val mapper: ProductCompatibilityMapper,
    private val sessionManager: SessionManager,
    getCategoriesUseCase: GetCategoriesUseCase,
    getProductsWithAdsUseCase: GetProductsWithAdsUseCase,
) : ViewModel() {

    /**
     * Each update reads the current value and writes a modified copy, so collectors of state
     * always receive a whole new StartViewState.
     */
    private val mutableState: MutableStateFlow<StartViewState> = MutableStateFlow(StartViewState())
    val state: StateFlow<StartViewState> = mutableState.asStateFlow()

    /**
     * One extra buffer slot lets tryEmit in the click handlers hand over an event without
     * suspending; tryEmit returns false instead of waiting when that slot is full.
     */
    private val mutableEvent: MutableSharedFlow<StartViewEvent> = MutableSharedFlow(extraBufferCapacity = 1)
    val event: SharedFlow<StartViewEvent> = mutableEvent.asSharedFlow()

    companion object {
        private const val TAG = "START_VIEW_MODEL"
    }

    /**
     * The login flag comes only from whether an auth token is stored, before any network work
     * starts.
     */
    init {
        mutableState.value = mutableState.value.copy(
            isUserLogged = sessionManager.fetchAuthToken() != null
        )

        // The first lambda is how withProgressBar writes loading changes into the state.
        withProgressBar({ isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }) {
            val response = productDataStore.init()
            // A failed init is only logged; the state keeps whatever lists the flows below
            // deliver.
            if (response is DomainResponse.Failure) {
                Log.e(TAG, response.message.toString())
            }
        }

        viewModelScope.launch {
            // launchIn starts a separate collection, so the profile call below runs without
            // waiting for the categories flow to finish.
            getCategoriesUseCase().onEach { categories ->
                mutableState.value = mutableState.value.copy(categories = categories)
            }.launchIn(viewModelScope)

            // The profile result only decides which user id the product list is requested for.
            when(val response = getUserProfileUseCase()) {
                is DomainResponse.Success -> {
                    // Success uses the logged-in profile's id.
                    getProductsWithAdsUseCase(response.data.id).onEach { listItems ->
                        mutableState.value = mutableState.value.copy(listItems = listItems)
                    }.launchIn(viewModelScope)
                }
                is DomainResponse.Failure -> {
                    // No logged-in profile: load the list with user id 0
                    getProductsWithAdsUseCase(0L).onEach { listItems ->
                        mutableState.value = mutableState.value.copy(listItems = listItems)
                    }.launchIn(viewModelScope)
                }
            }
        }
    }

    fun onCategoryClicked(position: Int) {
        withProgressBar({ isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }) {
            // Tapping the already selected category passes null, clearing the selection; otherwise
            // its id is passed. For example, tapping a selected item at position 2 sends null.
            val id = if (state.value.categories[position].isSelected) null
            else state.value.categories[position].value.id
            updateSelectedCategory.invoke(id)
        }
    }

    fun onProductClicked(position: Int) {
        val selectedItem = state.value.listItems[position]
        // Only offers open details; the mapped product carries the item's isSelected flag.
        if (selectedItem.value is CombinedProduct.ProductOffer) {
            mutableEvent.tryEmit(
                StartViewEvent.OpenProductDetails(
                    mapper.mapProduct(
                        (selectedItem.value as CombinedProduct.ProductOffer).product,
                        selectedItem.isSelected
                    )
                )
            )
        } else {
            // Any other item type produces an error event instead of navigation.
            mutableEvent.tryEmit(StartViewEvent.ShowError("Pozycja nie jest produktem"))
        }
    }

    fun onAdClicked(position: Int) {
        val selectedItem = state.value.listItems[position]
        // Only ads carry a clickUrl to open.
        if (selectedItem.value is CombinedProduct.ProductAd) {
            mutableEvent.tryEmit(
                StartViewEvent.OpenWebPage(
                    (selectedItem.value as CombinedProduct.ProductAd).ad.clickUrl
                )
            )
        } else {
            mutableEvent.tryEmit(StartViewEvent.ShowError("Pozycja nie jest reklamą"))
        }
    }

    /**
     * Paging is delegated to the data store; new items arrive through the product-list flow
     * collected in init.
     */
    fun onRequestMore() {
        withProgressBar({ isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }) {
            productDataStore.onRequestNextPage()
        }
    }

    /**
     * Like paging, refreshed data reaches the screen only through the already collected flow.
     */
    fun onRefresh() {
        withProgressBar({ isLoading -> mutableState.value = mutableState.value.copy(isLoading = isLoading) }) {
            productDataStore.refresh()
        }
    }

    fun onFavoriteClicked(position: Int) {
        viewModelScope.launch {
            val product = (state.value.listItems[position].value as CombinedProduct.ProductOffer).product
            // The product's current isFavorite flag picks whether to remove or add, so each tap
            // toggles it.
            if (product.isFavorite) {
                removeFromFavoritesUseCase(product)
            }
            else {
                addToFavoritesUseCase(product)
            }
        }
    }

    /**
     * Clears the data store without touching the state held here.
     */
    fun onDataStoreClear() {
        productDataStore.clear()
    }
}
