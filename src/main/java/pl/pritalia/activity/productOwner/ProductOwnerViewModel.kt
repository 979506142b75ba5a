/*
 * Holds the state of a screen that shows one user's profile and that user's products page by page,
 * and lets the viewer mark those products as favorites. Callers set the user id with receiveUserId
 * before fetchUserData, which loads the profile and then the first page. onRequestMore adds later
 * pages, and reset starts the list again from page zero. All changes go through copies of one
 * ProductOwnerState, while product taps go out as one-off events.
 */
package pl.pritalia.activity.productOwner

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.usecase.product.AddToFavoritesUseCase
import pl.pritalia.domain.usecase.product.GetUserProductUseCase
import pl.pritalia.domain.usecase.product.RemoveFromFavoritesUseCase
import pl.pritalia.domain.usecase.profile.GetUserProfileUseCase
import pl.pritalia.domain.util.selectable.Selectable.Companion.toSelectable
import pl.pritalia.util.extension.withProgressBar
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ProductOwnerViewModel @Inject constructor(
    private val addToFavoritesUseCase: AddToFavoritesUseCase,
    private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
    private val getUserProductUseCase: GetUserProductUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val mapper: ProductCompatibilityMapper,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Stays 0 until receiveUserId sets it, and both the profile request and every page request use
     * it.
     */
    private var userId = 0L

    private val mutableState: MutableStateFlow<ProductOwnerState> =
        MutableStateFlow(ProductOwnerState())
    val state: StateFlow<ProductOwnerState> = mutableState.asStateFlow()

    /**
     * The one extra buffer slot lets the non-suspending tryEmit in onProductClicked succeed while
     * a collector is still busy with the last event; with no collector the event is dropped.
     */
    private val mutableEvent: MutableSharedFlow<ProductOwnerEvent> = MutableSharedFlow(extraBufferCapacity = 1)
    val event: SharedFlow<ProductOwnerEvent> = mutableEvent.asSharedFlow()

    init {
        // This is read only once, when the ViewModel is created, and is not updated if the session
        // changes later.
        mutableState.value = mutableState.value.copy(
            isUserLogged = sessionManager.fetchAuthToken() != null
        )
    }

    fun fetchUserData() {
        withProgressBar({
            mutableState.value = mutableState.value.copy(isLoading = it)
        }) {
            // A failed profile request is only logged, and the first page still loads after it.
            getUserProfileUseCase.invoke(userId)
                .apply {
                    if (this is DomainResponse.Success) {
                        mutableState.value = mutableState.value.copy(user = this.data)
                    }
                    if (this is DomainResponse.Failure) {
                        Log.e("USER_PROFILE_ERROR", this.message.toString())
                    }
                }
            loadProducts()
        }
    }

    fun receiveUserId(id: Long) {
        userId = id
    }

    fun onRequestMore() {
        withProgressBar({
            mutableState.value = mutableState.value.copy(isLoading = it)
        }) {
            // This skips the request while a page is already loading or after an empty page, so no
            // page is asked for twice.
            when (state.value.endOfPagination || state.value.paginationInProgress) {
                true -> {}
                false -> loadProducts()
            }
        }
    }

    fun onFavoriteClicked(position: Int) {
        viewModelScope.launch {
            // position must be a valid index into the current items, or this throws.
            val item = state.value.items[position]
            val response = with(item.value) {
                // isSelected marks an item that is already a favorite, so tapping it removes the
                // favorite.
                when (item.isSelected) {
                    true -> removeFromFavoritesUseCase.invoke(this)
                    false -> addToFavoritesUseCase.invoke(this)
                }
            }
            if (response is DomainResponse.Success) {
                mutableState.value = mutableState.value.copy(
                    items = mutableState.value.items.map {
                        // The match is by identity, so if reset replaced the list during the
                        // request, no item matches and the list stays the same.
                        if (it === item) item.value.toSelectable(!item.isSelected) else it
                    }
                )
            }
        }
    }

    fun reset() {
        withProgressBar({
            mutableState.value = mutableState.value.copy(isLoading = it)
        }) {
            // endOfPagination is cleared before the check below, so only a page load already in
            // progress can stop the reload.
            mutableState.value = mutableState.value.copy(
                items = listOf(),
                currentPage = 0,
                endOfPagination = false
            )
            when (state.value.endOfPagination || state.value.paginationInProgress) {
                true -> {}
                false -> loadProducts()
            }
        }
    }

    fun onProductClicked(position: Int) {
        state.value.items[position].let {
            // The event carries the mapped product along with its current favorite flag.
            mutableEvent.tryEmit(
                ProductOwnerEvent.ProductClicked(
                    mapper.mapProduct(it.value, it.isSelected)
                )
            )
        }
    }

    // Loads the next page of the owner's products and appends it to the list.
    private suspend fun loadProducts() {
        // This flag is set before the request so that onRequestMore and reset skip loading until
        // it is cleared.
        mutableState.value = mutableState.value.copy(paginationInProgress = true)
        getUserProductUseCase.invoke(userId, state.value.currentPage)
            .apply response@{
                if (this is DomainResponse.Success) {
                    state.value.items
                        .toMutableList()
                        .apply { addAll(this@response.data.map { it.toSelectable(it.isFavorite) }) }
                        .also {
                            mutableState.value = mutableState.value.copy(
                                items = it,
                                currentPage = mutableState.value.currentPage + 1,
                                endOfPagination = this.data.isEmpty()
                            )
                        }
                    mutableState.value = mutableState.value.copy(paginationInProgress = false)
                }

                // currentPage does not change on failure, so the next request asks for the same
                // page again.
                if (this is DomainResponse.Failure) {
                    Log.e("USER_PRODUCTS_ERROR", "${this.code} ${this.message}")
                    mutableState.value = mutableState.value.copy(paginationInProgress = false)
                }
            }
    }
}
