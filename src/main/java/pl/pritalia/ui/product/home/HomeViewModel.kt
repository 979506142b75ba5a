/*
 * Drives the home screen of product lists, banners and favorites. On creation it loads the logged
 * user id, initializes the datastore and fetches ad banners inside withProgressBar, and subscribes
 * to flows of newest products, assistant sections and hot offers, copying each emission into one
 * HomeViewState. The UI routes every interaction through onUiAction to private handlers. Handlers
 * replace the state with an edited copy, or call a suspend use case and report failures on a
 * ViewEvent channel, or emit one-shot navigation on a HomeNavEvent channel. Like toggles first
 * check login, which may open the login dialog, and flip the local flag only after the backend
 * call succeeds.
 */
package pl.pritalia.ui.product.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.usecase.IsUserLoggedInUseCase
import pl.pritalia.domain.product.model.product.AssistantSectionItem
import pl.pritalia.domain.product.model.product.onLikeClicked
import pl.pritalia.domain.product.usecase.AddToFavoritesUseCase
import pl.pritalia.domain.product.usecase.GetAssistantSectionsUseCase
import pl.pritalia.domain.product.usecase.GetOldProductDetails
import pl.pritalia.domain.product.usecase.GetPlatformAdsUseCase
import pl.pritalia.domain.product.usecase.GetShortHotOffersUseCase
import pl.pritalia.domain.product.usecase.GetShortNewestProductsUseCase
import pl.pritalia.domain.product.usecase.InitDatastoreUseCase
import pl.pritalia.domain.product.usecase.RegisterBannerClickUseCase
import pl.pritalia.domain.product.usecase.RemoveProductFromFavoritesUseCase
import pl.pritalia.domain.profile.usecase.GetLoggedUserIdUseCase
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.search.SearchActivityArgs
import pl.pritalia.ui.product.search.SearchScreenType
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class HomeViewModel @Inject constructor(
	private val getShortNewestProductsUseCase: GetShortNewestProductsUseCase,
	private val getAssistantSectionsUseCase: GetAssistantSectionsUseCase,
	private val getShortHotOffersUseCase: GetShortHotOffersUseCase,
	private val addProductToFavoritesUseCase: AddToFavoritesUseCase,
	private val removeProductFromFavoritesUseCase: RemoveProductFromFavoritesUseCase,
	private val getPlatformAdsUseCase: GetPlatformAdsUseCase,
	private val registerBannerClickUseCase: RegisterBannerClickUseCase,
	private val getOldProductDetails: GetOldProductDetails,
	private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
	private val getLoggedUserIdUseCase: GetLoggedUserIdUseCase,
	private val initDatastoreUseCase: InitDatastoreUseCase,
) : ViewModel() {

	/**
	 * Single source of screen state; every handler writes a copy of the current value with only
	 * its own fields changed, so other fields keep what earlier updates set.
	 */
	private val mutableViewState = MutableStateFlow(HomeViewState())
	val viewState = mutableViewState.asStateFlow()

	/**
	 * A buffered Channel read through receiveAsFlow hands each event to one collector once, so a
	 * navigation is not repeated when a new collector subscribes, unlike a StateFlow; trySend
	 * drops the event instead of suspending when the buffer is full.
	 */
	private val mutableNavEvent = Channel<HomeNavEvent>(Channel.BUFFERED)
	val navEvent = mutableNavEvent.receiveAsFlow()

	/**
	 * Same one-shot delivery as navigation, used for error snackbars.
	 */
	private val mutableViewEvent = Channel<ViewEvent>(Channel.BUFFERED)
	val viewEvent = mutableViewEvent.receiveAsFlow()

	/**
	 * Runs once per ViewModel instance, so the loads and flow subscriptions survive configuration
	 * changes.
	 */
	init {
		initData()
	}

	fun onUiAction(action: UiAction) {
		when (action) {
			is UiAction.OnBannerClicked -> {
				onBannerClicked(action.id, action.url)
			}

			is UiAction.OnProductClicked -> {
				onProductClicked(action.id)
			}

			is UiAction.OnProductLikeClicked -> {
				onProductLikeClicked(action.id, action.isFavorite)
			}

			is UiAction.OnSeeAllClicked -> {
				onSeeAllClicked(action.type)
			}

			UiAction.OnSeeAllNewestClicked -> {
				onSeeAllNewestClicked()
			}

			is UiAction.OnHotProductLikeClicked -> {
				onHotProductLikeClicked(action.sectionId, action.id, action.isFavorite)
			}

			is UiAction.OnAssistantProductLikeClicked -> {
				onAssistantProductLikeClicked(action.id, action.code, action.isFavorite)
			}

			UiAction.OnFillProfileClicked -> {
				onFillProfileClicked()
			}

			UiAction.OnLoginDialogConfirmClicked -> {
				onLoginDialogConfirmClicked()
			}

			UiAction.OnLoginDialogDismissed -> {
				onLoginDialogDismissed()
			}
		}
	}

	/**
	 * The three suspend calls run in order, so banners are requested only after datastore init
	 * returns; the flow subscriptions below start at once and do not wait for that block or touch
	 * initInProgress.
	 */
	private fun initData() {
		withProgressBar(
			{ isRefreshing ->
				mutableViewState.value = mutableViewState.value.copy(initInProgress = isRefreshing)
			},
		) {
			getLoggedUserIdUseCase()
			initDatastoreUseCase()
			getPlatformBanners()
		}
		getNewestProducts()
		getAssistantSections()
		getHotOffers()
	}

	/**
	 * The empty callback means a refresh changes no progress flag in the state; it only reruns
	 * datastore init.
	 */
	fun onRefresh() {
		withProgressBar(
			{}
		) {
			initDatastoreUseCase()
		}
	}

	private fun getNewestProducts() {
		// Each emission replaces the whole list; the collection lives in viewModelScope until the
		// ViewModel is cleared.
		getShortNewestProductsUseCase().onEach { result ->
			mutableViewState.value = mutableViewState.value.copy(
				newestProducts = result
			)
		}.launchIn(viewModelScope)
	}

	private fun getAssistantSections() {
		getAssistantSectionsUseCase().onEach { result ->
			mutableViewState.value = mutableViewState.value.copy(
				sections = result,
			)
		}.launchIn(viewModelScope)
	}

	/**
	 * On failure adBanners keeps its previous value and the message is only logged.
	 */
	private suspend fun getPlatformBanners() {
		val response = getPlatformAdsUseCase()
		if (response is DomainResponse.Success) {
			mutableViewState.value = mutableViewState.value.copy(
				adBanners = response.data
			)
		}
		if (response is DomainResponse.Failure) {
			Log.e(TAG, response.message.toString())
		}
	}

	private fun getHotOffers() {
		getShortHotOffersUseCase().onEach { result ->
			mutableViewState.value = mutableViewState.value.copy(
				hotOffers = result
			)
		}.launchIn(viewModelScope)
	}

	/**
	 * Has a side effect: logged out shows the login dialog, logged in hides it; callers use the
	 * return value to abort.
	 */
	private fun getUserLoginState(): Boolean {
		val isLoggedIn = isUserLoggedInUseCase()
		mutableViewState.value = mutableViewState.value.copy(
			loginDialogVisible = !isLoggedIn
		)
		return isLoggedIn
	}

	private fun onProductClicked(productId: Int) {
		withProgressBar(
			{ isLoading ->
				mutableViewState.value = mutableViewState.value.copy(
					isLoading = isLoading
				)
			}
		) {
			// The flag is looked up in newestProducts, then hot offers, then assistant sections. A
			// product missing from all of them is passed as false.
			val isFavorite = viewState.value.newestProducts.find { it.id == productId }?.isFavorite
				?: viewState.value.hotOffers.flatMap { it.items }.find { it.id == productId }?.isFavorite
				?: viewState.value.sections.flatMap { it.offers }.filterIsInstance<AssistantSectionItem.ProductOffer>()
					.find { it.product.id == productId }?.product?.isFavorite
				?: false
			// The resolved flag is passed along with the id; success navigates with the returned
			// details, failure shows a fixed snackbar text instead of the common string resource.
			val response = getOldProductDetails(productId, isFavorite)
			if (response is DomainResponse.Success) {
				mutableNavEvent.trySend(
					HomeNavEvent.NavigateProductDetails(response.data)
				)
				println("OLD_PRODUCT: ${response.data}")
			}
			if (response is DomainResponse.Failure) {
				println("${response.code} ${response.message}")
				mutableViewEvent.send(
					ViewEvent.ShowErrorSnackbar("Coś poszło nie tak")
				)
			}
		}
	}

	/**
	 * Only newestProducts is updated, so the same product shown in hot offers or assistant
	 * sections keeps its old flag. The stored flag is inverted rather than set from isFavorite:
	 * for product 7 with isFavorite true, remove is called and on success 7 goes from true to
	 * false.
	 */
	private fun onProductLikeClicked(productId: Int, isFavorite: Boolean) {
		if (!getUserLoginState()) {
			return
		}
		viewModelScope.launch {
			onProductLikeLogic(productId, isFavorite) {
				mutableViewState.value = mutableViewState.value.let {
					it.copy(
						newestProducts = it.newestProducts.map { product ->
							if (product.id == productId) product.copy(isFavorite = !product.isFavorite)
							else product
						}
					)
				}
			}
		}
	}

	/**
	 * Only the section whose assistantCode matches gets its offers replaced; other sections
	 * holding the same product are left as they are.
	 */
	private fun onAssistantProductLikeClicked(productId: Int, assistantCode: String, isFavorite: Boolean) {
		if (!getUserLoginState()) {
			return
		}
		viewModelScope.launch {
			onProductLikeLogic(productId, isFavorite) {
				mutableViewState.value = mutableViewState.value.let {
					it.copy(
						sections = it.sections.map { section ->
							if (section.assistantCode == assistantCode) {
								section.copy(
									offers = section.offers.onLikeClicked(productId)
								)
							} else {
								section
							}
						}
					)
				}
			}
		}
	}

	/**
	 * isFavorite is the current state: true calls remove, false calls add. onSuccess runs only for
	 * Success; Failure sends the common error snackbar and logs the message.
	 */
	private suspend fun onProductLikeLogic(
		productId: Int,
		isFavorite: Boolean,
		onSuccess: () -> Unit,
	) {
		val result = if (isFavorite) {
			removeProductFromFavoritesUseCase(productId)
		} else {
			addProductToFavoritesUseCase(productId)
		}
		if (result is DomainResponse.Success) {
			onSuccess()
		}
		if (result is DomainResponse.Failure) {
			val message = result.message
			mutableViewEvent.send(
				ViewEvent.ShowCommonErrorSnackbar(R.string.common_error_message)
			)
			Log.e(TAG, message.toString())
		}
	}

	/**
	 * The browser opens only after the click is registered; a failed registration is logged and no
	 * navigation happens.
	 */
	private fun onBannerClicked(bannerId: Int, targetUrl: String) {
		viewModelScope.launch {
			val response = registerBannerClickUseCase(bannerId)
			if (response is DomainResponse.Success) {
				mutableNavEvent.send(
					HomeNavEvent.NavigateExternalBrowser(targetUrl)
				)
			}
			if (response is DomainResponse.Failure) {
				Log.e(TAG, response.message.toString())
			}
		}
	}

	/**
	 * Goes to the same args as the Newest case of onSeeAllClicked.
	 */
	private fun onSeeAllNewestClicked() {
		mutableNavEvent.trySend(
			HomeNavEvent.NavigateAllProducts(SearchActivityArgs.NewestResult)
		)
	}

	/**
	 * The when has no else branch, so a new screen type needs a matching args mapping here before
	 * this compiles.
	 */
	private fun onSeeAllClicked(type: SearchScreenType) {
		val args = when (type) {
			SearchScreenType.Newest -> SearchActivityArgs.NewestResult
			is SearchScreenType.Assistant -> SearchActivityArgs.AssistantResult(
				assistantCode = type.assistantCode,
				title = type.title,
			)
			is SearchScreenType.Category -> SearchActivityArgs.CategoryResult(
				categoryId = type.categoryId,
				name = type.name,
			)
			is SearchScreenType.HotOffers -> SearchActivityArgs.HotOffers(
				sectionId = type.sectionId,
				title = type.title,
			)
		}
		mutableNavEvent.trySend(
			HomeNavEvent.NavigateAllProducts(args)
		)
	}

	/**
	 * Only the hot section with the matching id is edited; the product's flag in other sections,
	 * including newestProducts, is unchanged.
	 */
	private fun onHotProductLikeClicked(sectionId: Int, productId: Int, isFavorite: Boolean) {
		if (!getUserLoginState()) {
			return
		}
		viewModelScope.launch {
			onProductLikeLogic(productId, isFavorite) {
				mutableViewState.value = mutableViewState.value.let {
					it.copy(
						hotOffers = it.hotOffers.map { section ->
							if (section.id == sectionId)
								section.copy(
									items = section.items.map { product ->
										if (product.id == productId) product.copy(isFavorite = !product.isFavorite)
										else product
									}
								)
							else section
						}
					)
				}
			}
		}
	}

	private fun onFillProfileClicked() {
		mutableNavEvent.trySend(
			HomeNavEvent.NavigateProfileDetails
		)
	}

	/**
	 * Navigation is queued before the dialog is hidden, so the register screen is requested even
	 * though the dialog closes in the same call.
	 */
	private fun onLoginDialogConfirmClicked() {
		mutableNavEvent.trySend(
			HomeNavEvent.NavigateRegister
		)
		onLoginDialogDismissed()
	}

	private fun onLoginDialogDismissed() {
		mutableViewState.value = mutableViewState.value.copy(
			loginDialogVisible = false
		)
	}

	/**
	 * Every user interaction the screen forwards to onUiAction; the when there covers each
	 * subtype.
	 */
	sealed interface UiAction {
		data class OnProductClicked(val id: Int) : UiAction
		data class OnProductLikeClicked(val id: Int, val isFavorite: Boolean) : UiAction
		data class OnBannerClicked(val id: Int, val url: String) : UiAction
		object OnSeeAllNewestClicked : UiAction
		data class OnSeeAllClicked(val type: SearchScreenType) : UiAction
		data class OnAssistantProductLikeClicked(val id: Int, val code: String, val isFavorite: Boolean) : UiAction
		data class OnHotProductLikeClicked(val sectionId: Int, val id: Int, val isFavorite: Boolean) : UiAction
		object OnFillProfileClicked : UiAction
		object OnLoginDialogDismissed : UiAction
		object OnLoginDialogConfirmClicked : UiAction
	}

	/**
	 * ShowErrorSnackbar carries literal text, while ShowCommonErrorSnackbar carries a string
	 * resource id.
	 */
	sealed interface ViewEvent {
		data class ShowErrorSnackbar(val message: String) : ViewEvent
		data class ShowCommonErrorSnackbar(val message: Int) : ViewEvent
	}

	companion object {
		private const val TAG = "HOME_VIEW_MODEL"
	}
}
