package pl.pritalia.activity.main

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class MainViewModel : BaseViewModel() {

    private val mutableEvent = Channel<MainViewEvent>()

    internal var productOfferFavouriteToggleJob: Job? = null
    internal var favouritesListJob: Job? = null
    internal var productOfferCategoryListJob: Job? = null
    internal var startProductOfferListJob: Job? = null
    private var forbiddenWordsListJob: Job? = null
    private var conversationMessageListJob: Job? = null

    fun onConversationItemClicked(item: ConversationItem) {
        // Ignores clicks while a previous conversation job is running. The job is cleared at the
        // end of its own coroutine.
        if (conversationMessageListJob != null) {
            return
        }
        conversationMessageListJob = viewModelScope.launch(Dispatchers.IO) {
            setUserInteractionEnabled(true, false)
            setFinishRequested(true, Triple(null, null, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            setUserProfileBuyNowRequiredInformationMissingDialogMessage(true, null)
            setMessage(true, null)
            setError(true, null)

            setLoading(true, Pair(true, getPleaseWaitText()))
            setIsRefreshing(true, false)

            // WAIT for getForbiddenWords to finish
            while (forbiddenWordsListJob != null) {
                delay(1)
            }

            // START DELIVERY CONFIRMATION ACTIVITY
            if (item.hasBasketShipping) {
                mutableEvent.trySend(MainViewEvent.OpenDeliveryConfirmationActivity(item.id))
            } else {
                startConversationMessageListActivity(true, item, RequestCode.CONVERSATION)
            }

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            conversationMessageListJob = null
        }
    }

    fun onProductOfferCategorySelected(position: Int, category: CategoryItem) {
        // Tapping the selected category again deselects it, and the position is cleared with it.
        // For example, with id 5 selected, tapping id 5 stores (null, null), while tapping id 7 at
        // position 2 stores (2, category 7).
        var selectedCategory: CategoryItem? =
            if (getProductOfferCategorySelected().value?.second?.id == category.id) {
                null
            } else {
                category
            }
        Log.d("MainViewModel", "onStartCategorySelected selectedCategory -> $selectedCategory")
        setProductOfferCategorySelected(
            false,
            Pair(if (selectedCategory == null) null else position, selectedCategory)
        )

        // Reloads the offer list with the new selection.
        fetchOrGetStartProductOfferList(true)
    }

    fun onProductListRefreshRequested() {
        fetchOrGetStartProductCategoryList()
        fetchOrGetStartProductOfferList(false)
    }

    // PRODUCT OFFER LIST

    fun onProductClicked(product: ProductOffer) {
        Log.d("MainViewModel", "[onProductClicked] product.attributes -> ${product.attributesList?.size}")
        startProductOfferDetailsActivity(false, product, false, RequestCode.PRODUCT_OFFER)
    }

    fun onProductFavouriteClicked(product: ProductOffer) {
        if (productOfferFavouriteToggleJob != null) {
            Log.d("productFavourite", "[onProductFavouriteClick already running stop")
            return
        }
        productOfferFavouriteToggleJob?.cancel("new request")
        productOfferFavouriteToggleJob = viewModelScope.launch(Dispatchers.IO) {
            setIsProductOfferLisUserInteractionEnabled(true, false)
            setIsFavouritesLisUserInteractionEnabled(true, false)

            setLoading(true, Pair(true, getPleaseWaitText()))

            try {
                // Waits until the category list, start offer list and favourites list jobs are all
                // null before the toggle request is sent.
                while (
                    productOfferCategoryListJob != null
                    || startProductOfferListJob != null
                    || favouritesListJob != null
                ) {
                    Log.d("productFavourite", "[onProductFavouriteClick DELAY")
                    delay(1)
                }

                // Sends the opposite of the current flag. The local product only flips after the
                // response reports success.
                val response = getProductOfferRepository().productFavourite(
                    !product.favourite,
                    product.id
                )

                securityLogOutIfNeeded(response)

                Log.d("productFavourite", "[onProductFavouriteClicked] success -> ${response.success}")
                // A failed response removes the product from the lists instead of restoring its
                // previous state.
                if (!response.success) {
                    updateOrRemoveProductOfferItemOnLists(true, ChangeType.REMOVE, product)
                } else {
                    product.toggleFavourite()
                    updateOrRemoveProductOfferItemOnLists(true, ChangeType.UPDATE, product)
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, getErrorNoInternetConnectionText()))
            }

            // A null favourites list counts as empty. This runs after both the success path and
            // the no-internet path.
            val favouriteListItemsCount = getProductOfferFavouriteList().value?.size ?: 0
            Log.d("productFavourite", "[onProductFavouriteClicked] favouriteListItemsCount -> $favouriteListItemsCount")
            setFavouriteListEmpty(true, favouriteListItemsCount == 0)

            updateUserProfileFavouritesCount()

            setIsProductOfferLisUserInteractionEnabled(true, true)
            setIsFavouritesLisUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            productOfferFavouriteToggleJob = null
        }
    }

    // FAVOURITES

    fun onProfileFavouritesTabSelected(tabTitle: String?) {
        Log.d("MainViewModel", "[fetchOrGetFavouritesList] [onProfileFavouritesTabSelected] -> $tabTitle")
        var listType = getProfileFavouritesListType().value ?: ListType.PRODUCT
        if (tabTitle == getUserProfileFavouritesProductTabTitle()) {
            // PRODUCT
            listType = ListType.PRODUCT
            // Choosing one tab empties the other tab's list. An unknown title falls back to
            // PRODUCT and clears neither list.
            setAnnouncementFavouriteList(false, listOf())
        } else if (tabTitle == getUserProfileFavouritesAnnouncementTabTitle()) {
            // ANNOUNCEMENT
            listType = ListType.ANNOUNCEMENT
            setProductOfferFavouriteList(false, listOf())
        } else {
            listType = ListType.PRODUCT
        }
        updateUserProfileFavouritesCount()
        // The list type is stored before fetchOrGetFavouritesList is called.
        setProfileFavouritesListType(false, listType)
        fetchOrGetFavouritesList(true)
    }
}
