package pl.pritalia.activity.main

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.get
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.domain.usecase.basket.GetBasketUseCase

/**
 * View model for the main screen. It holds the basket counter, the login flags and the jobs it
 * starts, and releases the jobs and the push message receiver in onCleared.
 */
class MainViewModel : BaseViewModel() {

    // <editor-fold defaultstate="collapsed" desc="dependencies">
    private val getBasketUseCase: GetBasketUseCase = get()

    /**
     * Held in a Lazy, so the first value read is kept, and a later login or logout is not seen
     * through isUserLogged while this view model lives.
     */
    private val isUserLoggedLazy: Lazy<Boolean> = lazyNone {
        baseViewModelHelper.isUserLogged
    }

    val isUserLogged: Boolean
        get() = isUserLoggedLazy.value
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="event">
    val event: Flow<MainViewEvent>
    /**
     * Starts at 0 and keeps that value until fetchBasket gets a successful response.
     */
    private val mutableCounterState = MutableStateFlow(0)
    val counterState: StateFlow<Int>
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="job&channels">
    internal var productOfferCategoryListJob: Job? = null
    internal var announcementCategoryListJob: Job? = null
    internal var startProductOfferListJob: Job? = null
    internal var announcementListJob: Job? = null
    private var buyCategoryListJob: Job? = null
    private var buyCategorySelectedJob: Job? = null
    private var announcementUserListJob: Job? = null
    internal var favouritesListJob: Job? = null
    private var transactionsListJob: Job? = null
    internal var announcementFavouriteToggleJob: Job? = null
    internal var productOfferFavouriteToggleJob: Job? = null
    private var updateOrRemoveProductOfferItemOnListsJob: Job? = null
    internal var conversationListJob: Job? = null
    private var conversationMessageListJob: Job? = null
    private var forbiddenWordsListJob: Job? = null
    private var pushMessageJob: Job? = null
    private var itemCreateEditJob: Job? = null
    private var userProfileJob: Job? = null
    private var userProfileRemoveJob: Job? = null
    private var userProfileLogOutJob: Job? = null
    private var userProfileSaveJob: Job? = null
    internal var copyImageFileJob: Job? = null
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="receiver&watcher">
    private val firebasePushMessageReceiver = FirebasePushMessageReceiver()
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="cached">
    private val productOfferChangesInformationLazy: Lazy<String> = lazyNone {
        // Read from the application context, not an activity. Because the Lazy keeps the first
        // value, a locale change while the view model lives is not reflected.
        App.applicationContext().getString(R.string.text_product_offer_changes_information)
    }
    internal val productOfferChangesInformation: String
        get() = productOfferChangesInformationLazy.value

    private val announcementChangesInformationLazy: Lazy<String> = lazyNone {
        App.applicationContext().getString(R.string.text_announcement_changes_information)
    }
    internal val announcementChangesInformation: String
        get() = announcementChangesInformationLazy.value

