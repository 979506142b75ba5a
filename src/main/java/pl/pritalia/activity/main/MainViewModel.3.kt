package pl.pritalia.activity.main

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.MainBottomNavigation
import pl.pritalia.data.constants.ProfileNavigation
import pl.pritalia.data.constants.ProfileTransactionNavigation
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.PageItem
import pl.pritalia.data.model.pushMessage.ConversationMessagePushMessage
import pl.pritalia.data.model.pushMessage.FavouriteItemsPushMessage
import pl.pritalia.data.model.pushMessage.PriceProposalPushMessage
import pl.pritalia.data.receiver.PushMessageBroadcastReceiver
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase
import pl.pritalia.domain.usecase.basket.GetBasketUseCase

class MainViewModel @AssistedInject constructor(
    @Assisted application: Application,
    private val getBasketUseCase: GetBasketUseCase,
    private val getReviewInfoUseCase: GetReviewInfoUseCase
) : BaseViewModel(application, null) {

    private val sessionManager = SessionManager(application.applicationContext)
    /**
     * Read once, on first access. A later login or logout in the same ViewModel is not reflected
     * here.
     */
    private val isUserLogged: Boolean by lazy { sessionManager.fetchAuthToken() != null }

    /**
     * Each event is delivered to only one collector, and events sent while nobody collects wait in
     * the buffer instead of being dropped. This suits one-shot actions such as navigation, which
     * must not replay on resubscription.
     */
    private val mutableEvent = Channel<MainViewEvent>(Channel.BUFFERED)
    val event = mutableEvent.receiveAsFlow()

    /**
     * The counter starts at 0. As a StateFlow it emits only on change, so setting the same count
     * twice notifies collectors once.
     */
    private val mutableCounterState = MutableStateFlow(0)
    val counterState = mutableCounterState.asStateFlow()

    private val appVersionText = MutableLiveData<String?>(null)

    private val buyCategoryList = MutableLiveData<List<Any>>(emptyList())
    private val buySearchVerticalCategorySelected = MutableLiveData<CategoryItem?>(null)
    private val announcementSearchVerticalCategorySelected = MutableLiveData<CategoryItem?>(null)
    private val buySearchVerticalFabVisibility = MutableLiveData(false)
    private val announcementSearchVerticalFabVisibility = MutableLiveData(false)

    private val itemQueueCapacity = 20

    /**
     * Each push callback hands its work to viewModelScope on Dispatchers.Default. The broadcast
     * thread is not blocked, and pending handlers are cancelled when the ViewModel is cleared.
     */
    private val firebasePushMessageReceiver = object : PushMessageBroadcastReceiver() {
        override fun onFCMTokenGenerated(token: String?) {
            super.onFCMTokenGenerated(token)
        }

        override fun onPriceProposalMessage(pushMessage: PriceProposalPushMessage) {
            super.onPriceProposalMessage(pushMessage)

            viewModelScope.launch(Dispatchers.Default) {
                priceProposalMessageHandler(this@MainViewModel)
            }
        }
        override fun onConversationMessage(pushMessage: ConversationMessagePushMessage) {
            super.onConversationMessage(pushMessage)

            viewModelScope.launch(Dispatchers.Default) {
                conversationMessageHandler(this@MainViewModel)
            }
        }

        override fun onFavouriteAnnouncementsChanged(pushMessage: FavouriteItemsPushMessage) {
            super.onFavouriteAnnouncementsChanged(pushMessage)

            viewModelScope.launch(Dispatchers.Default) {
                favouriteAnnouncementsChangedHandler(this@MainViewModel)
            }
        }

        override fun onFavouriteProductsChanged(pushMessage: FavouriteItemsPushMessage) {
            super.onFavouriteProductsChanged(pushMessage)

            viewModelScope.launch(Dispatchers.Default) {
                favouriteProductsChangedHandler(this@MainViewModel)
            }
        }
    }

    private val defaultPageLimit = 50

    /**
     * Each list keeps its own PageItem, so paging one list never shifts the offset of another.
     * Every one starts with a limit of 50.
     */
    private val productOfferPage = PageItem(defaultPageLimit)
    private val announcementPage = PageItem(defaultPageLimit)

    val favouritesPage = PageItem(defaultPageLimit)

    private val transactionPageLimit = 50

    /**
     * Transaction lists use their own limit constant, so their page size can change without
     * touching the other lists.
     */
    val transactionAnnouncementPage = PageItem(transactionPageLimit)
    val transactionProductOfferPage = PageItem(transactionPageLimit)
    val transactionProductOfferBoughtPage = PageItem(transactionPageLimit)

    private val currentFragmentProfilePosition = MutableLiveData(
        ProfileNavigation.PROFILE
    )

    private val currentFragmentPosition = MutableLiveData(
        MainBottomNavigation.START
    )

    private val currentFragmentProfileTransactionsPosition = MutableLiveData(
        ProfileTransactionNavigation.SALES
    )

    private val profileButtonState = MutableLiveData(false)
    /**
     * These start on the ids of the default screens, START and the profile base information, so
     * the initial selection matches currentFragmentPosition.
     */
    private val navigationSelectedId = MutableLiveData(R.id.main_start)
    private val profileNavigationSelectedId = MutableLiveData(R.id.profile_base_information)

    /**
     * This is built on first access, so its resources are resolved only when the text is actually
     * needed.
     */
    private val productOfferChangesInformation by lazy {
        ProductOfferChangesInformation(application)
    }

    private val announcementChangesInformation by lazy {
        AnnouncementChangesInformation(application)
    }

    // profile text
    private val mainNavigationItemProfileText by lazy {
        MainNavigationItemProfileText(application)
    }

    // buy text
    private val mainNavigationItemBuyText by lazy {
        MainNavigationItemBuyText(application)
    }

    // announcements text
    private val mainNavigationItemAnnouncementsText by lazy {
        MainNavigationItemAnnouncementsText(application)
    }

    // conversation text
    private val mainNavigationItemConversationsText by lazy {
        MainNavigationItemConversationsText(application)
    }

    // start text
    private val mainNavigationItemStartText by lazy {
        MainNavigationItemStartText(application)
    }

    // profile favourites product
    private val userProfileFavouritesProductTabTitle by lazy {
        UserProfileFavouritesProductTabTitle(application)
    }

    // profile favourites announcement
    private val userProfileFavouritesAnnouncementTabTitle by lazy {
        UserProfileFavouritesAnnouncementTabTitle(application)
    }

    // product offer sales title
    private val userProfileTransactionsSellingTabTitle by lazy {
        UserProfileTransactionsSellingTabTitle(application)
    }

    // product offer sale title
    private val userProfileTransactionsSaleTabTitle by lazy {
        UserProfileTransactionsSaleTabTitle(application)
    }

    // product offer buy title
    private val userProfileTransactionsBoughtTabTitle by lazy {
        UserProfileTransactionsBoughtTabTitle(application)
    }

    // announcement sales title
    private val userProfileTransactionsAnnouncementsTabTitle by lazy {
        UserProfileTransactionsAnnouncementsTabTitle(application)
    }

    // product offer tab title
    private val userProfileTransactionsProductsTabTitle by lazy {
        UserProfileTransactionsProductsTabTitle(application)
    }

    // product offer status in sales
    private val userProfileTransactionsProductsSaleTabTitle by lazy {
        UserProfileTransactionsProductsSaleTabTitle(application)
    }

    // product offer status in purchases
    private val userProfileTransactionsProductsBoughtTabTitle by lazy {
        UserProfileTransactionsProductsBoughtTabTitle(application)
    }

    // product offer statuses in sales dropdown list
    // withdrawn
    private val transactionProductStatusWithdrawn by lazy {
        TransactionProductStatusWithdrawn(application)
    }

    // published
    private val transactionProductStatusPublished by lazy {
        TransactionProductStatusPublished(application)
    }

    // inactive
    private val transactionProductStatusInactive by lazy {
        TransactionProductStatusInactive(application)
    }

    // sold
    private val transactionProductStatusSold by lazy {
        TransactionProductStatusSold(application)
    }

    // paid
    private val transactionProductStatusPaid by lazy {
        TransactionProductStatusPaid(application)
    }

    // notPaid
    private val transactionProductStatusNotPaid by lazy {
        TransactionProductStatusNotPaid(application)
    }

    // publishedAnnouncement
    private val transactionAnnouncementPublished by lazy {
        TransactionAnnouncementPublished(application)
    }

    // notPublishedAnnouncement
    private val transactionAnnouncementNotPublished by lazy {
        TransactionAnnouncementNotPublished(application)
    }

    //Login
    private val isLoggedIn: Boolean by lazy {
        accountRepository.isLoggedIn()
    }

    private val searchClearIconVisibility = MutableLiveData(false)
    /**
     * The first element is a flag paired with the text. It starts as (false, null) before any
     * search input.
     */
    private val searchText = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    /**
     * Each field's error state is a (flag, message) pair. It starts as (false, null), meaning no
     * error is shown.
     */
    private val profileNameTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    private val profileSurnameTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    private val profileAddressTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    private val profilePhoneNumberTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    private val profileBankAccountNumberTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    private val profileEmailTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    private val profileAboutMeTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    // OFFER
    internal var userProfile = accountRepository.getLoggedInUserProfile()
    internal var userInfo = accountRepository.getLoggedInUserInfo()

    /**
     * The pair is (Int?, CategoryItem?). Both are null until a category is chosen.
     */
    val productOfferCategorySelected = MutableLiveData<Pair<Int?, CategoryItem?>>(Pair(null, null))
    val announcementCategorySelected = MutableLiveData<Pair<Int?, CategoryItem?>>(Pair(null, null))

    ///PROFILE
    private val userProfileNameAndSurname = MutableLiveData<String?>(null)
    /**
     * These capture the profile as it was when the ViewModel was constructed. The false flag is
     * the initial state, before any edit is marked.
     */
    private val userProfileName = MutableLiveData(Pair(false, userProfile?.firstName))
    private val userProfileSurname = MutableLiveData(Pair(false, userProfile?.lastName))
    private val userProfileAddress = MutableLiveData(Pair(false, userProfile?.address))
    private val userProfilePhoneNumber = MutableLiveData(Pair(false, userProfile?.phone))

    // initial state, data loading and push message registration
    init {
        // The title is set before logging, so the log line shows the value just applied.
        setTitle(false, mainNavigationItemStartText)
        Log.d("MainViewModel", "[initialize] title -> ${title.value}")
        // Until this runs, appVersionText holds null.
        setAppVersionText(true, App.semVer.display())
        fetchOrGetForbiddenWordsList()
        fetchOrGetPlatformBannerList()
        fetchOrGetConversationList()
        fetchOrGetStartProductCategoryList()
        fetchOrGetFavouritesList(false)
        fetchOrGetBuyCategoryList()
        fetchOrGetAnnouncementCategoryList()
        fetchOrGetTransactionUserList(false)
        // The user profile is loaded last among the list fetches, with both flags false.
        fetchOrGetUserProfile(false, false)
        // This is registered through LocalBroadcastManager, so only in-process broadcasts reach
        // it. The receiver field is declared above init, so it is already built at this point.
        LocalBroadcastManager.getInstance(App.applicationContext())
            .registerReceiver(
                firebasePushMessageReceiver,
                firebasePushMessageReceiver.getPushMessageIntentFilter()
            )
        fetchBasket()
    }
}