    /**
     * App.getString returns a nullable String here, so this and the other cached texts below may
     * be null when read.
     */
    private val mainNavigationItemProfileTextLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.main_navigation_item_profile)
    }

    private val mainNavigationItemProfileText: String?
        get() = mainNavigationItemProfileTextLazy.value

    private val mainNavigationItemBuyTextLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.main_navigation_item_buy)
    }

    private val mainNavigationItemBuyText: String?
        get() = mainNavigationItemBuyTextLazy.value

    private val mainNavigationItemAnnouncementsTextLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.main_navigation_item_announcements)
    }

    private val mainNavigationItemAnnouncementsText: String?
        get() = mainNavigationItemAnnouncementsTextLazy.value

    private val mainNavigationItemConversationsTextLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.main_navigation_item_conversations)
    }

    private val mainNavigationItemConversationsText: String?
        get() = mainNavigationItemConversationsTextLazy.value

    private val mainNavigationItemStartTextLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.main_navigation_item_start)
    }

    private val mainNavigationItemStartText: String?
        get() = mainNavigationItemStartTextLazy.value

    private val userProfileFavouritesProductTabTitleLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.user_profile_favourites_product_tab_title)
    }

    private val userProfileFavouritesProductTabTitle: String?
        get() = userProfileFavouritesProductTabTitleLazy.value

    private val userProfileFavouritesAnnouncementTabTitleLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.user_profile_favourites_announcement_tab_title)
    }

    private val userProfileFavouritesAnnouncementTabTitle: String?
        get() = userProfileFavouritesAnnouncementTabTitleLazy.value

    private val userProfileTransactionsSellingTabTitleLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.user_profile_transactions_selling_tab_title)
    }

    private val userProfileTransactionsSellingTabTitle: String?
        get() = userProfileTransactionsSellingTabTitleLazy.value

    private val userProfileTransactionsSaleTabTitleLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.user_profile_transactions_sale_tab_title)
    }

    private val userProfileTransactionsSaleTabTitle: String?
        get() = userProfileTransactionsSaleTabTitleLazy.value

    private val userProfileTransactionsBoughtTabTitleLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.user_profile_transactions_bought_tab_title)
    }

    private val userProfileTransactionsBoughtTabTitle: String?
        get() = userProfileTransactionsBoughtTabTitleLazy.value

    private val userProfileTransactionsAnnouncementsTabTitleLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.user_profile_transactions_announcements_tab_title)
    }

    private val userProfileTransactionsAnnouncementsTabTitle: String?
        get() = userProfileTransactionsAnnouncementsTabTitleLazy.value

    private val userProfileTransactionsProductsTabTitleLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.user_profile_transactions_products_tab_title)
    }

    private val userProfileTransactionsProductsTabTitle: String?
        get() = userProfileTransactionsProductsTabTitleLazy.value

    private val userProfileTransactionsProductsSaleTabTitleLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.user_profile_transactions_product_sale_tab_title)
    }

    private val userProfileTransactionsProductsSaleTabTitle: String?
        get() = userProfileTransactionsProductsSaleTabTitleLazy.value

    private val userProfileTransactionsProductsBoughtTabTitleLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.user_profile_transactions_product_bought_tab_title)
    }

    private val userProfileTransactionsProductsBoughtTabTitle: String?
        get() = userProfileTransactionsProductsBoughtTabTitleLazy.value

    private val transactionProductStatusWithdrawnLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.transaction_product_status_withdrawn)
    }

    private val transactionProductStatusWithdrawn: String?
        get() = transactionProductStatusWithdrawnLazy.value

    private val transactionProductStatusPublishedLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.transaction_product_status_published)
    }

    private val transactionProductStatusPublished: String?
        get() = transactionProductStatusPublishedLazy.value

    private val transactionProductStatusInactiveLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.transaction_product_status_inactive)
    }

    private val transactionProductStatusInactive: String?
        get() = transactionProductStatusInactiveLazy.value

    private val transactionProductStatusSoldLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.transaction_product_status_sold)
    }

    private val transactionProductStatusSold: String?
        get() = transactionProductStatusSoldLazy.value

    private val transactionProductStatusPaidLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.transaction_product_status_paid)
    }

    private val transactionProductStatusPaid: String?
        get() = transactionProductStatusPaidLazy.value

    private val transactionProductStatusNotPaidLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.transaction_product_status_not_paid)
    }

    private val transactionProductStatusNotPaid: String?
        get() = transactionProductStatusNotPaidLazy.value

    private val transactionAnnouncementPublishedLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.transaction_announcement_published)
    }

    private val transactionAnnouncementPublished: String?
        get() = transactionAnnouncementPublishedLazy.value

    private val transactionAnnouncementNotPublishedLazy: Lazy<String?> = lazyNone {
        App.getString(R.string.transaction_announcement_not_published)
    }

    private val transactionAnnouncementNotPublished: String?
        get() = transactionAnnouncementNotPublishedLazy.value

    /**
     * Same as isUserLoggedLazy but read from sessionManager. The first value read is kept for the
     * life of the view model.
     */
    private val isLoggedInLazy: Lazy<Boolean> = lazyNone {
        sessionManager.isLoggedIn
    }

    private val isLoggedIn: Boolean
        get() = isLoggedInLazy.value
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="local fields">
    private var initialized: Boolean = false
    // </editor-fold>

    fun fetchBasket() {
        // Runs in viewModelScope, so the request is cancelled with the view model. Calling this
        // again launches a new request and does not cancel an earlier one; the last to finish sets
        // the counter.
        viewModelScope.launch {
            val response = getBasketUseCase()

            // On a failed response the counter keeps its previous value, and no error is reported
            // from here.
            if (response is DomainResponse.Success) {
                // the counter only counts product items in the basket
                mutableCounterState.value =
                    response.data.filterIsInstance<BasketItemUI.Product>().size
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Set on the first onStart and never reset, including in onStop.
        initialized = true
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCleared() {
        super.onCleared()

        // LocalBroadcastManager is a process-wide instance, so the receiver must be unregistered
        // here or it would outlive this view model.
        val broadcastManager = LocalBroadcastManager.getInstance(App.applicationContext())

        broadcastManager.unregisterReceiver(firebasePushMessageReceiver)

        // Each job is cancelled and then set to null so no finished or cancelled job is kept. Null
        // jobs are skipped by the safe call, so jobs that never started need no check.
        conversationMessageListJob?.cancel(jobCancelMessage)
        conversationMessageListJob = null

        forbiddenWordsListJob?.cancel(jobCancelMessage)
        forbiddenWordsListJob = null

        platformBannerListJob?.cancel(jobCancelMessage)
        platformBannerListJob = null

        pushMessageJob?.cancel(jobCancelMessage)
        pushMessageJob = null

        itemCreateEditJob?.cancel(jobCancelMessage)
        itemCreateEditJob = null

        userProfileJob?.cancel(jobCancelMessage)
        userProfileJob = null

        userProfileRemoveJob?.cancel(jobCancelMessage)
        userProfileRemoveJob = null

        userProfileLogOutJob?.cancel(jobCancelMessage)
        userProfileLogOutJob = null

        userProfileSaveJob?.cancel(jobCancelMessage)
        userProfileSaveJob = null

        copyImageFileJob?.cancel(jobCancelMessage)
        copyImageFileJob = null

        conversationListJob?.cancel(jobCancelMessage)
        conversationListJob = null

        productOfferCategoryListJob?.cancel(jobCancelMessage)
        productOfferCategoryListJob = null

        startProductOfferListJob?.cancel(jobCancelMessage)
        startProductOfferListJob = null

        announcementListJob?.cancel(jobCancelMessage)
        announcementListJob = null

        favouritesListJob?.cancel(jobCancelMessage)
        favouritesListJob = null

        announcementCategoryListJob?.cancel(jobCancelMessage)
        announcementCategoryListJob = null

        announcementFavouriteToggleJob?.cancel(jobCancelMessage)
        announcementFavouriteToggleJob = null

        productOfferFavouriteToggleJob?.cancel(jobCancelMessage)
        productOfferFavouriteToggleJob = null

        announcementUserListJob?.cancel(jobCancelMessage)
        announcementUserListJob = null

        transactionsListJob?.cancel(jobCancelMessage)
        transactionsListJob = null

        updateOrRemoveProductOfferItemOnListsJob?.cancel(jobCancelMessage)
        updateOrRemoveProductOfferItemOnListsJob = null

        buyCategoryListJob?.cancel(jobCancelMessage)
        buyCategoryListJob = null

        buyCategorySelectedJob?.cancel(jobCancelMessage)
        buyCategorySelectedJob = null

        announcementCategoryListJob?.cancel(jobCancelMessage)
        announcementCategoryListJob = null
    }

    /**
     * Dispatches on the request code, and only the first matching branch runs. Unknown request
     * codes, and non-OK results for the branches that check resultCode, do nothing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, dataContainer: Intent?) {
        when {
            requestCode == RequestCode.IMAGE_CROP && resultCode == RESULT_OK -> {
                Log.d(
                    "MainViewModel", "[userProfileAvatar][onActivityResult] userProfile.avatar -> " +
                            "${dataContainer?.getStringExtra(Extras.IMAGE_PATH)}"
                )

                // A missing intent or a missing image path extra passes null as the new avatar
                // value.
                onUserProfileAvatarChange(value = dataContainer?.getStringExtra(Extras.IMAGE_PATH))
            }

            // A finished conversation can change the conversation list and the profile, so both
            // are refreshed.
            requestCode == RequestCode.CONVERSATION && resultCode == RESULT_OK -> {
                fetchOrGetConversationList()
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
            }

            // A changed announcement can show up in favourites, transactions, the profile and
            // conversations, so all of them are refreshed before the optional move to the profile.
            requestCode == RequestCode.ANNOUNCEMENT && resultCode == RESULT_OK -> {
                fetchOrGetFavouritesList(clearBefore = true)
                fetchOrGetTransactionUserList(clearBefore = true)
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
                fetchOrGetConversationList()
                // move is false when the intent is null or the extra is absent, so no move happens
                // by default.
                moveToUserProfileIfRequired(
                    async = true,
                    move = dataContainer?.getBooleanExtra(Extras.MOVE_TO_USER_PROFILE, false)
                        ?: false
                )
            }

            // A changed product offer affects the start list, favourites, transactions, the
            // profile and conversations, so all of them are refreshed.
            requestCode == RequestCode.PRODUCT_OFFER && resultCode == RESULT_OK -> {
                fetchOrGetConversationList()

                Log.d(
                    "MainViewModel", "[updateOrRemoveProductOfferItemOnLists] changeType -> " +
                            "${dataContainer?.getSerializableExtra(Extras.CHANGE_TYPE) as? ChangeType}"
                )

                fetchOrGetUserProfile(initialized = true, userInteraction = true)

                dataContainer?.getBooleanExtra(Extras.PAYMENT, false)

                fetchOrGetConversationList()

                fetchOrGetStartProductOfferList(clearBefore = true)
                fetchOrGetFavouritesList(clearBefore = true)
                fetchOrGetTransactionUserList(clearBefore = true)
                fetchOrGetUserProfile(initialized = true, userInteraction = true)

                moveToUserProfileIfRequired(
                    async = true,
                    move = dataContainer?.getBooleanExtra(Extras.MOVE_TO_USER_PROFILE, false)
                        ?: false
                )
            }

            // Unlike the branches above, this one ignores resultCode, so the lists are refreshed
            // even when the filter screen is cancelled.
            requestCode == RequestCode.FILTER -> {
                fetchOrGetConversationList()

                fetchOrGetStartProductOfferList(clearBefore = true)
                fetchOrGetFavouritesList(clearBefore = true)
                fetchOrGetTransactionUserList(clearBefore = true)
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
            }

            // Also ignores resultCode, so the lists are refreshed whether or not the payment
            // screen returned OK.
            requestCode == RequestCode.PAYMENT -> {
                fetchOrGetConversationList()

                fetchOrGetStartProductOfferList(clearBefore = true)
                fetchOrGetFavouritesList(clearBefore = true)
                fetchOrGetTransactionUserList(clearBefore = true)
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
            }

            // The rated product is updated on the local lists only when the intent carries a
            // ProductOffer. Otherwise only the transactions and the profile are refreshed.
            requestCode == RequestCode.RATE && resultCode == RESULT_OK -> {
                (dataContainer?.getSerializableExtra(Extras.PRODUCT) as? ProductOffer)
                    ?.also { product ->
                        updateOrRemoveProductOfferItemOnLists(
                            async = false,
                            change = ChangeType.UPDATE,
                            product = product
                        )
                    }

                // Runs after the local product update above, so the transaction list is fetched
                // again after that change.
                fetchOrGetTransactionUserList(clearBefore = true)
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
            }
        }
    }
}
