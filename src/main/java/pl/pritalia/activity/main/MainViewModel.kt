/*
 * Holds the state of the main screen, its bottom tabs and the profile sub-screens, exposing each
 * piece as read-only LiveData backed by a private MutableLiveData. Each setter takes an async flag
 * that chooses postValue from background threads or setValue on the main thread. Construction
 * publishes the title, version text and status dropdowns, starts the initial loads, and registers
 * a push-message receiver that onCleared unregisters while it cancels the jobs. Each load runs in
 * viewModelScope and stores its Job in a field that it sets back to null at the end; most loads
 * return while their own field is set, and poll the fields of the jobs they depend on until those
 * are null. Paged lists keep their counters in PageItem objects that are reset when a list is
 * cleared and stepped back when a request fails; ad entries are stripped before each merge and
 * refilled after it.
 */
package pl.pritalia.activity.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.review.ReviewInfo
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import com.norvilin.library.flog.Flog
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.changePassword.ChangePasswordActivity
import pl.pritalia.activity.faq.FaqListActivity
import pl.pritalia.activity.search.results.SearchResultsActivity
import pl.pritalia.activity.start.SplashStartActivity
import pl.pritalia.data.constants.CategoryDirection
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.Gender
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.MainBottomNavigation
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.ProfileNavigation
import pl.pritalia.data.constants.ProfileTransactionNavigation
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.constants.SettingsType
import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.AdMobBannerAdItem
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.DialogMessage
import pl.pritalia.data.model.PageItem
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.data.model.PrefixedText
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.RequestResult.AnnouncementRequestResult
import pl.pritalia.data.model.RequestResult.ProductOfferRequestResult
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.data.model.pushMessage.ConversationMessagePushMessage
import pl.pritalia.data.model.pushMessage.FavouriteItemsPushMessage
import pl.pritalia.data.model.pushMessage.PriceProposalPushMessage
import pl.pritalia.data.receiver.PushMessageBroadcastReceiver
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.domain.usecase.basket.GetBasketUseCase
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Base.Networking
import pl.pritalia.util.api.ApiUserAccessToken
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.tuple.Quadruple
import pl.pritalia.util.validation.BankAccountValidator
import pl.pritalia.util.validation.EmailValidator
import pl.pritalia.util.validation.PhoneNumberValidator
import pl.pritalia.util.validation.PostCodeValidator
import pl.pritalia.util.validation.UrlValidator
import pl.pritalia.util.view.SnackBarMessage
import pl.pritalia.util.view.SnackBarMessage.TYPE

/**
 * View model for the main screen and its tabs. The application is an assisted parameter, supplied
 * when the factory in the companion creates the instance; the use cases come from injection.
 */
class MainViewModel @AssistedInject constructor(
    @Assisted application: Application,
    private val getBasketUseCase: GetBasketUseCase,
    private val getReviewInfoUseCase: GetReviewInfoUseCase
) : BaseViewModel(application, null) {
    /**
     * Built from the application context. A non-null fetchAuthToken is the logged-in test used by
     * isUserLogged, fetchOrGetUserProfile, fetchOrGetTransactionUserList and
     * fetchOrGetFavouritesList. With no token the last two launch nothing, and the profile load
     * skips its request but still publishes what the repository holds.
     */
    private val sessionManager = SessionManager(application.applicationContext)

    /**
     * Read on every call, so a login or logout made while this view model lives is seen.
     */
    fun isUserLogged(): Boolean = sessionManager.fetchAuthToken() != null

    /**
     * Carries one-off navigation requests to the view: OpenDeliveryConfirmationActivity,
     * OpenCreateOfferActivity and LaunchAppReview. Senders use trySend, which never suspends. With
     * BUFFERED capacity an event waits while no one collects, and trySend only fails, dropping
     * that event, once the buffer is full.
     */
    private val mutableEvent = Channel<MainViewEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector and removes it. An event is therefore
     * acted on once and is not replayed when the view starts collecting again, unlike the LiveData
     * fields below, which keep their last value.
     */
    internal val event: Flow<MainViewEvent> = mutableEvent.receiveAsFlow()

    /**
     * Number of product items in the basket. It stays 0 until fetchBasket gets its first Success,
     * and any other response leaves the last count in place.
     */
    private val mutableCounterState = MutableStateFlow(0)
    val counterState: StateFlow<Int> = mutableCounterState.asStateFlow()

    private var initialized: Boolean = false

    private val itemQueueCapacity = 20

    /**
     * Registered with LocalBroadcastManager at the end of init and unregistered in onCleared. Each
     * handler lets the base receiver run first, then hands the refresh to a coroutine on
     * Dispatchers.Default in viewModelScope. The broadcast callback therefore returns without
     * waiting for the network work, and the refresh ends with the scope.
     */
    private val firebasePushMessageReceiver = object : PushMessageBroadcastReceiver() {
        override fun onFCMTokenGenerated(token: String?) {
            super.onFCMTokenGenerated(token)
        }

        override fun onPriceProposalMessage(pushMessage: PriceProposalPushMessage) {
            super.onPriceProposalMessage(pushMessage)

            viewModelScope.launch(Dispatchers.Default) {
                refreshConversationsAfterPriceProposal()
            }
        }
        override fun onConversationMessage(pushMessage: ConversationMessagePushMessage) {
            super.onConversationMessage(pushMessage)

            viewModelScope.launch(Dispatchers.Default) {
                // handleConversationMessage suspends until any running conversation load has
                // ended. Because fetchOrGetConversationList returns at once while a load is
                // stored, the reload it starts afterwards is not dropped.
                handleConversationMessage()
            }
        }

        override fun onFavouriteAnnouncementsChanged(pushMessage: FavouriteItemsPushMessage) {
            super.onFavouriteAnnouncementsChanged(pushMessage)

            viewModelScope.launch(Dispatchers.Default) {
                refreshAfterFavouriteAnnouncementsChanged()
            }
        }

        override fun onFavouriteProductsChanged(pushMessage: FavouriteItemsPushMessage) {
            super.onFavouriteProductsChanged(pushMessage)

            viewModelScope.launch(Dispatchers.Default) {
                refreshAfterFavouriteProductsChanged()
            }
        }
    }

    /**
     * Page size shared by the start offers, the announcements and the favourites. Each PageItem
     * below keeps its own counters and passes this value as the limit of every page request.
     */
    private val defaultPageLimit = 50

    private val productOfferPage = PageItem(defaultPageLimit)
    private val announcementPage = PageItem(defaultPageLimit)

    val favouritesPage = PageItem(defaultPageLimit)

    private val transactionPageLimit = 50

    /**
     * Each transaction tab keeps its own page, so the position reached in sales, purchases or
     * announcements is kept while another tab is shown. clearTransactionListSelection resets only
     * the page of the tab it clears.
     */
    val transactionAnnouncementPage = PageItem(transactionPageLimit)
    val transactionProductOfferPage = PageItem(transactionPageLimit)
    val transactionProductOfferBoughtPage = PageItem(transactionPageLimit)

    /**
     * Each text is looked up through its provider on every read, so it follows the application's
     * current resources.
     */
    internal val productOfferChangesInformation: String get() = ProductOfferChangesInformation(getApplication())()
    internal val announcementChangesInformation: String get() = AnnouncementChangesInformationProvider(getApplication())()
    /**
     * The start, conversations and profile texts become the toolbar title in
     * onBottomNavigationItemSelected; the buy and announcements tabs set a null title there.
     */
    private val mainNavigationItemProfileText: String get() = MainNavigationProfileText(getApplication())()
    private val mainNavigationItemBuyText: String get() = MainNavigationBuyText(getApplication())()
    private val mainNavigationItemAnnouncementsText: String get() = MainNavigationAnnouncementsText(getApplication())()
    private val mainNavigationItemConversationsText: String get() = MainNavigationConversationsText(getApplication())()
    private val mainNavigationItemStartText: String get() = MainNavigationStartText(getApplication())()
    /**
     * The two favourites tab titles are compared with the tapped tab title in
     * onProfileFavouritesTabSelected. The products-sale, products-bought and announcements
     * transaction titles serve the same purpose in onProfileTransactionsTabSelected.
     */
    private val userProfileFavouritesProductTabTitle: String get() = UserProfileFavouritesProductTabTitle(getApplication())()
    private val userProfileFavouritesAnnouncementTabTitle: String get() = UserProfileFavouritesAnnouncementTabTitle(getApplication())()
    private val userProfileTransactionsSellingTabTitle: String get() = MainViewModelUserProfileTransactionsSellingTabTitle(getApplication())()
    private val userProfileTransactionsSaleTabTitle: String get() = MainViewModelUserProfileTransactionsSaleTabTitle(getApplication())()
    private val userProfileTransactionsBoughtTabTitle: String get() = UserProfileTransactionsBoughtTabTitle(getApplication())()
    private val userProfileTransactionsAnnouncementsTabTitle: String get() = UserProfileTransactionsAnnouncementsTabTitle(getApplication())()
    private val userProfileTransactionsProductsTabTitle: String get() = MainViewModelUserProfileTransactionsProductsTabTitle(getApplication())()
    private val userProfileTransactionsProductsSaleTabTitle: String get() = MainViewModelUserProfileTransactionsProductsSaleTabTitle(getApplication())()
    private val userProfileTransactionsProductsBoughtTabTitle: String get() = UserProfileTransactionsProductsBoughtTabTitle(getApplication())()
    // product offer statuses in the sales and purchases dropdown lists
    private val transactionProductStatusWithdrawn: String get() = TransactionProductStatusWithdrawn(getApplication())()
    private val transactionProductStatusPublished: String get() = TransactionProductStatusPublished(getApplication())()
    private val transactionProductStatusInactive: String get() = TransactionProductStatusInactive(getApplication())()
    private val transactionProductStatusSold: String get() = TransactionProductStatusSold(getApplication())()
    private val transactionProductStatusPaid: String get() = TransactionProductStatusPaid(getApplication())()
    private val transactionProductStatusNotPaid: String get() = TransactionProductStatusNotPaid(getApplication())()
    private val transactionAnnouncementPublished: String get() = TransactionAnnouncementPublished(getApplication())()
    private val transactionAnnouncementNotPublished: String get() = TransactionAnnouncementNotPublished(getApplication())()

    /**
     * Unlike the texts above, this one is resolved when the view model is constructed.
     */
    val userProfileBaseInfoSeparatorText = application.getString(R.string.base_info_separator)

    /**
     * Keeping the Job lets a running request be checked: each field is non-null while its work
     * runs and is set back to null by that work, so the wait loops treat non-null as still busy.
     */
    internal var userProfileJob: Job? = null
    internal var pushMessageJob: Job? = null
    internal var announcementListJob: Job? = null
    internal var announcementUserListJob: Job? = null
    internal var announcementCategoryListJob: Job? = null
    internal var announcementFavouriteToggleJob: Job? = null
    /**
     * Shared by fetchOrGetBuyCategoryList and displaySearchVerticalCategoryList. The first returns
     * while this field is non-null; the second cancels whatever is stored here and replaces it. A
     * category navigation can therefore cancel an initial buy category load.
     */
    private var buyCategoryListJob: Job? = null
    /**
     * Guards onSearchVerticalCategorySelectedClicked only. It is cleared as soon as that coroutine
     * has launched the follow-up list job, not when the list is shown.
     */
    private var buyCategorySelectedJob: Job? = null
    /**
     * Replaced on every picked file, which cancels the previous copy. The profile load, the item
     * editor and the log-out all wait while it is non-null.
     */
    internal var copyImageFileJob: Job? = null
    internal var favouritesListJob: Job? = null
    private var forbiddenWordsListJob: Job? = null
    private var itemCreateEditJob: Job? = null
    internal var productOfferFavouriteToggleJob: Job? = null
    internal var startProductOfferListJob: Job? = null
    private var userProfileSaveJob: Job? = null
    private var userProfileRemoveJob: Job? = null
    private var userProfileLogOutJob: Job? = null
    internal var conversationListJob: Job? = null
    private var conversationMessageListJob: Job? = null
    private var updateOrRemoveProductOfferItemOnListsJob: Job? = null
    private var transactionsListJob: Job? = null
    internal var productOfferCategoryListJob: Job? = null

    // OFFER
    var userProfile: UserProfile? = accountRepository.getLoggedInUserProfile()
    /**
     * userProfile and userInfo are read from the repository at construction and reloaded by the
     * profile load, the save, loadUserProfileFields and updateUserProfileFavouritesCount. The
     * profile input callbacks change these objects in place, so unsaved edits live only here until
     * onUserProfileSaveClicked sends both objects.
     */
    var userInfo: User? = accountRepository.getLoggedInUserInfo()

    /**
     * Set by onUserProfileAvatarChange from the returned image path and read by
     * onUserProfileAvatarChanged. That method sets it back to null once the upload has succeeded,
     * failed, or failed for lack of a connection.
     */
    var userProfileTempPickedAvatarPath: String? = null

    /**
     * Each MutableLiveData stays private and is exposed read-only, so observers can read values
     * but cannot post them; the setters below publish new values.
     */
    private val _appVersionText = MutableLiveData<String?>(null)
    val appVersionText: LiveData<String?> get() = _appVersionText
    private val _buyCategoryList = MutableLiveData<List<Any>>(emptyList())
    val buyCategoryList: LiveData<List<Any>> get() = _buyCategoryList
    private val _buySearchVerticalCategorySelected = MutableLiveData<CategoryItem?>(null)
    val buySearchVerticalCategorySelected: LiveData<CategoryItem?> get() = _buySearchVerticalCategorySelected
    private val _announcementSearchVerticalCategorySelected = MutableLiveData<CategoryItem?>(null)
    val announcementSearchVerticalCategorySelected: LiveData<CategoryItem?> get() = _announcementSearchVerticalCategorySelected
    private val _buySearchVerticalFabVisibility = MutableLiveData(false)
    val buySearchVerticalFabVisibility: LiveData<Boolean> get() = _buySearchVerticalFabVisibility
    private val _announcementSearchVerticalFabVisibility = MutableLiveData(false)
    val announcementSearchVerticalFabVisibility: LiveData<Boolean> get() = _announcementSearchVerticalFabVisibility

    private val _currentFragmentProfilePosition = MutableLiveData(ProfileNavigation.PROFILE)
    val currentFragmentProfilePosition: LiveData<ProfileNavigation> get() = _currentFragmentProfilePosition
    private val _currentFragmentPosition = MutableLiveData(MainBottomNavigation.START)
    val currentFragmentPosition: LiveData<MainBottomNavigation> get() = _currentFragmentPosition
    private val _currentFragmentProfileTransactionsPosition = MutableLiveData(ProfileTransactionNavigation.SALES)
    val currentFragmentProfileTransactionsPosition: LiveData<ProfileTransactionNavigation> get() = _currentFragmentProfileTransactionsPosition
    private val _profileButtonState = MutableLiveData(false)
    val profileButtonState: LiveData<Boolean> get() = _profileButtonState
    /**
     * These start on the ids of the default screens, START and the profile base information, so
     * the initial selection matches currentFragmentPosition. The main id is nullable, because the
     * profile tab stores null here in place of a menu id.
     */
    private val _navigationSelectedId = MutableLiveData<Int?>(R.id.main_start)
    val navigationSelectedId: LiveData<Int?> get() = _navigationSelectedId
    private val _profileNavigationSelectedId = MutableLiveData(R.id.profile_base_information)
    val profileNavigationSelectedId: LiveData<Int> get() = _profileNavigationSelectedId

    private val _searchClearIconVisibility = MutableLiveData(false)
    val searchClearIconVisibility: LiveData<Boolean> get() = _searchClearIconVisibility
    private val _searchText = MutableLiveData<Pair<Boolean, String?>?>(Pair(false, null))
    val searchText: LiveData<Pair<Boolean, String?>?> get() = _searchText

    /**
     * Every error state is Pair(hasError, message). areProfileFieldInputValuesOk resets all seven
     * and then fills them. Each input callback puts its own state back to Pair(false, null) once a
     * value is typed for which Base.isNull is false.
     */
    private val _profileNameTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    val profileNameTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _profileNameTextfieldErrorState
    private val _profileSurnameTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    val profileSurnameTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _profileSurnameTextfieldErrorState
    private val _profileAddressTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    val profileAddressTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _profileAddressTextfieldErrorState
    private val _profilePhoneNumberTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    val profilePhoneNumberTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _profilePhoneNumberTextfieldErrorState
    private val _profileBankAccountNumberTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    val profileBankAccountNumberTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _profileBankAccountNumberTextfieldErrorState
    private val _profileEmailTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    val profileEmailTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _profileEmailTextfieldErrorState
    private val _profileAboutMeTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    val profileAboutMeTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _profileAboutMeTextfieldErrorState

    /**
     * Pair(position, category) for the start screen's chosen product category; both parts are null
     * when none is chosen. The category id here is what fetchOrGetStartProductOfferList sends with
     * each page request.
     */
    private val _productOfferCategorySelected = MutableLiveData<Pair<Int?, CategoryItem?>>(Pair(null, null))
    val productOfferCategorySelected: LiveData<Pair<Int?, CategoryItem?>> get() = _productOfferCategorySelected
    /**
     * Pair(position, category) for the announcement tab. fetchOrGetAnnouncementList keeps waiting
     * until the category here has an id of 0 or more, and fetchOrGetAnnouncementCategoryList fills
     * it with the first category only when none is set.
     */
    private val _announcementCategorySelected = MutableLiveData<Pair<Int?, CategoryItem?>>(Pair(null, null))
    val announcementCategorySelected: LiveData<Pair<Int?, CategoryItem?>> get() = _announcementCategorySelected

    ///PROFILE
    private val _userProfileNameAndSurname = MutableLiveData<String?>(null)
    val userProfileNameAndSurname: LiveData<String?> get() = _userProfileNameAndSurname
    /**
     * These initial values read userProfile, which is why that property is declared above them.
     * The Boolean is false when the value comes from the stored profile, here and in
     * loadUserProfileFields. It is true when the value comes from an input callback or from the
     * end of fetchOrGetUserProfile.
     */
    private val _userProfileName = MutableLiveData<Pair<Boolean, String?>>(Pair(false, userProfile?.firstName))
    val userProfileName: LiveData<Pair<Boolean, String?>> get() = _userProfileName
    private val _userProfileSurname = MutableLiveData<Pair<Boolean, String?>>(Pair(false, userProfile?.lastName))
    val userProfileSurname: LiveData<Pair<Boolean, String?>> get() = _userProfileSurname
    private val _userProfileAddress = MutableLiveData<Pair<Boolean, String?>>(Pair(false, userProfile?.address))
    val userProfileAddress: LiveData<Pair<Boolean, String?>> get() = _userProfileAddress
    private val _userProfilePhoneNumber = MutableLiveData<Pair<Boolean, String?>>(Pair(false, userProfile?.phone))
    val userProfilePhoneNumber: LiveData<Pair<Boolean, String?>> get() = _userProfilePhoneNumber
    /**
     * Bank account, email, about, avatar and username hold no value until loadUserProfileFields
     * posts them. Until then areProfileFieldInputValuesOk reads null from them, which it treats as
     * an empty field for the bank account.
     */
    private val _userProfileBankAccountNumber = MutableLiveData<Pair<Boolean, String?>>()
    val userProfileBankAccountNumber: LiveData<Pair<Boolean, String?>> get() = _userProfileBankAccountNumber
    private val _userProfileEmail = MutableLiveData<Pair<Boolean, String?>>()
    val userProfileEmail: LiveData<Pair<Boolean, String?>> get() = _userProfileEmail
    private val _userProfileAbout = MutableLiveData<Pair<Boolean, String?>>()
    val userProfileAbout: LiveData<Pair<Boolean, String?>> get() = _userProfileAbout
    private val _userProfileAvatar = MutableLiveData<String?>()
    val userProfileAvatar: LiveData<String?> get() = _userProfileAvatar
    private val _userProfileUsername = MutableLiveData<Pair<Boolean, String?>>()
    val userProfileUsername: LiveData<Pair<Boolean, String?>> get() = _userProfileUsername
    /**
     * Built in loadUserProfileFields from the recommending-users and sold-offers counts of
     * userInfo, with fixed colours for the prefix and the value.
     */
    private val _userProfileRecommendationsText = MutableLiveData<PrefixedText>()
    val userProfileRecommendationsText: LiveData<PrefixedText> get() = _userProfileRecommendationsText
    private val _userProfileSoldText = MutableLiveData<PrefixedText>()
    val userProfileSoldText: LiveData<PrefixedText> get() = _userProfileSoldText
    private val _marketingAgreement = MutableLiveData<Boolean>()
    val marketingAgreement: LiveData<Boolean> get() = _marketingAgreement
    private val _userProfileGender = MutableLiveData<Gender?>()
    val userProfileGender: LiveData<Gender?> get() = _userProfileGender
    /**
     * Both dialog flags are set to false and then to the requested value by their callbacks, so
     * observers receive false followed by the new value, even when the same question is asked
     * twice in a row.
     */
    private val _userRemoveDialogQuestionShow = MutableLiveData<Boolean>()
    val userRemoveDialogQuestionShow: LiveData<Boolean> get() = _userRemoveDialogQuestionShow
    private val _userLogOutDialogQuestionShow = MutableLiveData<Boolean>()
    val userLogOutDialogQuestionShow: LiveData<Boolean> get() = _userLogOutDialogQuestionShow

    /**
     * Filled once in init from the status texts. The dropdown callbacks map a chosen title back to
     * a status through getProductStatusFromDropdownTitle and
     * getAnnouncementStatusFromDropdownTitle, which compare against the same texts.
     */
    private val _transactionProductOfferDropdownSalesStatusList = MutableLiveData<List<String>>()
    val transactionProductOfferDropdownSalesStatusList: LiveData<List<String>> get() = _transactionProductOfferDropdownSalesStatusList
    private val _transactionProductOfferDropdownPurchasesStatusList = MutableLiveData<List<String>>()
    val transactionProductOfferDropdownPurchasesStatusList: LiveData<List<String>> get() = _transactionProductOfferDropdownPurchasesStatusList
    private val _transactionAnnouncementDropdownSalesStatusList = MutableLiveData<List<String>>()
    val transactionAnnouncementDropdownSalesStatusList: LiveData<List<String>> get() = _transactionAnnouncementDropdownSalesStatusList
    /**
     * Pair(dropdown title, status), with the same shape for purchases and the announcement flag.
     * These are unset until the first pick. Meanwhile fetchOrGetTransactionUserList uses PUBLISHED
     * for sales, RESERVED for purchases and false for announcements.
     */
    private val _transactionProductOfferSalesSelectedStatus = MutableLiveData<Pair<String?, ProductOfferStatus>>()
    val transactionProductOfferSalesSelectedStatus: LiveData<Pair<String?, ProductOfferStatus>> get() = _transactionProductOfferSalesSelectedStatus
    private val _transactionProductOfferPurchasesSelectedStatus = MutableLiveData<Pair<String?, ProductOfferStatus>>()
    val transactionProductOfferPurchasesSelectedStatus: LiveData<Pair<String?, ProductOfferStatus>> get() = _transactionProductOfferPurchasesSelectedStatus
    private val _transactionAnnouncementIsPublished = MutableLiveData<Pair<String?, Boolean>>()
    val transactionAnnouncementIsPublished: LiveData<Pair<String?, Boolean>> get() = _transactionAnnouncementIsPublished

    private val _conversationList = MutableLiveData<List<ConversationItem>>()
    val conversationList: LiveData<List<ConversationItem>> get() = _conversationList
    private val _productOfferCategoryList = MutableLiveData<List<CategoryItem>>()
    val productOfferCategoryList: LiveData<List<CategoryItem>> get() = _productOfferCategoryList
    /**
     * Written by displaySearchVerticalCategoryList for the announcement type.
     * fetchOrGetAnnouncementCategoryList requests categories only while this list is empty,
     * whichever code filled it.
     */
    private val _announcementCategoryList = MutableLiveData<List<Any>>()
    val announcementCategoryList: LiveData<List<Any>> get() = _announcementCategoryList
    private val _transactionProductOfferList = MutableLiveData<List<ProductOffer>>()
    val transactionProductOfferList: LiveData<List<ProductOffer>> get() = _transactionProductOfferList
    private val _transactionProductOfferBoughtList = MutableLiveData<List<ProductOffer>>()
    val transactionProductOfferBoughtList: LiveData<List<ProductOffer>> get() = _transactionProductOfferBoughtList
    private val _transactionAnnouncementList = MutableLiveData<List<AnnouncementItem>>()
    val transactionAnnouncementList: LiveData<List<AnnouncementItem>> get() = _transactionAnnouncementList
    /**
     * Mixes ProductOffer items with the PlatformBannerAd and AdMobBannerAdItem entries placed by
     * bannerAdsRepository.getListFilledWithAds. The page load strips the ad entries before merging
     * a new page and fills them in again afterwards, so ad placement is recomputed on every page.
     */
    private val _productOfferList = MutableLiveData<List<Any>>()
    val productOfferList: LiveData<List<Any>> get() = _productOfferList
    /**
     * Both favourite lists are republished, filtered by the favourite flag, whenever an item is
     * updated or removed. An item whose flag is false is therefore dropped from them at that
     * point.
     */
    private val _productOfferFavouriteList = MutableLiveData<List<ProductOffer>>()
    val productOfferFavouriteList: LiveData<List<ProductOffer>> get() = _productOfferFavouriteList
    /**
     * The same mix for announcements: AnnouncementItem entries with ad items between them, rebuilt
     * by fetchOrGetAnnouncementList on each page.
     */
    private val _announcementList = MutableLiveData<List<Any>>()
    val announcementList: LiveData<List<Any>> get() = _announcementList
    private val _announcementFavouriteList = MutableLiveData<List<AnnouncementItem>>()
    val announcementFavouriteList: LiveData<List<AnnouncementItem>> get() = _announcementFavouriteList

    private val _isUserProfileRefreshing = MutableLiveData<Boolean>()
    val isUserProfileRefreshing: LiveData<Boolean> get() = _isUserProfileRefreshing
    private val _isConversationListRefreshing = MutableLiveData<Boolean>()
    val isConversationListRefreshing: LiveData<Boolean> get() = _isConversationListRefreshing
    private val _isConversationListEmpty = MutableLiveData<Boolean>()
    val isConversationListEmpty: LiveData<Boolean> get() = _isConversationListEmpty
    /**
     * fetchOrGetConversationList posts 0 here after every load, whatever the conversations hold.
     */
    private val _conversationListUnreadCount = MutableLiveData<Int?>()
    val conversationListUnreadCount: LiveData<Int?> get() = _conversationListUnreadCount
    private val _isProductOfferListEmpty = MutableLiveData<Boolean>()
    val isProductOfferListEmpty: LiveData<Boolean> get() = _isProductOfferListEmpty
    private val _isTransactionsProductListEmpty = MutableLiveData<Boolean>()
    val isTransactionsProductListEmpty: LiveData<Boolean> get() = _isTransactionsProductListEmpty
    private val _isTransactionsProductBoughtListEmpty = MutableLiveData<Boolean>()
    val isTransactionsProductBoughtListEmpty: LiveData<Boolean> get() = _isTransactionsProductBoughtListEmpty
    private val _isTransactionsAnnouncementListEmpty = MutableLiveData<Boolean>()
    val isTransactionsAnnouncementListEmpty: LiveData<Boolean> get() = _isTransactionsAnnouncementListEmpty
    private val _isFavouriteListEmpty = MutableLiveData<Boolean>()
    val isFavouriteListEmpty: LiveData<Boolean> get() = _isFavouriteListEmpty
    private val _isProductOfferListRefreshing = MutableLiveData<Boolean>()
    val isProductOfferListRefreshing: LiveData<Boolean> get() = _isProductOfferListRefreshing
    private val _isBuyCategoryListRefreshing = MutableLiveData<Boolean>()
    val isBuyCategoryListRefreshing: LiveData<Boolean> get() = _isBuyCategoryListRefreshing
    private val _isBuyLisUserInteractionEnabled = MutableLiveData<Boolean>()
    val isBuyCategoryListUserInteractionEnabled: LiveData<Boolean> get() = _isBuyLisUserInteractionEnabled
    private val _isProductOfferFavouritesListRefreshing = MutableLiveData<Boolean>()
    val isProductOfferFavouritesListRefreshing: LiveData<Boolean> get() = _isProductOfferFavouritesListRefreshing
    private val _isAnnouncementListEmpty = MutableLiveData<Boolean>()
    val isAnnouncementListEmpty: LiveData<Boolean> get() = _isAnnouncementListEmpty
    private val _isAnnouncementListRefreshing = MutableLiveData<Boolean>()
    val isAnnouncementListRefreshing: LiveData<Boolean> get() = _isAnnouncementListRefreshing
    private val _isFavouritesListRefreshing = MutableLiveData<Boolean>()
    val isFavouritesListRefreshing: LiveData<Boolean> get() = _isFavouritesListRefreshing
    private val _isTransactionsListRefreshing = MutableLiveData<Boolean>()
    val isTransactionsListRefreshing: LiveData<Boolean> get() = _isTransactionsListRefreshing
    private val _isProductOfferLisUserInteractionEnabled = MutableLiveData<Boolean>()
    val isProductOfferLisUserInteractionEnabled: LiveData<Boolean> get() = _isProductOfferLisUserInteractionEnabled
    private val _isAnnouncementLisUserInteractionEnabled = MutableLiveData<Boolean>()
    val isAnnouncementLisUserInteractionEnabled: LiveData<Boolean> get() = _isAnnouncementLisUserInteractionEnabled
    private val _isConversationLisUserInteractionEnabled = MutableLiveData<Boolean>()
    val isConversationLisUserInteractionEnabled: LiveData<Boolean> get() = _isConversationLisUserInteractionEnabled
    private val _isFavouritesListUserInteractionEnabled = MutableLiveData<Boolean>()
    val isFavouritesListUserInteractionEnabled: LiveData<Boolean> get() = _isFavouritesListUserInteractionEnabled
    private val _isTransactionsListUserInteractionEnabled = MutableLiveData<Boolean>()
    val isTransactionsListUserInteractionEnabled: LiveData<Boolean> get() = _isTransactionsListUserInteractionEnabled
    private val _profileFavouritesListType = MutableLiveData<ListType?>(ListType.PRODUCT)
    val profileFavouritesListType: LiveData<ListType?> get() = _profileFavouritesListType
    /**
     * Has no initial value; every reader falls back to SALES while it is unset.
     */
    private val _transactionsListPosition = MutableLiveData<ProfileTransactionNavigation>()
    val transactionsListPosition: LiveData<ProfileTransactionNavigation> get() = _transactionsListPosition
    private val _transactionsProductOfferListType = MutableLiveData<ProductOfferStatus>()
    val transactionsProductOfferListType: LiveData<ProductOfferStatus> get() = _transactionsProductOfferListType

    private val _productOfferFavouritesCount = MutableLiveData<Int>()
    val productOfferFavouritesCount: LiveData<Int> get() = _productOfferFavouritesCount
    private val _announcementFavouritesCount = MutableLiveData<Int>()
    val announcementFavouritesCount: LiveData<Int> get() = _announcementFavouritesCount
    /**
     * Triple(offers, bought offers, announcements) taken from userInfo by
     * manageTransactionsCountIndicatorState, with 0 for any count while userInfo is null.
     */
    private val _transactionsCount = MutableLiveData<Triple<Int, Int, Int>>()
    val transactionsCount: LiveData<Triple<Int, Int, Int>> get() = _transactionsCount

    // initial state, data loading and push message registration
    init {
        // Property initialisers and this init block run in textual order, so every LiveData and
        // Job field above exists before the first setter or fetch runs. The setters called here
        // with false use setValue, which LiveData allows only on the main thread, so the view
        // model has to be constructed on that thread.
        setTitle(false, mainNavigationItemStartText)
        Log.d("MainViewModel", "[initialize] title -> ${title.value}")
        // Posted rather than set, so observers receive the version text on a later main-thread
        // pass.
        setAppVersionText(true, App.semVer.display())
        // The transaction dropdowns list the status titles that the status parsers below read.
        setTransactionProductOfferDropdownSalesStatusList(false, listOf(transactionProductStatusPublished, transactionProductStatusSold, transactionProductStatusInactive, transactionProductStatusWithdrawn))
        setTransactionProductOfferDropdownPurchasesStatusList(false, listOf(transactionProductStatusNotPaid, transactionProductStatusPaid))
        setTransactionAnnouncementDropdownSalesStatusList(false, listOf(transactionAnnouncementPublished, transactionAnnouncementNotPublished))
        // Each fetch launches its coroutine and returns at once. The loads then order themselves
        // by polling the Job fields; for example, the banner load waits until the category and
        // list jobs started here are null.
        fetchOrGetForbiddenWordsList()
        fetchOrGetPlatformBannerList()
        fetchOrGetConversationList()
        fetchOrGetStartProductCategoryList()
        // Without a stored auth token, the favourites and transaction fetches return without
        // launching anything.
        fetchOrGetFavouritesList(false)
        fetchOrGetBuyCategoryList()
        fetchOrGetAnnouncementCategoryList()
        fetchOrGetTransactionUserList(false)
        // Both flags are false here. No error snackbar is shown and the shared refresh indicator
        // is left alone; only the profile refreshing flag is turned on and off.
        fetchOrGetUserProfile(false, false)
        // LocalBroadcastManager keeps the receiver until unregisterReceiver runs in onCleared.
        // pushMessageIntentFilter decides which broadcasts reach the handlers above.
        LocalBroadcastManager.getInstance(App.applicationContext())
            .registerReceiver(
                firebasePushMessageReceiver,
                firebasePushMessageReceiver.pushMessageIntentFilter
            )
        // Runs on viewModelScope's main dispatcher and updates counterState only on Success.
        fetchBasket()
    }

    // Single active version of live data

    // List of multiple values

    // ---------------------------------- //
    fun setAppVersionText(async: Boolean, text: String?) {
        // The async flag picks postValue or setValue. postValue may be called from any thread,
        // applies the value on a later main-thread pass, and keeps only the last value if several
        // are posted before then. setValue applies and notifies at once but only on the main
        // thread. Every setter in this class follows this rule: background coroutines pass true
        // unless they have first switched to the main thread, and main-thread callbacks pass
        // false.
        if (async) _appVersionText.postValue(text)
        else _appVersionText.value = text
    }

    // ---------------------------------- //

    internal fun setBuySearchVerticalCategorySelected(async: Boolean, value: CategoryItem?) {
        if (async) _buySearchVerticalCategorySelected.postValue(value)
        else _buySearchVerticalCategorySelected.value = value
    }

    internal fun setAnnouncementSearchVerticalCategorySelected(async: Boolean, value: CategoryItem?) {
        if (async) _announcementSearchVerticalCategorySelected.postValue(value)
        else _announcementSearchVerticalCategorySelected.value = value
    }

    internal fun setBuySearchVerticalFabVisibility(async: Boolean, value: Boolean) {
        if (async) _buySearchVerticalFabVisibility.postValue(value)
        else _buySearchVerticalFabVisibility.value = value
    }

    internal fun setAnnouncementSearchVerticalFabVisibility(async: Boolean, value: Boolean) {
        if (async) _announcementSearchVerticalFabVisibility.postValue(value)
        else _announcementSearchVerticalFabVisibility.value = value
    }

    // ---------------------------------- //

    internal fun setBuyCategoryList(async: Boolean, value: List<Any>) {
        if (async) _buyCategoryList.postValue(value)
        else _buyCategoryList.value = value
    }

    // ---------------------------------- //

    internal fun setProfileFavouritesListType(async: Boolean, value: ListType?) {
        if (async) _profileFavouritesListType.postValue(value)
        else _profileFavouritesListType.value = value
    }

    // ---------------------------------- //

    internal fun setTransactionsListPosition(async: Boolean, value: ProfileTransactionNavigation) {
        if (async) _transactionsListPosition.postValue(value)
        else _transactionsListPosition.value = value
    }

    // ---------------------------------- //

    internal fun setAnnouncementCategorySelected(async: Boolean, value: Pair<Int?, CategoryItem?>) {
        if (async) _announcementCategorySelected.postValue(value)
        else _announcementCategorySelected.value = value
    }

    // ---------------------------------- //

    internal fun setProductOfferCategorySelected(async: Boolean, value: Pair<Int?, CategoryItem?>) {
        if (async) _productOfferCategorySelected.postValue(value)
        else _productOfferCategorySelected.value = value
    }

    // ---------------------------------- //

    internal fun setIsConversationListRefreshing(async: Boolean, ready: Boolean) {
        if (async) _isConversationListRefreshing.postValue(ready)
        else _isConversationListRefreshing.value = ready
    }

    // ---------------------------------- //

    internal fun setIsUserProfileRefreshing(async: Boolean, ready: Boolean) {
        if (async) _isUserProfileRefreshing.postValue(ready)
        else _isUserProfileRefreshing.value = ready
    }

    // ---------------------------------- //

    internal fun setSearchText(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) _searchText.postValue(value)
        else _searchText.value = value
    }

    // ---------------------------------- //

    internal fun setSearchClearIconVisibility(async: Boolean, ready: Boolean) {
        if (async) _searchClearIconVisibility.postValue(ready)
        else _searchClearIconVisibility.value = ready
    }

    // ---------------------------------- //

    internal fun setIsFavouritesLisUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) _isFavouritesListUserInteractionEnabled.postValue(ready)
        else _isFavouritesListUserInteractionEnabled.value = ready
    }

    // ---------------------------------- //

    internal fun setIsTransactionsListUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) _isTransactionsListUserInteractionEnabled.postValue(ready)
        else _isTransactionsListUserInteractionEnabled.value = ready
    }

    // ---------------------------------- //

    internal fun setIsConversationLisUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) _isConversationLisUserInteractionEnabled.postValue(ready)
        else _isConversationLisUserInteractionEnabled.value = ready
    }

    // ---------------------------------- //

    internal fun setIsAnnouncementLisUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) _isAnnouncementLisUserInteractionEnabled.postValue(ready)
        else _isAnnouncementLisUserInteractionEnabled.value = ready
    }

    // ---------------------------------- //

    internal fun setIsProductOfferLisUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) _isProductOfferLisUserInteractionEnabled.postValue(ready)
        else _isProductOfferLisUserInteractionEnabled.value = ready
    }

    // ---------------------------------- //

    internal fun setIsFavouritesListRefreshing(async: Boolean, ready: Boolean) {
        if (async) _isFavouritesListRefreshing.postValue(ready)
        else _isFavouritesListRefreshing.value = ready
    }

    // ---------------------------------- //

    internal fun setIsAnnouncementListRefreshing(async: Boolean, ready: Boolean) {
        if (async) _isAnnouncementListRefreshing.postValue(ready)
        else _isAnnouncementListRefreshing.value = ready
    }

    // ---------------------------------- //

    internal fun setIsBuyCategoryListRefreshing(async: Boolean, ready: Boolean) {
        if (async) _isBuyCategoryListRefreshing.postValue(ready)
        else _isBuyCategoryListRefreshing.value = ready
    }

    // ---------------------------------- //

    internal fun setIsBuyListUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) _isBuyLisUserInteractionEnabled.postValue(ready)
        else _isBuyLisUserInteractionEnabled.value = ready
    }

    // ---------------------------------- //

    internal fun setIsProductOfferListRefreshing(async: Boolean, ready: Boolean) {
        if (async) _isProductOfferListRefreshing.postValue(ready)
        else _isProductOfferListRefreshing.value = ready
    }

    // ---------------------------------- //

    internal fun setAnnouncementListEmpty(async: Boolean, value: Boolean) {
        if (async) _isAnnouncementListEmpty.postValue(value)
        else _isAnnouncementListEmpty.value = value
    }

    // ---------------------------------- //

    internal fun setStartProductOfferListEmpty(async: Boolean, value: Boolean) {
        if (async) _isProductOfferListEmpty.postValue(value)
        else _isProductOfferListEmpty.value = value
    }

    // ---------------------------------- //

    internal fun setTransactionsProductListEmpty(async: Boolean, value: Boolean) {
        if (async) _isTransactionsProductListEmpty.postValue(value)
        else _isTransactionsProductListEmpty.value = value
    }

    // ---------------------------------- //

    internal fun setTransactionsProductBoughtListEmpty(async: Boolean, value: Boolean) {
        if (async) _isTransactionsProductBoughtListEmpty.postValue(value)
        else _isTransactionsProductBoughtListEmpty.value = value
    }

    // ---------------------------------- //

    internal fun setTransactionsAnnouncementListEmpty(async: Boolean, value: Boolean) {
        if (async) _isTransactionsAnnouncementListEmpty.postValue(value)
        else _isTransactionsAnnouncementListEmpty.value = value
    }

    // ---------------------------------- //

    internal fun setTransactionsListRefreshing(async: Boolean, value: Boolean) {
        if (async) _isTransactionsListRefreshing.postValue(value)
        else _isTransactionsListRefreshing.value = value
    }

    // ---------------------------------- //

    internal fun setTransactionsCount(async: Boolean, value: Triple<Int, Int, Int>) {
        if (async) _transactionsCount.postValue(value)
        else _transactionsCount.value = value
    }

    // ---------------------------------- //

    internal fun setAnnouncementFavouritesCount(async: Boolean, value: Int) {
        if (async) _announcementFavouritesCount.postValue(value)
        else _announcementFavouritesCount.value = value
    }

    // ---------------------------------- //

    internal fun setProductOfferFavouritesCount(async: Boolean, value: Int) {
        if (async) _productOfferFavouritesCount.postValue(value)
        else _productOfferFavouritesCount.value = value
    }

    // ---------------------------------- //

    internal fun setFavouriteListEmpty(async: Boolean, value: Boolean) {
        if (async) _isFavouriteListEmpty.postValue(value)
        else _isFavouriteListEmpty.value = value
    }

    // ---------------------------------- //

    internal fun setConversationListUnreadCount(async: Boolean, value: Int?) {
        if (async) _conversationListUnreadCount.postValue(value)
        else _conversationListUnreadCount.value = value
    }

    // ---------------------------------- //

    internal fun setConversationListEmpty(async: Boolean, value: Boolean) {
        if (async) _isConversationListEmpty.postValue(value)
        else _isConversationListEmpty.value = value
    }

    // ---------------------------------- //

    internal fun setAnnouncementList(async: Boolean, value: List<Any>) {
        if (async) _announcementList.postValue(value)
        else _announcementList.value = value
    }

    // ---------------------------------- //

    internal fun setTransactionProductOfferList(async: Boolean, value: List<ProductOffer>) {
        if (async) _transactionProductOfferList.postValue(value)
        else _transactionProductOfferList.value = value
    }

    // ---------------------------------- //

    internal fun setTransactionProductOfferBoughtList(async: Boolean, value: List<ProductOffer>) {
        if (async) _transactionProductOfferBoughtList.postValue(value)
        else _transactionProductOfferBoughtList.value = value
    }

    // ---------------------------------- //

    internal fun setProductOfferList(async: Boolean, value: List<Any>) {
        if (async) _productOfferList.postValue(value)
        else _productOfferList.value = value
    }

    // ---------------------------------- //

    internal fun setTransactionAnnouncementList(async: Boolean, value: List<AnnouncementItem>) {
        if (async) _transactionAnnouncementList.postValue(value)
        else _transactionAnnouncementList.value = value
    }

    // ---------------------------------- //

    internal fun setAnnouncementFavouriteList(async: Boolean, value: List<AnnouncementItem>) {
        if (async) _announcementFavouriteList.postValue(value)
        else _announcementFavouriteList.value = value
    }

    // ---------------------------------- //

    internal fun setProductOfferFavouriteList(async: Boolean, value: List<ProductOffer>) {
        if (async) _productOfferFavouriteList.postValue(value)
        else _productOfferFavouriteList.value = value
    }

    // ---------------------------------- //

    internal fun setAnnouncementCategoryList(async: Boolean, value: List<Any>) {
        if (async) _announcementCategoryList.postValue(value)
        else _announcementCategoryList.value = value
    }
    internal fun setProductOfferCategoryList(async: Boolean, value: List<CategoryItem>) {
        if (async) {
            _productOfferCategoryList.postValue(value)
        } else {
            _productOfferCategoryList.value = value
        }
    }

    internal fun setTransactionProductOfferSalesSelectedStatus(
        async: Boolean,
        value: Pair<String?, ProductOfferStatus>
    ) {
        if (async) {
            _transactionProductOfferSalesSelectedStatus.postValue(value)
        } else {
            _transactionProductOfferSalesSelectedStatus.value = value
        }
    }

    internal fun setTransactionProductOfferPurchasesSelectedStatus(
        async: Boolean,
        value: Pair<String?, ProductOfferStatus>
    ) {
        if (async) {
            _transactionProductOfferPurchasesSelectedStatus.postValue(value)
        } else {
            _transactionProductOfferPurchasesSelectedStatus.value = value
        }
    }

    internal fun setTransactionAnnouncementIsPublished(
        async: Boolean,
        value: Pair<String?, Boolean>
    ) {
        if (async) {
            _transactionAnnouncementIsPublished.postValue(value)
        } else {
            _transactionAnnouncementIsPublished.value = value
        }
    }

    internal fun setTransactionProductOfferDropdownSalesStatusList(
        async: Boolean,
        value: List<String>
    ) {
        if (async) {
            _transactionProductOfferDropdownSalesStatusList.postValue(value)
        } else {
            _transactionProductOfferDropdownSalesStatusList.value = value
        }
    }

    internal fun setTransactionAnnouncementDropdownSalesStatusList(
        async: Boolean,
        value: List<String>
    ) {
        if (async) {
            _transactionAnnouncementDropdownSalesStatusList.postValue(value)
        } else {
            _transactionAnnouncementDropdownSalesStatusList.value = value
        }
    }

    internal fun setTransactionProductOfferDropdownPurchasesStatusList(
        async: Boolean,
        value: List<String>
    ) {
        if (async) {
            _transactionProductOfferDropdownPurchasesStatusList.postValue(value)
        } else {
            _transactionProductOfferDropdownPurchasesStatusList.value = value
        }
    }

    internal fun setConversationList(async: Boolean, value: List<ConversationItem>) {
        if (async) {
            _conversationList.postValue(value)
        } else {
            _conversationList.value = value
        }
    }

    internal fun setUserProfileRecommendationsText(async: Boolean, value: PrefixedText?) {
        if (async) {
            _userProfileRecommendationsText.postValue(value)
        } else {
            _userProfileRecommendationsText.value = value
        }
    }

    internal fun setUserProfileSoldText(async: Boolean, value: PrefixedText?) {
        if (async) {
            _userProfileSoldText.postValue(value)
        } else {
            _userProfileSoldText.value = value
        }
    }

    internal fun setUserRemoveDialogQuestionShow(async: Boolean, value: Boolean) {
        if (async) {
            _userRemoveDialogQuestionShow.postValue(value)
        } else {
            _userRemoveDialogQuestionShow.value = value
        }
    }

    internal fun setUserLogOutDialogQuestionShow(async: Boolean, value: Boolean) {
        if (async) {
            _userLogOutDialogQuestionShow.postValue(value)
        } else {
            _userLogOutDialogQuestionShow.value = value
        }
    }

    internal fun setProfileNameTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String?>
    ) {
        if (async) {
            _profileNameTextfieldErrorState.postValue(state)
        } else {
            _profileNameTextfieldErrorState.value = state
        }
    }

    internal fun setProfileSurnameTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String?>
    ) {
        if (async) {
            _profileSurnameTextfieldErrorState.postValue(state)
        } else {
            _profileSurnameTextfieldErrorState.value = state
        }
    }

    internal fun setProfileAddressTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String?>
    ) {
        if (async) {
            _profileAddressTextfieldErrorState.postValue(state)
        } else {
            _profileAddressTextfieldErrorState.value = state
        }
    }

    internal fun setProfilePhoneNumberTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String?>
    ) {
        if (async) {
            _profilePhoneNumberTextfieldErrorState.postValue(state)
        } else {
            _profilePhoneNumberTextfieldErrorState.value = state
        }
    }

    internal fun setProfileBankAccountNumberTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String?>
    ) {
        if (async) {
            _profileBankAccountNumberTextfieldErrorState.postValue(state)
        } else {
            _profileBankAccountNumberTextfieldErrorState.value = state
        }
    }

    internal fun setProfileEmailTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String?>
    ) {
        if (async) {
            _profileEmailTextfieldErrorState.postValue(state)
        } else {
            _profileEmailTextfieldErrorState.value = state
        }
    }

    internal fun setProfileAboutMeTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String?>
    ) {
        if (async) {
            _profileAboutMeTextfieldErrorState.postValue(state)
        } else {
            _profileAboutMeTextfieldErrorState.value = state
        }
    }

    internal fun setCurrentFragmentProfilePosition(async: Boolean, position: ProfileNavigation) {
        if (async) {
            _currentFragmentProfilePosition.postValue(position)
        } else {
            _currentFragmentProfilePosition.value = position
        }
    }

    /**
     * Ids other than the four profile items leave both LiveData untouched. async defaults to false
     * for taps on the main thread; moveToUserProfileIfRequired passes its own flag.
     */
    fun onProfileTabSelected(async: Boolean = false, itemResId: Int) {
        when (itemResId) {
            R.id.profile_base_information -> {
                setCurrentFragmentProfilePosition(
                    async,
                    ProfileNavigation.PROFILE
                )
                setProfileNavigationSelectedId(
                    async,
                    itemResId
                )
            }
            R.id.profile_favourite -> {
                setCurrentFragmentProfilePosition(
                    async,
                    ProfileNavigation.FAVOURITES
                )
                setProfileNavigationSelectedId(
                    async,
                    itemResId
                )
            }
            R.id.profile_statistics -> {
                setCurrentFragmentProfilePosition(
                    async,
                    ProfileNavigation.STATISTICS
                )
                setProfileNavigationSelectedId(
                    async,
                    itemResId
                )
            }
            R.id.profile_transactions -> {
                setCurrentFragmentProfilePosition(
                    async,
                    ProfileNavigation.TRANSACTIONS
                )
                setProfileNavigationSelectedId(
                    async,
                    itemResId
                )
            }
        }
    }

    internal fun setCurrentFragmentProfileTransactionsPosition(
        async: Boolean,
        position: ProfileTransactionNavigation
    ) {
        if (async) {
            _currentFragmentProfileTransactionsPosition.postValue(position)
        } else {
            _currentFragmentProfileTransactionsPosition.value = position
        }
    }

    /**
     * Maps the tab title to a position by comparing it with the current tab texts; an unknown or
     * null title falls back to SALES. The position is stored with setValue before the load starts,
     * so the load reads the new tab and clears that tab's list and page. Example: the
     * purchased-products title stores BOUGHT, and the job empties
     * transactionProductOfferBoughtList and resets transactionProductOfferBoughtPage. If a
     * transaction load is already stored, that call returns without clearing.
     */
    fun onProfileTransactionsTabSelected(title: String?) {
        setTransactionsListPosition(
            false,
            when {
                title == userProfileTransactionsProductsSaleTabTitle -> {
                    ProfileTransactionNavigation.SALES
                }
                title == userProfileTransactionsProductsBoughtTabTitle -> {
                    ProfileTransactionNavigation.BOUGHT
                }
                title == userProfileTransactionsAnnouncementsTabTitle -> {
                    ProfileTransactionNavigation.ANNOUNCEMENTS
                }
                else -> {
                    ProfileTransactionNavigation.SALES
                }
            }
        )
        fetchOrGetTransactionUserList(true)
        // Refreshed as a user action, so the counts behind the transaction tabs are reread from
        // the new userInfo at its end.
        fetchOrGetUserProfile(true, true)
    }

    internal fun setCurrentFragmentPosition(async: Boolean, position: MainBottomNavigation) {
        if (async) {
            _currentFragmentPosition.postValue(position)
        } else {
            _currentFragmentPosition.value = position
        }
    }

    internal fun setProfileNavigationSelectedId(async: Boolean, position: Int) {
        if (async) {
            _profileNavigationSelectedId.postValue(position)
        } else {
            _profileNavigationSelectedId.value = position
        }
    }

    internal fun setProfileButtonState(async: Boolean, value: Boolean) {
        if (async) {
            _profileButtonState.postValue(value)
        } else {
            _profileButtonState.value = value
        }
    }

    internal fun setNavigationSelectedId(async: Boolean, position: Int?) {
        if (async) {
            _navigationSelectedId.postValue(position)
        } else {
            _navigationSelectedId.value = position
        }
    }

    /**
     * Switches the shown main tab. Every branch except main_sell stores the tab and its menu id,
     * sets the title, and shows or hides the profile button and the announcement search button.
     * main_sell leaves the tab as it was and starts the offer creation check. A null or unknown id
     * selects the profile tab, which stores null as the selected menu id.
     */
    fun onBottomNavigationItemSelected(itemId: Int?) {
        val currentFragmentPosition = this.currentFragmentPosition.value?.position
        // Read before the when changes it, so the main_sell branch can keep the announcement
        // search button visible only when the announcements tab was the one showing.
        val oldNavigationSelectedId = this.navigationSelectedId.value
        when (itemId) {
            R.id.main_start -> {
                setCurrentFragmentPosition(
                    false,
                    MainBottomNavigation.START
                )
                setNavigationSelectedId(
                    false,
                    itemId
                )
                setTitle(
                    false,
                    mainNavigationItemStartText
                )
                setProfileButtonState(
                    false,
                    false
                )
                setAnnouncementSearchVerticalFabVisibility(
                    false,
                    false
                )
                // Each return to the start tab clears the offer list and reloads it from a reset
                // page. If an offer load is already stored, the call returns without clearing.
                fetchOrGetStartProductOfferList(true)
            }
            R.id.main_announcements -> {
                setCurrentFragmentPosition(
                    false,
                    MainBottomNavigation.ANNOUNCEMENTS
                )
                setNavigationSelectedId(
                    false,
                    itemId
                )
                setTitle(
                    false,
                    null
                )
                setProfileButtonState(
                    false,
                    false
                )
                setAnnouncementSearchVerticalFabVisibility(
                    false,
                    true
                )
            }
            R.id.main_buy -> {
                setCurrentFragmentPosition(
                    false,
                    MainBottomNavigation.BUY
                )
                setNavigationSelectedId(
                    false,
                    itemId
                )
                setTitle(
                    false,
                    null
                )
                setProfileButtonState(
                    false,
                    false
                )
                setAnnouncementSearchVerticalFabVisibility(
                    false,
                    false
                )
            }
            R.id.main_sell -> {
                // Selling opens the offer editor instead of switching the shown tab
                setAnnouncementSearchVerticalFabVisibility(
                    false,
                    oldNavigationSelectedId != null && oldNavigationSelectedId == R.id.main_announcements
                )
                // Passes a null id. itemCreateOrEditClicked checks the profile first and only then
                // sends the event that opens offer creation.
                onProductOfferCreateEditClicked(null)
            }
            R.id.main_conversations -> {
                setCurrentFragmentPosition(
                    false,
                    MainBottomNavigation.CONVERSATIONS
                )
                setNavigationSelectedId(
                    false,
                    itemId
                )
                setTitle(
                    false,
                    mainNavigationItemConversationsText
                )
                setProfileButtonState(
                    false,
                    false
                )
                setAnnouncementSearchVerticalFabVisibility(
                    false,
                    false
                )
                // The conversation list is reloaded on every selection of this tab; a load still
                // stored makes this call return.
                fetchOrGetConversationList()
            }
            else -> {
                setTitle(
                    false,
                    mainNavigationItemProfileText
                )
                setCurrentFragmentPosition(
                    false,
                    MainBottomNavigation.PROFILE
                )
                setNavigationSelectedId(
                    false,
                    null
                )
                setProfileButtonState(
                    false,
                    true
                )
                setAnnouncementSearchVerticalFabVisibility(
                    false,
                    false
                )
            }
        }
        // Selecting any tab other than buy, main_sell and profile included, clears the search text
        // and the chosen buy category. It then runs the upward category step for products from no
        // selection, since the selection was just cleared with setValue. Selecting buy does the
        // same for the announcement category instead. Either step is skipped while an upward step
        // is already stored.
        if (itemId != R.id.main_buy) {
            Log.d(
                "onBottomNavigationItemSelected",
                "not main_buy"
            )
            setSearchClearIconVisibility(
                false,
                false
            )
            setSearchText(
                false,
                Pair(
                    true,
                    null
                )
            )
            setBuySearchVerticalCategorySelected(
                false,
                null
            )
            onSearchVerticalCategorySelectedClicked(CategoryType.PRODUCT)
        } else if (itemId != R.id.main_announcements) {
            Log.d(
                "onBottomNavigationItemSelected",
                "not main_announcements"
            )
            setSearchClearIconVisibility(
                false,
                false
            )
            setSearchText(
                false,
                Pair(
                    true,
                    null
                )
            )
            setAnnouncementSearchVerticalCategorySelected(
                false,
                null
            )
            onSearchVerticalCategorySelectedClicked(CategoryType.ANNOUNCEMENT)
        }
    }

    internal fun fetchOrGetUserProfile(initialized: Boolean, userInteraction: Boolean) {
        fetchOrGetUserProfile(initialized, userInteraction, null)
    }
    /**
     * Rereads userProfile and userInfo from the repository and posts both favourite counts. It
     * stores its Job in userProfileJob without checking that field, so while it runs
     * fetchOrGetUserProfile returns early and jobs waiting on the profile keep waiting. Expects
     * stored user info: the !! assertions fail when getLoggedInUserInfo returns null.
     */
    internal fun updateUserProfileFavouritesCount() {
        this.userProfileJob = viewModelScope.launch(Dispatchers.IO) {
            userProfile = accountRepository.getLoggedInUserProfile()
            userInfo = accountRepository.getLoggedInUserInfo()
            setProductOfferFavouritesCount(true, userInfo!!.favProductsCount)
            setAnnouncementFavouritesCount(true, userInfo!!.favAnnouncementsCount)
            userProfileJob = null
        }
    }

    /**
     * Refreshes the profile, then publishes it to every profile field and count. It returns when a
     * profile job is already stored, and waits while any of the forbidden-words, copy, save,
     * favourite, transaction or list jobs named in its loop is non-null. It requests the profile
     * only when an auth token exists, and publishes afterwards after a success, a failure or a
     * lost connection. userInteraction decides whether the shared refresh indicator turns on and
     * whether failures show a snackbar.
     */
    private fun fetchOrGetUserProfile(initialized: Boolean, userInteraction: Boolean, userId: Long?) {
        android.util.Log.d("userProfileGender", "[fetchOrGetUserProfile]")
        if (userProfileJob != null) return
        userProfileJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Turned on before the wait, so the profile screen shows it is refreshing while
                // the other jobs finish; it is turned off only at the very end.
                setIsUserProfileRefreshing(true, true)
                // Wait until no other data job is running.
                while (forbiddenWordsListJob != null
                        || copyImageFileJob != null
                        || userProfileSaveJob != null
                        || favouritesListJob != null
                        || announcementFavouriteToggleJob != null
                        || productOfferFavouriteToggleJob != null
                        || transactionsListJob != null
                        || announcementListJob != null
                        || announcementUserListJob != null
                        || startProductOfferListJob != null
                ) kotlinx.coroutines.delay(1L)

                android.util.Log.d(
                        "MainViewModel",
                        "[fetchOrGetUserProfile.UserInfoProfile] loggedInUserId -> ${accountRepository.getUserId()}"
                )
                android.util.Log.d(
                        "MainViewModel",
                        "[fetchOrGetUserProfile.UserInfoProfile] loggedInUserProfile -> ${accountRepository.getLoggedInUserProfile()}"
                )
                android.util.Log.d(
                        "MainViewModel",
                        "[fetchOrGetUserProfile.UserInfoProfile] loggedInUserInfo -> ${accountRepository.getLoggedInUserInfo()}"
                )
                // This class posts the NEUTRAL type with no text before each request and before
                // each error message.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                // Only user-initiated refreshes turn the shared refresh indicator on here and off
                // at the end.
                if (userInteraction) {
                    setIsRefreshing(true, true)
                }
                // Without a token no request is made, but the code below still publishes whatever
                // the repository holds for the logged-in user.
                if (sessionManager.fetchAuthToken() != null) {
                    val result = accountRepository.userProfile(userId)
                    if (!result.success) {
                        if (userInteraction) {
                            // The server's ErrorCode message is preferred; errorUserProfile is
                            // used when the result carries none.
                            val msg: String = (result.result as? ErrorCode)?.message ?: errorUserProfile
                            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, msg))
                        }
                    } else {
                        (result.result as? Pair<*, *>)?.let {
                            // The first element is tested against both types. A User replaces
                            // userInfo and userProfile is reread from the repository; a
                            // UserProfile does the reverse; anything else rereads both. A result
                            // that is not a Pair also rereads both.
                            userInfo = if (it.first is User) {
                                it.first as User
                            } else {
                                accountRepository.getLoggedInUserInfo()
                            }
                            userProfile = if (it.first is UserProfile) {
                                it.first as UserProfile
                            } else {
                                accountRepository.getLoggedInUserProfile()
                            }
                        } ?: run {
                            userProfile = accountRepository.getLoggedInUserProfile()
                            userInfo = accountRepository.getLoggedInUserInfo()
                        }
                    }
                }
            } catch (ex: NoInternetConnectionException) {
                // Only NoInternetConnectionException is caught. Its snackbar appears only for
                // user-initiated refreshes, and the stored profile is still published below.
                ex.printStackTrace()
                if (userInteraction) {
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(
                            true,
                            Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText)
                    )
                }
            }

            // Runs on Dispatchers.Default, so every setter here posts. loadUserProfileFields
            // rereads userProfile and userInfo from the repository before posting, so the fields
            // show the stored copy, and its !! assertions expect both objects to exist.
            withContext(Dispatchers.Default) {
                // Publishes the loaded profile to the header and the form fields.
                loadUserProfileFields()
                setUserProfileNameAndSurname(
                        true, accountRepository.getPreparedUserProfileNameAndSurname(
                        userProfile?.firstName,
                        userProfile?.lastName
                )
                )
                // Posted after the Pair(false, ...) values from loadUserProfileFields. If the main
                // thread has not yet applied those, postValue keeps only these Pair(true, ...)
                // values for name and surname.
                setUserProfileName(true, Pair(true, userProfile?.firstName))
                setUserProfileSurname(true, Pair(true, userProfile?.lastName))
                setUserProfileGender(true, userProfile?.gender)
                userInfo?.let { setMarketingAgreement(true, it.agreeMarketing) }
            }

            // Expects stored user info, as updateUserProfileFavouritesCount does: a null userInfo
            // fails these !! assertions.
            setProductOfferFavouritesCount(true, userInfo!!.favProductsCount)
            setAnnouncementFavouritesCount(true, userInfo!!.favAnnouncementsCount)

            // Posts Triple(offers, bought, announcements) from the refreshed userInfo.
            manageTransactionsCountIndicatorState(true)
            if (userInteraction) {
                setIsRefreshing(true, false)
            }
            setIsUserProfileRefreshing(true, false)
            // Cleared last, after every post, because other jobs poll this field to learn that the
            // profile work is done.
            userProfileJob = null
        }
    }

    internal fun setUserProfileNameAndSurname(async: Boolean, value: String?) {
        if (async) _userProfileNameAndSurname.postValue(value) else _userProfileNameAndSurname.setValue(value)
    }

    internal fun setUserProfileName(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) _userProfileName.postValue(value) else _userProfileName.setValue(value)
    }

    internal fun setUserProfileSurname(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) _userProfileSurname.postValue(value) else _userProfileSurname.setValue(
            value
        )
    }

    internal fun setUserProfileAddress(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) _userProfileAddress.postValue(value) else _userProfileAddress.setValue(
            value
        )
    }

    internal fun setUserProfilePhoneNumber(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) _userProfilePhoneNumber.postValue(value) else _userProfilePhoneNumber.setValue(
            value
        )
    }

    internal fun setUserProfileBankAccountNumber(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) _userProfileBankAccountNumber.postValue(value) else _userProfileBankAccountNumber.setValue(
            value
        )
    }

    internal fun setUserProfileEmail(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) _userProfileEmail.postValue(value) else _userProfileEmail.setValue(
            value
        )
    }

    internal fun setUserProfileAbout(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) _userProfileAbout.postValue(value) else _userProfileAbout.setValue(value)
    }

    internal fun setUserProfileAvatar(async: Boolean, value: String?) {
        if (async) _userProfileAvatar.postValue(value) else _userProfileAvatar.setValue(value)
    }

    internal fun setUserProfileUsername(async: Boolean, value: Pair<Boolean, String?>) {
        if (async) _userProfileUsername.postValue(value) else _userProfileUsername.setValue(
            value
        )
    }

    internal fun setMarketingAgreement(async: Boolean, value: Boolean) {
        if (async) _marketingAgreement.postValue(value) else _marketingAgreement.setValue(value)
    }

    internal fun setUserProfileGender(async: Boolean, value: Gender?) {
        if (async) _userProfileGender.postValue(value) else _userProfileGender.setValue(value)
    }

    /**
     * Changes only the userInfo object and posts nothing. The value reaches the server with the
     * next onUserProfileSaveClicked, which sends userInfo.
     */
    fun onUserProfileMarketingAgreementChecked(checked: Boolean) {
        userInfo?.let { it.agreeMarketing = checked }
    }

    /**
     * Only the checked event acts, so unchecking the previous option cannot clear the gender.
     * setValue is called with null and then with the stored gender, so observers receive both
     * values in that order.
     */
    fun onUserProfileGenderChecked(gender: Gender, isChecked: Boolean) {
        if (isChecked) {
            setUserProfileGender(false, null)
            userProfile?.let { it.gender = gender }
            setUserProfileGender(false, userProfile?.gender)
            android.util.Log.d(
                    "userProfileGender",
                    "[onUserProfileGenderChecked] isChecked -> $isChecked / gender -> ${gender.name} / val -> ${
                        userProfileGender.value?.name
                    }"
            )
        }
    }

    /**
     * Writes the name into userProfile, echoes it back with the flag true, and recomputes the
     * header text from the current first and last name. A value for which Base.isNull is false
     * clears this field's error and the snackbar; an empty value leaves any error in place.
     */
    fun onUserProfileNameInput(value: String?) {
        android.util.Log.d(
                "MainViewModel",
                "[onUserProfileNameInput][userProfileUpdate] -> $value"
        )
        userProfile?.let { it.firstName = value }
        setUserProfileName(false, Pair(true, userProfile?.firstName))
        setUserProfileNameAndSurname(
                true, accountRepository.getPreparedUserProfileNameAndSurname(
                userProfile?.firstName,
                userProfile?.lastName
        )
        )
        if (!Base.isNull(value)) {
            setProfileNameTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }
    /**
     * Empties the list of the given tab and resets its page, so the next load starts over. With
     * canClear false or a null position nothing changes. It uses setValue, so it must run on the
     * main thread, which fetchOrGetTransactionUserList arranges with
     * withContext(Dispatchers.Main).
     */
    private fun clearTransactionListSelection(canClear: Boolean, transactionListSelection: ProfileTransactionNavigation?) {
        if (canClear){
            when(transactionListSelection) {
                ProfileTransactionNavigation.SALES -> {
                    setTransactionProductOfferList(false, emptyList())
                    transactionProductOfferPage.reset()
                }
                ProfileTransactionNavigation.BOUGHT -> {
                    setTransactionProductOfferBoughtList(false, emptyList())
                    transactionProductOfferBoughtPage.reset()
                }
                ProfileTransactionNavigation.ANNOUNCEMENTS -> {
                    setTransactionAnnouncementList(false, emptyList())
                    transactionAnnouncementPage.reset()
                }
                else -> {
                }
            }
        }
    }

    /**
     * These three wrappers use setValue, so their callers switch to the main thread before calling
     * them.
     */
    private fun applyTransactionProductOfferList(productList: List<ProductOffer>) {
        setTransactionProductOfferList(false, productList)
    }

    private fun applyTransactionProductOfferBoughtList(productBoughtList: List<ProductOffer>) {
        setTransactionProductOfferBoughtList(false, productBoughtList)
    }

    private fun applyTransactionAnnouncementList(announcementList: List<AnnouncementItem>) {
        setTransactionAnnouncementList(false, announcementList)
    }

    /**
     * Rereads userProfile and userInfo from the repository and posts every profile field with the
     * flag false, so the form shows stored values rather than typed ones. The !! assertions expect
     * both objects to exist. Example: a recommendingUsersCount of 12 gives a PrefixedText whose
     * value is the text 12, with the recommendationsText prefix and
     * userProfileBaseInfoSeparatorText between them.
     */
    private fun loadUserProfileFields(){
        userProfile = accountRepository.getLoggedInUserProfile()
        userInfo = accountRepository.getLoggedInUserInfo()
        setUserProfileName(true, Pair(false, userProfile?.firstName))
        setUserProfileSurname(true, Pair(false, userProfile?.lastName))
        setUserProfileAddress(true, Pair(false, userProfile?.address))
        setUserProfilePhoneNumber(true, Pair(false, userProfile?.phone))
        setUserProfileBankAccountNumber(true, Pair(false, userProfile?.bankAccount))
        setUserProfileAbout(true, Pair(false, userProfile!!.about))
        setUserProfileEmail(true, Pair(false, userInfo?.email))
        setUserProfileGender(true, userProfile?.gender)
        setUserProfileAvatar(true, userProfile!!.avatar)
        setUserProfileRecommendationsText(true, PrefixedText(
            prefix = recommendationsText,
            prefixTextColor = App.Companion.Defaults.Colors.textColorBlue,
            prefixSeparator = userProfileBaseInfoSeparatorText,
            prefixSeparatorTextColor = App.Companion.Defaults.Colors.textColorBlue,
            value = userInfo!!.recommendingUsersCount.toString(),
            valueTextColor = App.Companion.Defaults.Colors.colorPrimaryHighlight
        ))
        setUserProfileSoldText(true, PrefixedText(
            prefix = soldText,
            prefixTextColor = App.Companion.Defaults.Colors.textColorBlue,
            prefixSeparator = userProfileBaseInfoSeparatorText,
            prefixSeparatorTextColor = App.Companion.Defaults.Colors.textColorBlue,
            value = userInfo!!.soldProductOffersCount.toString(),
            valueTextColor = App.Companion.Defaults.Colors.colorPrimaryHighlight
        ))
        setMarketingAgreement(true, userInfo!!.agreeMarketing)
        Log.d("userProfileTAG", "[fetchOrGetUserProfile] agreeMarketing -> ${userInfo!!.agreeMarketing}")
        val userNameAndSurname = accountRepository.getPreparedUserProfileNameAndSurname(userProfile!!.firstName, userProfile!!.lastName)
        setUserProfileNameAndSurname(true, userNameAndSurname)
        setUserProfileUsername(true, Pair(false, userInfo!!.username))
    }

    /**
     * Polls every 500 ms until no conversation load is stored, because fetchOrGetConversationList
     * returns at once while one is and a reload started too early would be dropped. It then posts
     * a positive snackbar, waits 100 ms, and reloads the conversations and the profile, the
     * profile as a user-initiated refresh.
     */
    private suspend fun handleConversationMessage(){
        while (conversationListJob != null) {
            delay(500L)
        }
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, newMessageReceivedText))
        delay(100L)
        fetchOrGetConversationList()
        fetchOrGetUserProfile(true, true)
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    internal fun showFavouriteAnnouncementsSnackbar() {
        setSnackbarMessage(false, Pair(SnackBarMessage.TYPE.POSITIVE, announcementChangesInformation))
    }
    /**
     * Runs in viewModelScope on its main dispatcher and is not tracked by a Job field, so
     * overlapping calls each run and the last to finish sets the count.
     */
    fun fetchBasket() {
        viewModelScope.launch {
            val response = getBasketUseCase()

            // Example: a basket with three product items and one item of another BasketItemUI type
            // sets the counter to 3; a response that is not Success leaves the previous count.
            if (response is DomainResponse.Success) {
                // the counter only counts product items in the basket
                mutableCounterState.value =
                    response.data.filterIsInstance<BasketItemUI.Product>().size
            }
        }
    }

    override fun onStart() {
        super.onStart()

        initialized = true
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCleared() {
        super.onCleared()

        val broadcastManager = LocalBroadcastManager.getInstance(App.applicationContext())

        // Unregistered first, because LocalBroadcastManager keeps a registered receiver, and this
        // view model with it, until it is removed, and a push arriving now would launch refreshes
        // for a cleared view model. Each job is then cancelled with jobCancelMessage and its field
        // set back to null.
        broadcastManager.unregisterReceiver(firebasePushMessageReceiver)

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
     * Dispatches on the request code of the finished activity; the first matching branch wins.
     * Most branches require RESULT_OK, while FILTER and PAYMENT refresh whatever the result. A
     * fetch called here while its job is still stored returns without a second request.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, dataContainer: Intent?) {
        when {
            requestCode == RequestCode.IMAGE_CROP && resultCode == RESULT_OK -> {
                Log.d(
                    "MainViewModel", "[userProfileAvatar][onActivityResult] userProfile.avatar -> " +
                            "${dataContainer?.getStringExtra(Extras.IMAGE_PATH)}"
                )

                // The path comes from the Extras.IMAGE_PATH extra. A missing intent or extra gives
                // null, which onUserProfileAvatarChange ignores.
                onUserProfileAvatarChange(dataContainer?.getStringExtra(Extras.IMAGE_PATH))
            }

            requestCode == RequestCode.CONVERSATION && resultCode == RESULT_OK -> {
                fetchOrGetConversationList()
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
            }

            requestCode == RequestCode.ANNOUNCEMENT && resultCode == RESULT_OK -> {
                fetchOrGetFavouritesList(clearBefore = true)
                fetchOrGetTransactionUserList(clearBefore = true)
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
                fetchOrGetConversationList()
                // The move flag comes from Extras.MOVE_TO_USER_PROFILE and is false when the
                // intent or the extra is missing; the move is applied with posted values.
                moveToUserProfileIfRequired(
                    async = true,
                    move = dataContainer?.getBooleanExtra(Extras.MOVE_TO_USER_PROFILE, false)
                        ?: false
                )
            }

            // After the offer screen this branch reloads the conversations, the start list, the
            // favourites, the transactions and the profile, clearing the paged lists, and may then
            // move to the profile tab.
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

            // No result-code check: returning from the search results screen refreshes the same
            // lists whether or not anything was chosen there.
            requestCode == RequestCode.FILTER -> {
                fetchOrGetConversationList()

                fetchOrGetStartProductOfferList(clearBefore = true)
                fetchOrGetFavouritesList(clearBefore = true)
                fetchOrGetTransactionUserList(clearBefore = true)
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
            }

            requestCode == RequestCode.PAYMENT -> {
                fetchOrGetConversationList()

                fetchOrGetStartProductOfferList(clearBefore = true)
                fetchOrGetFavouritesList(clearBefore = true)
                fetchOrGetTransactionUserList(clearBefore = true)
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
            }

            // The rated offer returns as a serialised ProductOffer. If present, it replaces the
            // matching entries in the lists with async false, so this branch has to run on the
            // main thread; the transactions are then reloaded from a reset page.
            requestCode == RequestCode.RATE && resultCode == RESULT_OK -> {
                (dataContainer?.getSerializableExtra(Extras.PRODUCT) as? ProductOffer)
                    ?.also { product ->
                        updateOrRemoveProductOfferItemOnLists(
                            async = false,
                            change = ChangeType.UPDATE,
                            product = product
                        )
                    }

                fetchOrGetTransactionUserList(clearBefore = true)
                fetchOrGetUserProfile(initialized = true, userInteraction = true)
            }
        }
    }
    ////////////////////
    // VALUES
    ////////////////////

    // path to the temporarily picked avatar file

    ////////////////////
    // CALLBACKS
    ////////////////////

    fun onUserProfileSurnameInput(value: String?) {
        Log.d("MainViewModel", "[onUserProfileSurnameInput][userProfileUpdate] -> $value")

        // Same steps as the first name: edit in place, echo with the flag true, recompute the
        // header, and clear the error when the value is not empty.
        userProfile?.lastName = value
        setUserProfileSurname(false, Pair(true, userProfile?.lastName))

        setUserProfileNameAndSurname(true, accountRepository.getPreparedUserProfileNameAndSurname(userProfile?.firstName, userProfile?.lastName))

        if (!Base.isNull(value)) {
            setProfileSurnameTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfileAddressInput(value: String?) {
        userProfile?.address = value
        setUserProfileAddress(false, Pair(true, userProfile?.address))

        if (!Base.isNull(value)) {
            setProfileAddressTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfilePhoneInput(value: String?) {
        // Spaces are removed before storing, so the form echoes and later validates the compact
        // number. Example: 600 700 800 becomes 600700800, nine characters, which passes the length
        // rule in areProfileFieldInputValuesOk.
        userProfile?.phone = value?.replace(" ", "")
        setUserProfilePhoneNumber(false, Pair(true, userProfile?.phone))

        if (!Base.isNull(value)) {
            setProfilePhoneNumberTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfileBankAccountNumberInput(value: String?) {
        // Spaces are removed here too, so an account number typed in groups of four is counted
        // without its spaces when the 26-character rule is checked.
        userProfile?.bankAccount = value?.replace(" ", "")
        setUserProfileBankAccountNumber(false, Pair(true, userProfile?.bankAccount))

        if (!Base.isNull(value)) {
            setProfileBankAccountNumberTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfileEmailInput(value: String?) {
        // Email lives on userInfo, not userProfile, and is sent with it on save.
        userInfo?.email = value
        setUserProfileEmail(false, Pair(true, userInfo?.email))

        if (!Base.isNull(value)) {
            setProfileEmailTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    fun onUserProfileAboutMeInput(value: String?) {
        userProfile?.about = value
        setUserProfileAbout(false, Pair(true, userProfile?.about))

        if (!Base.isNull(value)) {
            setProfileAboutMeTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    /**
     * A path for which Base.isNull is true is ignored. Otherwise the path is kept as the pending
     * avatar, shown at once and uploaded by onUserProfileAvatarChanged.
     */
    private fun onUserProfileAvatarChange(path: String?) {
        if (Base.isNull(path)) return

        userProfileTempPickedAvatarPath = path
        setUserProfileAvatar(false, path)

        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        onUserProfileAvatarChanged()
    }

    fun onUserProfileUsernameChange(value: String?) {
        // Stored on userProfile.user and echoed back with the flag true; nothing is validated or
        // sent until the profile is saved.
        userProfile?.user = value
        setUserProfileUsername(false, Pair(true, userProfile?.user))

        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
    }

    /**
     * Remove while clicking on 'remove account' from profile
     * If 'askBefore' == true, dialog will be shown to user and asks if he really wants to remove his user account
     * [askBefore] true - remove user account clicked, ask before and if 'yes' - remove user account, if 'no' - do not remove, dismiss dialog
     * [askBefore] false - 'yes' clicked while dialog, so remove user account
     */
    fun onUserProfileAccountRemoveClicked(askBefore: Boolean) {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

        // resetting values
        setUserRemoveDialogQuestionShow(false, false)

        // asking before removing user account
        setUserRemoveDialogQuestionShow(false, askBefore)
        // With askBefore false the question flag ends false and the removal request below is sent,
        // unless a removal job is already stored.
        if (askBefore) return

        // no need to make double request for removing - exiting from now
        if (userProfileRemoveJob != null) return
        userProfileRemoveJob?.cancel("new request")
        userProfileRemoveJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setLoading(true, Pair(true, null))
                setLoading(true, Pair(true, pleaseWaitText))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                // On success, all notifications are cancelled, a finish is requested and the
                // splash start activity is asked for. On failure, the server message or
                // errorUserProfileRemove is shown and the screen stays.
                val result = accountRepository.userRemove()
                securityLogOutIfNeeded(result.result)

                if (!result.success) {
                    val errorCode = result.result as? ErrorCode
                    val message = errorCode?.message ?: errorUserProfileRemove
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                } else {
                    // all notifications - CANCEL ALL
                    val notificationManager = notificationManager
                    notificationManager?.cancelAll()

                    setFinishRequested(true, Triple(0, null, true))

                    setActivityToStart(true, Triple(SplashStartActivity::class.java, null, null))
                }

            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            setLoading(true, Pair(true, null))
            userProfileRemoveJob = null
        }
    }

    /**
     * Log out requested
     * If 'askBefore' == true, dialog will be shown to user and asks if he really wants to log out
     * [askBefore] true - log out button clicked, ask before and if 'yes' - log out, if 'no' - do not log out
     * [askBefore] false - 'yes' clicked while dialog, so log out
     */
    fun onUserProfileLogOutClicked(askBefore: Boolean) {
        // resetting values
        setUserLogOutDialogQuestionShow(false, false)

        // asking before proceeding log out
        setUserLogOutDialogQuestionShow(false, askBefore)
        // The question flag ends equal to askBefore; only the false case reaches logOut.
        if (askBefore) return

        logOut()
    }

    /**
     * A null Triple is set before the real target, as each activity start in this class does, and
     * both values are posted.
     */
    fun onUserProfileFAQClicked() {
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(true, Triple(FaqListActivity::class.java, null, null))
    }

    fun onUserProfileTermsAndPrivacyPolicyClicked() {
        startStaticPageActivity(false, StaticPageType.TERMS_CONDITIONS_AND_PRIVACY_POLICY)
    }

    fun onPricingClicked() {
        startStaticPageActivity(false, StaticPageType.PRICING)
    }

    fun onUserProfileSystemRequestClicked() {
        startSystemRequestActivity()
    }

    fun onUserProfileAboutUsClicked() {
        startStaticPageActivity(false, StaticPageType.ABOUT_US)
    }

    fun onUserProfileChangePasswordClicked() {
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(true, Triple(ChangePasswordActivity::class.java, null, null))
    }

    /**
     * userProfile!! expects a loaded profile; its gender is passed to the statistics screen.
     */
    fun onUserProfileStatisticsClicked() {
        startUserProfileStatisticsActivity(true, userProfile!!.gender, null)
    }

    /**
     * A null item id takes the else branch of onBottomNavigationItemSelected, which shows the
     * profile tab.
     */
    fun onProfileClicked() {
        onBottomNavigationItemSelected(null)
    }

    fun onAppIconClicked() {
        onBottomNavigationItemSelected(R.id.main_start)
    }

    /**
     * The search type follows the selected tab. Start and buy give PRODUCT; announcements,
     * conversations and the profile, whose stored id is null, give ANNOUNCEMENT. The FILTER
     * request code makes onActivityResult refresh the lists when the search screen closes.
     */
    fun onSearchTextFieldClicked() {
        val type = when (navigationSelectedId.value) {
            R.id.main_start -> CategoryType.PRODUCT
            R.id.main_buy -> CategoryType.PRODUCT
            else -> CategoryType.ANNOUNCEMENT
        }
        val bundle = Bundle()
        bundle.putSerializable(Extras.TYPE, type)
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(true, Triple(SearchResultsActivity::class.java, bundle, RequestCode.FILTER))
    }
    /**
     * Uploads the pending avatar. It returns while userProfileSaveJob is set, a field it shares
     * with onUserProfileSaveClicked. The path becomes a File only when it is local: an empty
     * value, a value containing an http or https scheme, or any error while building the File
     * gives null.
     */
    fun onUserProfileAvatarChanged() {
        if(userProfileSaveJob != null)
            return

        userProfileSaveJob?.cancel("new request")
        userProfileSaveJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setLoading(true, Pair(true, null))
                setLoading(true, Pair(true, pleaseWaitText))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                // Only a local path is uploaded; remote avatar URLs yield no file
                val imageFile: File? = try { userProfileTempPickedAvatarPath.let {
                    if(Base.isNull(it) || it?.lowercase()?.contains("http://") == true || it?.lowercase()?.contains("https://") == true) null else File(it!!)
                } } catch (e: Exception) { null }

                Log.d("userProfileUpdateTAG", "[onUserProfileSaveClicked] imageFile -> ${imageFile?.absolutePath} / url -> ${userProfile?.avatar}")
                val userProfileUpdateAvatarResult = accountRepository.userProfileUpdateAvatar(
                    imageFile
                )
                securityLogOutIfNeeded(userProfileUpdateAvatarResult.result)
                if(!userProfileUpdateAvatarResult.success) {
                    val errorMessage = (userProfileUpdateAvatarResult.result as? ErrorCode)?.message ?: errorUserProfileUpdate
                    // On failure the picked path stays shown, and the server message or
                    // errorUserProfileUpdate is reported.
                    setUserProfileAvatar(true, userProfileTempPickedAvatarPath)
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage))
                } else if (userProfileUpdateAvatarResult.success) {
                    // On success, a UserProfile in the result supplies the new avatar, which is
                    // copied into userProfile and shown. A Pair without one keeps the picked path
                    // shown, and a result that is not a Pair changes no avatar.
                    userProfileUpdateAvatarResult.result.also {
                        (it as? Pair<*, *>)?.let { pair ->
                            (pair.first as? UserProfile)?.let { profile -> userProfile?.avatar = profile.avatar; setUserProfileAvatar(true, userProfile?.avatar) }
                                ?: run { setUserProfileAvatar(true, userProfileTempPickedAvatarPath) }
                        }
                    }
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, updatedAvatarText))
                }
            } catch (e: NoInternetConnectionException){
                e.printStackTrace()
                setUserProfileAvatar(true, userProfileTempPickedAvatarPath)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }
            // Reached after success, failure or a lost connection, so the pending path is dropped
            // after each of these outcomes.
            userProfileTempPickedAvatarPath = null
            setLoading(true, Pair(true, null))
            userProfileSaveJob = null
        }
    }

    /**
     * Validates every field first, on the calling thread, and stops when any field is wrong.
     * Unless a save or an avatar upload is already stored, it then sends the edited userInfo and
     * userProfile together.
     */
    fun onUserProfileSaveClicked() {
        // all profile fields must be valid
        if(!areProfileFieldInputValuesOk())
            return

        if(userProfileSaveJob != null)
            return

        userProfileSaveJob?.cancel("new request")
        userProfileSaveJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setLoading(true, Pair(true, null))
                setLoading(true, Pair(true, pleaseWaitText))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                Log.d("MainViewModel", "[onUserProfileSaveClicked][userProfileGender] gender -> ${userProfileGender.value} / gender -> ${userProfileGender.value?.type}")
                val userProfileUpdateResult = accountRepository.userProfileUpdate(
                    userInfo,
                    userProfile,
                )
                securityLogOutIfNeeded(userProfileUpdateResult.result)
                if(!userProfileUpdateResult.success) {
                    val errorMessage = (userProfileUpdateResult.result as? ErrorCode)?.message ?: errorUserProfileUpdate
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage))
                } else if (userProfileUpdateResult.success) {
                    userProfileUpdateResult.result.also {
                        (it as? Pair<*, *>)?.let {
                            // Each line casts the first element to its own type. When it is a User
                            // only userInfo takes it and userProfile is reread from the
                            // repository, and the reverse happens for a UserProfile.
                            userInfo = ((it as? Pair<*, *>)?.first as? User) ?: accountRepository.getLoggedInUserInfo()
                            userProfile = ((it as? Pair<*, *>)?.first as? UserProfile) ?: accountRepository.getLoggedInUserProfile()
                        } ?: run {
                            userProfile = accountRepository.getLoggedInUserProfile()
                            userInfo = accountRepository.getLoggedInUserInfo()
                        }
                        Flog.a( "onUserProfileSaveClicked", "userInfo -> " + userInfo + "")
                        Flog.a( "onUserProfileSaveClicked", "userProfile -> " + userProfile + "")
                        Log.d("onUserProfileSaveClicked", "[fetchOrGetUserProfile] userProfile?.gender -> " + userProfile?.gender)
                        // setUserProfileAvatar with false uses setValue, hence the switch to the
                        // main thread before it.
                        withContext(Dispatchers.Main.immediate) {
                            setUserProfileAvatar(false, userProfile?.avatar)
                        }
                    }
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.POSITIVE, updatedText))
                }
            } catch (e: NoInternetConnectionException){
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }
            setLoading(true, Pair(true, null))
            userProfileSaveJob = null
        }
    }

    /**
     * Only PICK_IMAGE_FILE is handled, and only when every permission was granted; other codes and
     * refusals do nothing.
     */
    fun onImageSourcePermissionResult(requestCode: Int, allGranted: Boolean) {
        Log.d("ScopedStorageHandler", "[onImageSourcePermissionResult] requestCode -> $requestCode / allGranted -> $allGranted")
        when (requestCode) {
            RequestCode.PICK_IMAGE_FILE -> if (allGranted) {
                onPickImageRequested()
            }
        }
    }

    /**
     * Throws and then catches NoInternetConnectionException itself when Networking.isOnline
     * reports no connection. Online, the pick flag is set to false and then to true, so observers
     * receive a fresh true; offline, it stays false and an error snackbar is posted.
     */
    fun onPickImageRequested(async: Boolean = false) {
        Log.d("ScopedStorageHandler", "[onPickImageRequested]")
        try { if(!Networking.isOnline(App.applicationContext())) throw NoInternetConnectionException(errorNoInternetConnectionText)
            setPickFileRequested(async, false)
            setPickFileRequested(async, true)
        } catch (e: NoInternetConnectionException){
            setPickFileRequested(async, false)
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
        }
    }
    //View jobs

    fun onPickFileFromScopedStorageResult(resultCode: Int, uris: Pair<Uri?, List<Uri>?>?) {
        Log.d("ScopedStorageHandler", "[onPickFileFromScopedStorageResult] / resultCodeOK -> ${resultCode == Activity.RESULT_OK} / imageUri -> ${uris?.first}")
        // Acts only for RESULT_OK with a first Uri, and a new pick cancels a copy still running.
        // Any other result just posts the neutral snackbar.
        if (resultCode == Activity.RESULT_OK && uris != null && uris.first != null) {
            copyImageFileJob?.cancel("new request")
            copyImageFileJob = viewModelScope.launch(Dispatchers.IO) {
                handlePickedScopedStorageFile(uris as Pair<Uri?, List<Uri>>)
            }
        } else setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
    }

    /**
     * Validates the values currently held by the profile LiveData, not userProfile, and writes
     * Pair(hasError, message) for each field. All states are cleared first, so a field fixed since
     * the last attempt loses its old error even when another field still fails. Within each field
     * the rules run in order, and the first match gives the message.
     */
    private fun areProfileFieldInputValuesOk(): Boolean {
        setProfileNameTextfieldErrorState(false, Pair(false, null))
        setProfileSurnameTextfieldErrorState(false, Pair(false, null))
        setProfileAddressTextfieldErrorState(false, Pair(false, null))
        setProfileEmailTextfieldErrorState(false, Pair(false, null))
        setProfilePhoneNumberTextfieldErrorState(false, Pair(false, null))
        setProfileBankAccountNumberTextfieldErrorState(false, Pair(false, null))
        setProfileAboutMeTextfieldErrorState(false, Pair(false, null))

        //Name
        val profileNameValue = userProfileName.value?.second?.trim()
        // The name is trimmed before checking. Example: Al with surrounding spaces trims to Al,
        // length 2, which is under 3, so the message is
        // errorFieldLengthTooShortWithProvidedValueText followed by a space and 3.
        val nameErrorStringRequestedLength: String? = when {
            Base.isNull(profileNameValue) -> errorFieldEmptyText
            (profileNameValue?.length ?: 0) < 3 -> "${errorFieldLengthTooShortWithProvidedValueText} 3"
            else -> null
        }
        val nameError = !Base.isNull(nameErrorStringRequestedLength)

        //Surname
        val profileSurnameValue = userProfileSurname.value?.second?.trim()
        // The surname needs at least 2 characters after trimming, so a single letter fails and a
        // two-letter surname passes.
        val surnameErrorStringRequestedLength: String? = when {
            Base.isNull(profileSurnameValue) -> errorFieldEmptyText
            (profileSurnameValue?.length ?: 0) < 2 -> "${errorFieldLengthTooShortWithProvidedValueText} 2"
            else -> null
        }
        val surnameError = !Base.isNull(surnameErrorStringRequestedLength)

        //Address
        val profileAddressValue = userProfileAddress.value?.second?.trim()
        // The postcode rule comes before the length rule. A short address without a postcode
        // reports the postcode message; an address with a postcode but fewer than 10 characters
        // reports too short with 10.
        var addressErrorStringRequestedLength: String? = when {
            Base.isNull(profileAddressValue) -> errorFieldEmptyText
            !PostCodeValidator.contains(profileAddressValue) -> errorAddressRequiresPostcodeAndCityText
            (profileAddressValue?.length ?: 0) < 10 -> "${errorFieldLengthTooShortWithProvidedValueText} 10"
            else -> null
        }
        val addressError = !Base.isNull(addressErrorStringRequestedLength)

        //Phone number
        val profilePhoneNumberValue = userProfilePhoneNumber.value?.second?.trim()
        // Length is checked before format. Eight characters give too short with 9, and only values
        // of 9 or more characters reach PhoneNumberValidator.isValid. The input callback has
        // already removed the spaces.
        val phoneNumberErrorRequestedLength: String? = when {
            Base.isNull(profilePhoneNumberValue) -> errorFieldEmptyText
            (profilePhoneNumberValue?.length ?: 0) < 9 -> "${errorFieldLengthTooShortWithProvidedValueText} 9"
            !PhoneNumberValidator.isValid(profilePhoneNumberValue) -> errorFieldIncorrectFormatText
            else -> null
        }
        val phoneNumberError = !Base.isNull(phoneNumberErrorRequestedLength)

        //Bank account number
        val profileBankAccountNumberValue = userProfileBankAccountNumber.value?.second?.trim()
        // Spaces were removed on input, so the 26 counts characters without spaces. A 25-character
        // value fails with 26 before the format check runs.
        val errorBankAccountRequestedLength: String? = when {
            Base.isNull(profileBankAccountNumberValue) -> errorFieldEmptyText
            (profileBankAccountNumberValue?.length ?: 0) < 26 -> "${errorFieldLengthTooShortWithProvidedValueText} 26"
            !BankAccountValidator.isValidPolishNumber("PL$profileBankAccountNumberValue") -> errorFieldIncorrectFormatText //Validated as an IBAN with the PL country code prepended
            else -> null
        }
        val bankAccountNumberError = !Base.isNull(errorBankAccountRequestedLength)

        //About me: no forbidden words or contact information allowed
        val profileAboutValue = userProfileAbout.value?.second
        // The about text is not trimmed. A hit from textContainsForbiddenWords, EmailValidator,
        // PhoneNumberValidator with PL, BankAccountValidator.containsPolishNumber or UrlValidator
        // gives the same contact-information message. A null text is passed as an empty string
        // where a String is required and as null elsewhere.
        val aboutErrorString: String? = if (accountRepository.textContainsForbiddenWords(profileAboutValue ?: "", true)
                || EmailValidator.contains(profileAboutValue)
                || PhoneNumberValidator.contains("PL", profileAboutValue ?: "")
                || BankAccountValidator.containsPolishNumber(profileAboutValue)
                || UrlValidator.contains(profileAboutValue)) {
            errorFieldForbiddenContentFoundContactInformationText
        } else {
            null
        }
        val aboutError = !Base.isNull(aboutErrorString)

        setProfileNameTextfieldErrorState(false, Pair(nameError, nameErrorStringRequestedLength))
        setProfileSurnameTextfieldErrorState(false, Pair(surnameError, surnameErrorStringRequestedLength))
        setProfileAddressTextfieldErrorState(false, Pair(addressError, addressErrorStringRequestedLength))
        setProfilePhoneNumberTextfieldErrorState(false, Pair(phoneNumberError, phoneNumberErrorRequestedLength))
        setProfileBankAccountNumberTextfieldErrorState(false, Pair(bankAccountNumberError, errorBankAccountRequestedLength))
        setProfileAboutMeTextfieldErrorState(false, Pair(aboutError, aboutErrorString))

        // apply returns the result unchanged; failure posts a negative snackbar with
        // errorUpdateProfile, success a neutral one with no text.
        return (!nameError && !surnameError && !addressError && !phoneNumberError && !bankAccountNumberError && !aboutError).apply {
            setSnackbarMessage(true, Pair(if (!this) SnackBarMessage.TYPE.NEGATIVE else SnackBarMessage.TYPE.NEUTRAL, if (!this) errorUpdateProfile else null))
        }
    }

    /**
     * Loads the forbidden words into accountRepository when it has none, returning while a load is
     * stored. Opening a conversation, the item editor check and the profile load all wait while
     * this job is stored.
     */
    private fun fetchOrGetForbiddenWordsList() {
        if (forbiddenWordsListJob != null) {
            Log.d("forbiddenWordsListJob", "0")
            return
        }

        forbiddenWordsListJob?.cancel("new request")
        // Started only once stored: with the words already held the job ends at once, and had it
        // ended before the store it would leave a finished job here that the profile fetch waits on.
        forbiddenWordsListJob = viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            Log.d("forbiddenWordsListJob", "1")
            try {
                // Skips the download when hasForbiddenWords is already true, so later calls start
                // and end the job without a request.
                if (!accountRepository.hasForbiddenWords()) {
                    Log.d("forbiddenWordsListJob", "2")
                    val fetchedForbiddenWords = accountRepository.fetchForbiddenWords()
                    securityLogOutIfNeeded(fetchedForbiddenWords.result)
                }
            } catch (e: Exception) { e.printStackTrace() }
            Log.d("forbiddenWordsListJob", "3")
            // Every Exception is caught above, so the field is cleared even after a failed
            // download.
            forbiddenWordsListJob = null
        }
        forbiddenWordsListJob?.start()
    }

    /**
     * Loads the platform banners once the category and list loads have ended, then replaces
     * platformBannerList with what bannerAdsRepository holds; it returns while a banner load is
     * stored.
     */
    private fun fetchOrGetPlatformBannerList() {
        if (platformBannerListJob != null) return
        platformBannerListJob?.cancel("new request")
        platformBannerListJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Wait until the category and list jobs have finished
                while (!(productOfferCategoryListJob == null &&
                                announcementCategoryListJob == null &&
                                startProductOfferListJob == null &&
                                announcementListJob == null)) {
                    delay(1L)
                }
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                val bannerList = bannerAdsRepository.bannerList()
                securityLogOutIfNeeded(bannerList.result)
            } catch (e: NoInternetConnectionException) { e.printStackTrace() }
            // Runs after a lost connection too, so the list is refilled from whatever
            // bannerAdsRepository already holds.
            platformBannerList.clear()
            platformBannerList.addAll(bannerAdsRepository.getBannerList())
            platformBannerListJob = null
        }
    }

    fun onConversationListRefreshRequested() {
        fetchOrGetConversationList()
    }

    fun onUserProfileRefreshRequested() {
        fetchOrGetUserProfile(initialized = true, userInteraction = true)
    }
    /**
     * Loads all conversations in one request and returns at once while a load is stored. It first
     * waits for the profile load and any profile save, then disables the list and shows
     * refreshing.
     */
    fun fetchOrGetConversationList() {
        val existingJob = conversationListJob

        if (existingJob != null) return

        if (existingJob != null) {
            existingJob?.cancel("new request")
        }

        conversationListJob = viewModelScope.launch(Dispatchers.IO) {
            val conversationList = ArrayList<ConversationItem>()

            try {
                // wait until pending profile jobs are done
                while (userProfileJob != null || userProfileSaveJob != null) {
                    delay(1)
                }

                setIsConversationLisUserInteractionEnabled(true, false)
                setIsConversationListRefreshing(true, true)
                // The empty flag is set false for the duration of the request and recomputed from
                // the result at the end.
                setConversationListEmpty(true, false)

                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                val result = accountRepository.conversationsList()
                securityLogOutIfNeeded(result.result)

                if (!result.success) {
                    val error = result.result as? ErrorCode
                    val message: String = error?.message ?: errorBaseText
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEGATIVE, message)
                    )

                } else {
                    // A result that is not a List leaves the collected list empty; a List is
                    // sorted with ConversationDateComparator before it is kept.
                    val dataList = result.result as? List<ConversationItem>
                    if (dataList != null) {
                        conversationList.addAll(dataList.sortedWith(ConversationDateComparator<ConversationItem>()))
                    }
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(
                        SnackBarMessage.TYPE.NEGATIVE,
                        errorNoInternetConnectionText
                    )
                )
            }

            // Runs on the main thread with the sorted list, which is empty after a failure or a
            // lost connection.
            withContext(Dispatchers.Main.immediate) {
                FetchConversationListResult(this@MainViewModel, conversationList)()
            }

            setConversationListEmpty(true, conversationList.isNullOrEmpty())
            // The unread count is posted as 0 after every load.
            setConversationListUnreadCount(true, 0)
            setIsConversationListRefreshing(true, false)
            setIsConversationLisUserInteractionEnabled(true, true)

            conversationListJob = null
        }
    }

    /**
     * Loads the buy tab's categories only while none are held and no load is stored. Otherwise it
     * just turns the refreshing flag off and re-enables the list, both with setValue. The load
     * waits for productOfferCategoryListJob, since the start tab calls the same
     * fetchProductOfferCategoryList.
     */
    private fun fetchOrGetBuyCategoryList() {
        val doesBuyCategoryListHaveItems = buyCategoryList.value?.isNotEmpty() ?: false

        val existingJob = buyCategoryListJob

        if (existingJob == null && !doesBuyCategoryListHaveItems) {
            if (existingJob != null) {
                existingJob?.cancel("new request")
            }
        } else {
            setIsBuyCategoryListRefreshing(false, false)
            setIsBuyListUserInteractionEnabled(false, true)

            return
        }

        buyCategoryListJob = viewModelScope.launch(Dispatchers.IO) {
            // wait until the product offer category job is done
            while (productOfferCategoryListJob != null) {
                delay(1)
            }

            val buyCategoryList = ArrayList<CategoryItem>()

            try {
                setIsBuyCategoryListRefreshing(true, true)
                setIsBuyListUserInteractionEnabled(true, false)

                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                val getProductOfferCategoryListResponse =
                    productOfferRepository.fetchProductOfferCategoryList()
                securityLogOutIfNeeded(getProductOfferCategoryListResponse)

                if (!getProductOfferCategoryListResponse.success) {
                    val error = getProductOfferCategoryListResponse.result as? ErrorCode
                    val message: String = error?.message ?: errorBaseText
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEGATIVE, message)
                    )
                } else {
                    // On success FetchBuyCategoryListEmpty runs on the main thread before the new
                    // categories are read, and null entries are dropped from
                    // getProductOfferCategoryMainList.
                    withContext(Dispatchers.Main.immediate) {
                        FetchBuyCategoryListEmpty(this@MainViewModel)()
                    }

                    buyCategoryList.addAll(productOfferRepository.getProductOfferCategoryMainList().filterNotNull())
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(
                        SnackBarMessage.TYPE.NEGATIVE,
                        errorNoInternetConnectionText
                    )
                )
            }

            Log.d("fetchOrGetBuyCategoryList", "size -> " + buyCategoryList.size)
            // Also reached after a failure, with an empty list. The buy tab's search button is
            // then hidden and the list re-enabled.
            withContext(Dispatchers.Main.immediate) {
                FetchBuyCategoryListResult(this@MainViewModel, buyCategoryList)()
            }

            setBuySearchVerticalFabVisibility(true, false)

            setIsBuyCategoryListRefreshing(true, false)
            setIsBuyListUserInteractionEnabled(true, true)

            buyCategoryListJob = null
        }
    }
    /**
     * Loads the start tab's categories only while none are held and no load is stored. On success,
     * resetStartProductCategoryLists runs on the main thread before the repository's main list is
     * read and handed to updateStartProductCategoryLists. The empty flag is taken from that
     * category list, so a failure marks the start list empty.
     */
    private fun fetchOrGetStartProductCategoryList() {
        val productCategoryLis: Boolean =
            productOfferCategoryList.value?.isNotEmpty() ?: false
        if (productOfferCategoryListJob == null && !productCategoryLis) {
            productOfferCategoryListJob?.cancel("new request")
            productOfferCategoryListJob = viewModelScope.launch(Dispatchers.IO) {
                val list = ArrayList<CategoryItem>()
                try {
                    setIsProductOfferListRefreshing(true, true)
                    setIsProductOfferLisUserInteractionEnabled(true, false)
                    setSnackbarMessage(
                        true,
                        Pair(TYPE.NEUTRAL, null)
                    ) //hide previous snackbar
                    val requestResult =
                        productOfferRepository.fetchProductOfferCategoryList()
                    securityLogOutIfNeeded(requestResult.result)
                    if (requestResult.success) {
                        withContext(Dispatchers.Main.immediate) {
                            resetStartProductCategoryLists()
                        }
                        list.addAll(
                            productOfferRepository.getProductOfferCategoryMainList().filterNotNull()
                        )
                        Log.d("fetchOrGetStartProductCategoryList", "size -> ${list.size}")
                        withContext(Dispatchers.Main.immediate) {
                            updateStartProductCategoryLists(list)
                        }

                    } else {
                        val errorMessage = ((requestResult.result as? ErrorCode)?.message
                            ?: errorBaseText)
                        setSnackbarMessage(
                            true,
                            Pair(
                                TYPE.NEGATIVE,
                                errorMessage
                            )
                        )
                    }
                } catch (e: NoInternetConnectionException) {
                    e.printStackTrace()
                    setSnackbarMessage(
                        true,
                        Pair(TYPE.NEUTRAL, null)
                    ) //hide previous snackbar
                    setSnackbarMessage(true, Pair(TYPE.NEGATIVE, errorNoInternetConnectionText))
                }
                setIsProductOfferListRefreshing(true, false)
                setStartProductOfferListEmpty(true, list.isEmpty())
                productOfferCategoryListJob = null
            }
        }
    }

    /**
     * Appends the next page of the newest published offers for the chosen category, returning
     * while a load is stored. clearBefore empties the list and resets the page before the wait for
     * the category load, so the list is cleared at once.
     */
    internal fun fetchOrGetStartProductOfferList(clearBefore: Boolean) {
        if (startProductOfferListJob != null) {
            return
        } else {
            startProductOfferListJob?.cancel("new request")
            startProductOfferListJob = viewModelScope.launch(Dispatchers.IO) {
                setIsProductOfferListRefreshing(true, true)
                setStartProductOfferListEmpty(true, false)
                Log.d("MainViewModel", "fetchOrGetStartProductOfferList clearBefore -> $clearBefore")
                if (clearBefore) {
                    setProductOfferList(true, ArrayList())
                    productOfferPage.reset()
                }
                try {
                    // wait until the category list request has finished
                    while (productOfferCategoryListJob != null) {
                        delay(1)
                    }
                    // When the page refuses a further request, the job ends without a request and
                    // marks the list as not empty.
                    val requestNewPageAllowed = productOfferPage.requestNewPageIfPossible()
                    if (!requestNewPageAllowed) {
                        Log.d("MainViewModel", "fetchOrGetStartProductOfferList 1")
                        setIsProductOfferListRefreshing(true, false)
                        setIsProductOfferLisUserInteractionEnabled(true, true)
                        setStartProductOfferListEmpty(true, false)
                        startProductOfferListJob = null
                        return@launch
                    }
                    Log.d("MainViewModel", "fetchOrGetStartProductOfferList 2")
                    // The chosen category id may be null; a null page number is sent as 0.
                    val requestResult =
                        productOfferRepository.fetchNewestProductList(
                            productOfferCategorySelected.value?.second?.id,
                            productOfferPage.page ?: 0,
                            productOfferPage.limit
                        )
                    securityLogOutIfNeeded(requestResult)
                    if (!requestResult.success) {
                        // Every failure path of the four paged loads in this class calls
                        // decreasePageNumber after requestNewPageIfPossible has let a request
                        // through.
                        productOfferPage.decreasePageNumber()
                        val errorMessage = ((requestResult.result as? ErrorCode)?.message
                            ?: errorBaseText)
                        setSnackbarMessage(
                            true,
                            Pair(TYPE.NEGATIVE, errorMessage)
                        )
                    } else {
                        // the stored list without the ad items
                        val currentList: MutableList<ProductOffer> =
                            (productOfferList.value?.toMutableList() ?: ArrayList())
                                .filter {
                                    it !is PlatformBannerAd && it !is AdMobBannerAdItem
                                }
                                .toMutableList() as MutableList<ProductOffer>

                        // Example: the stored list holds 50 offers and 2 ads, so 50 offers remain
                        // once the ads are dropped. A response of 50 with 3 not PUBLISHED keeps
                        // 47, and the page is told (50, 47). Merging gives 97; a repeated id
                        // brings it to 96, because distinctBy keeps the first entry, which is the
                        // stored one.
                        val productOffers: MutableList<ProductOffer> =
                            ((requestResult.result as ProductOfferRequestResult).list
                                ?.toMutableList() ?: ArrayList())
                                .filter { filterIt ->
                                    filterIt.status == ProductOfferStatus.PUBLISHED
                                }
                                .toMutableList()
                        Log.d(
                            "MainViewModel",
                            "[fetchOrGetStartProductOfferList] page -> ${favouritesPage.page} / current -> ${currentList.size} / new -> ${productOffers.size}"
                        )
                        // The counts passed here are taken after the unpublished offers have been
                        // filtered out.
                        productOfferPage.notifyRequestedPageResults(
                            currentList.size,
                            productOffers.size
                        )
                        currentList.addAll(productOffers)
                        val distinctBy = currentList.distinctBy { it.id }.toMutableList()
                        // Ads are inserted every adsNthPosition items into the merged offers, and
                        // the list reaches observers through setStartProductOfferList on the main
                        // thread.
                        val newTimeToBuyList = ArrayList<Any>().apply {
                            addAll(
                                bannerAdsRepository.getListFilledWithAds(
                                    adsNthPosition,
                                    distinctBy,
                                    ListType.PRODUCT
                                )
                            )
                        }
                        withContext(Dispatchers.Main.immediate) {
                            this@MainViewModel.setStartProductOfferList(newTimeToBuyList)
                        }
                        setStartProductOfferListEmpty(true, newTimeToBuyList.isEmpty())
                    }
                } catch (ex: NoInternetConnectionException) {
                    productOfferPage.decreasePageNumber()
                    ex.printStackTrace()
                    setSnackbarMessage(
                        true,
                        Pair(TYPE.NEUTRAL, null)
                    ) //hide previous snackbar
                    setSnackbarMessage(true, Pair(TYPE.NEGATIVE, errorNoInternetConnectionText))
                }
                // After a request, the refreshing indicator and list interaction are left as they
                // are for 350 ms before being reset; the early return above skips this wait.
                delay(350)
                setIsProductOfferListRefreshing(true, false)
                setIsProductOfferLisUserInteractionEnabled(true, true)
                Log.d("MainViewModel", "fetchOrGetProductOfferList finished!!!")
                startProductOfferListJob = null
            }
        }
    }
    /**
     * Opens a conversation and ignores taps while one is being opened. It clears the pending
     * finish, snackbar, dialog, message and error states, shows loading, and waits for the
     * forbidden words load.
     */
    fun onConversationItemClicked(item: ConversationItem) {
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

            setLoading(true, Pair(true, pleaseWaitText))
            setIsRefreshing(true, false)

            // WAIT for getForbiddenWords to finish
            while (forbiddenWordsListJob != null) {
                delay(1)
            }

            // START DELIVERY CONFIRMATION ACTIVITY
            if (item.hasBasketShipping) {
                // A conversation with basket shipping goes to the delivery confirmation screen
                // through the event channel. Others start the message list with
                // RequestCode.CONVERSATION, so a RESULT_OK return reloads the conversations and
                // the profile.
                mutableEvent.trySend(MainViewEvent.OpenDeliveryConfirmationActivity(item.id))
            } else {
                startConversationMessageListActivity(true, item, RequestCode.CONVERSATION)
            }

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            conversationMessageListJob = null
        }
    }

    /**
     * Tapping the chosen category again clears the choice. Example: with id 7 chosen, tapping 7
     * stores Pair(null, null), while tapping 9 stores Pair(position, category 9). The list is then
     * cleared and reloaded, unless an offer load is still stored, in which case the reload call
     * returns.
     */
    fun onProductOfferCategorySelected(position: Int, category: CategoryItem) {
        var selectedCategory: CategoryItem? =
            if (productOfferCategorySelected.value?.second?.id == category.id) {
                null
            } else {
                category
            }
        Log.d("MainViewModel", "onStartCategorySelected selectedCategory -> $selectedCategory")
        setProductOfferCategorySelected(
            false,
            Pair(if (selectedCategory == null) null else position, selectedCategory)
        )

        fetchOrGetStartProductOfferList(true)
    }

    /**
     * The category request is made only while no categories are held; the offer list then asks for
     * its next page without clearing.
     */
    fun onProductListRefreshRequested() {
        fetchOrGetStartProductCategoryList()
        fetchOrGetStartProductOfferList(false)
    }

    // PRODUCT OFFER LIST

    fun onProductClicked(product: ProductOffer) {
        Log.d("MainViewModel", "[onProductClicked] product.attributes -> ${product.attributesList?.size}")
        // RequestCode.PRODUCT_OFFER makes a RESULT_OK return refresh the lists and possibly move
        // to the profile.
        startProductOfferDetailsActivity(false, product, false, RequestCode.PRODUCT_OFFER)
    }

    /**
     * Flips the favourite flag of one offer on the server and ignores taps while a toggle runs. It
     * disables both lists, waits for the category, start-list and favourites loads, and sends the
     * inverse of the current flag.
     */
    fun onProductFavouriteClicked(product: ProductOffer) {
        if (productOfferFavouriteToggleJob != null) {
            Log.d("productFavourite", "[onProductFavouriteClick already running stop")
            return
        }
        productOfferFavouriteToggleJob?.cancel("new request")
        productOfferFavouriteToggleJob = viewModelScope.launch(Dispatchers.IO) {
            setIsProductOfferLisUserInteractionEnabled(true, false)
            setIsFavouritesLisUserInteractionEnabled(true, false)

            setLoading(true, Pair(true, pleaseWaitText))

            try {
                while (
                    productOfferCategoryListJob != null
                    || startProductOfferListJob != null
                    || favouritesListJob != null
                ) {
                    Log.d("productFavourite", "[onProductFavouriteClick DELAY")
                    delay(1)
                }

                val response = productOfferRepository.productFavourite(
                    !product.favourite,
                    product.id
                )

                securityLogOutIfNeeded(response)

                Log.d("productFavourite", "[onProductFavouriteClicked] success -> ${response.success}")
                // A failed response removes the offer from the start, sold and bought lists. A
                // success flips the flag locally and replaces the offer in every list, which also
                // adds it to or drops it from the favourites.
                if (!response.success) {
                    updateOrRemoveProductOfferItemOnLists(true, ChangeType.REMOVE, product)
                } else {
                    product.toggleFavourite()
                    updateOrRemoveProductOfferItemOnLists(true, ChangeType.UPDATE, product)
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            // The empty flag and the favourite counts are refreshed even after a lost connection.
            val favouriteListItemsCount = productOfferFavouriteList.value?.size ?: 0
            Log.d("productFavourite", "[onProductFavouriteClicked] favouriteListItemsCount -> $favouriteListItemsCount")
            setFavouriteListEmpty(true, favouriteListItemsCount == 0)

            // updateUserProfileFavouritesCount takes over userProfileJob, so a profile refresh
            // requested meanwhile returns early.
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
        var listType = profileFavouritesListType.value ?: ListType.PRODUCT
        if (tabTitle == userProfileFavouritesProductTabTitle) {
            // PRODUCT
            listType = ListType.PRODUCT
            setAnnouncementFavouriteList(false, listOf())
        } else if (tabTitle == userProfileFavouritesAnnouncementTabTitle) {
            // ANNOUNCEMENT
            listType = ListType.ANNOUNCEMENT
            setProductOfferFavouriteList(false, listOf())
        } else {
            listType = ListType.PRODUCT
        }
        updateUserProfileFavouritesCount()
        setProfileFavouritesListType(false, listType)
        fetchOrGetFavouritesList(true)
    }
    /**
     * Loads the next page of the currently selected transaction list (sales, purchases or
     * announcements) and appends it to the already loaded items.
     */
    internal fun fetchOrGetTransactionUserList(clearBefore: Boolean) {
        // Nothing happens without a stored auth token, or while a transaction load is stored.
        if(sessionManager.fetchAuthToken() != null) { // is logged in
            Log.d("MainViewModel", "fetchOrGetTransactionUserList clearBefore -> $clearBefore")
            if (transactionsListJob != null) {
                Log.d("MainViewModel","fetchOrGetTransactionUserList fuckkkk....")
                return
            }

            if(transactionsListJob != null) {
                transactionsListJob?.cancel("new request")
            }

            transactionsListJob = viewModelScope.launch(Dispatchers.IO) {
                setIsTransactionsListUserInteractionEnabled(true, false)
                setTransactionsListRefreshing(true,true)
                // The tab and the statuses are read once, so a tab switch during the load does not
                // change which list this job fills. Unset statuses default to PUBLISHED for sales,
                // RESERVED for purchases and false for announcements.
                val currentPosition = transactionsListPosition.value ?: ProfileTransactionNavigation.SALES
                val salesSelectedStatusValue = transactionProductOfferSalesSelectedStatus.value?.second ?: ProductOfferStatus.PUBLISHED
                val purchaseSelectedStatusValue = transactionProductOfferPurchasesSelectedStatus.value?.second ?: ProductOfferStatus.RESERVED
                val announcementIsPublishedValue = transactionAnnouncementIsPublished.value?.second ?: false

                // The clear uses setValue on the main thread, so it has taken effect before this
                // job later reads the list it appends to; a posted clear could still be pending at
                // that point.
                withContext(Dispatchers.Main) {
                    clearTransactionListSelection(clearBefore, currentPosition)
                }
                try {
                    // Polls every 100 ms, unlike the 1 ms waits elsewhere, until the category,
                    // list and favourite-toggle jobs have ended.
                    val repeatDelay: Long = 100
                    // wait until the other list requests have finished
                    while (announcementCategoryListJob != null
                        || announcementListJob != null
                        || productOfferCategoryListJob != null
                        || startProductOfferListJob != null
                        || favouritesListJob != null
                        || announcementFavouriteToggleJob != null
                        || productOfferFavouriteToggleJob != null) {
                        delay(repeatDelay)
                    }

                    // Each tab asks only its own page; when that page refuses, the job ends
                    // without a request.
                    val hasMoreTransactionsList = when (currentPosition) {
                        ProfileTransactionNavigation.SALES -> transactionProductOfferPage.requestNewPageIfPossible()
                        ProfileTransactionNavigation.BOUGHT -> transactionProductOfferBoughtPage.requestNewPageIfPossible()
                        ProfileTransactionNavigation.ANNOUNCEMENTS -> transactionAnnouncementPage.requestNewPageIfPossible()
                        else -> false
                    }
                    Log.d("MainViewModel", "fetchOrGetTransactionUserList / requestNewPageIfPossible -> $hasMoreTransactionsList")

                    if (!hasMoreTransactionsList) {
                        setTransactionsListRefreshing(true, false)
                        setIsTransactionsListUserInteractionEnabled(true, true)
                        transactionsListJob = null
                        return@launch
                    }

                    val transactionApiResult = when (currentPosition) {
                        ProfileTransactionNavigation.SALES -> {
                            productOfferRepository.fetchTransactionsProductList(
                                true, salesSelectedStatusValue,
                                transactionProductOfferPage.page ?: 0, transactionProductOfferPage.limit
                            )
                        }
                        ProfileTransactionNavigation.BOUGHT -> {
                            productOfferRepository.fetchTransactionsProductList(
                                false, purchaseSelectedStatusValue,
                                transactionProductOfferBoughtPage.page ?: 0, transactionProductOfferBoughtPage.limit
                            )
                        }
                        ProfileTransactionNavigation.ANNOUNCEMENTS -> {
                            announcementRepository.fetchTransactionsAnnouncementList(
                                announcementIsPublishedValue,
                                transactionAnnouncementPage.page ?: 0, transactionAnnouncementPage.limit
                            )
                        }
                        else -> null
                    }

                    securityLogOutIfNeeded(transactionApiResult?.result)
                    if (transactionApiResult != null && !transactionApiResult.success) {
                        when (currentPosition) {
                            ProfileTransactionNavigation.SALES -> transactionProductOfferPage.decreasePageNumber()
                            ProfileTransactionNavigation.BOUGHT -> transactionProductOfferBoughtPage.decreasePageNumber()
                            ProfileTransactionNavigation.ANNOUNCEMENTS -> transactionAnnouncementPage.decreasePageNumber()
                            else -> {}
                        }
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, (transactionApiResult.result as? ErrorCode)?.message ?: errorBaseText))
                    } else {
                        Log.d("MainViewModel", "fetchOrGetTransactionUserList / result -> ${transactionApiResult?.success}")
                        when (currentPosition) {
                            ProfileTransactionNavigation.SALES -> {
                                // Example: with 50 sold offers held and 50 received, the page is
                                // told (50, 50), and the merged list of up to 100 items, distinct
                                // by id, is set on the main thread.
                                var newProductList = transactionProductOfferList.value?.toMutableList() ?: mutableListOf()
                                val newProductListFromRequest = (transactionApiResult?.result as? ProductOfferRequestResult)?.list?.toMutableList() ?: mutableListOf()
                                transactionProductOfferPage.notifyRequestedPageResults(newProductList.size, newProductListFromRequest.size)
                                newProductList.addAll(newProductListFromRequest)
                                newProductList = newProductList.distinctBy { it.id }.toMutableList()

                                withContext(Dispatchers.Main.immediate) {
                                    applyTransactionProductOfferList(newProductList)
                                }
                                Log.d("MainViewModel", "fetchOrGetTransactionUserList / productList -> ${newProductList.size}")
                            }
                            ProfileTransactionNavigation.BOUGHT -> {
                                var newProductBoughtList = transactionProductOfferBoughtList.value?.toMutableList() ?: mutableListOf()
                                val newProductBoughtListFromRequest = (transactionApiResult?.result as? ProductOfferRequestResult)?.list?.toMutableList() ?: mutableListOf()
                                Log.d("MainViewModel", "fetchOrGetTransactionUserList / newProductBoughtList -> ${newProductBoughtListFromRequest.size}")

                                transactionProductOfferBoughtPage.notifyRequestedPageResults(newProductBoughtList.size, newProductBoughtListFromRequest.size)
                                newProductBoughtList.addAll(newProductBoughtListFromRequest)
                                newProductBoughtList = newProductBoughtList.distinctBy { it.id }.toMutableList()

                                withContext(Dispatchers.Main.immediate) {
                                    applyTransactionProductOfferBoughtList(newProductBoughtList)
                                }
                                Log.d("MainViewModel", "fetchOrGetTransactionUserList / productBoughtList -> ${newProductBoughtList.size}")
                            }
                            ProfileTransactionNavigation.ANNOUNCEMENTS -> {
                                var newAnnouncementList = transactionAnnouncementList.value?.toMutableList() ?: mutableListOf()
                                val newAnnouncementListFromRequest = (transactionApiResult?.result as? AnnouncementRequestResult)?.list?.toMutableList() ?: mutableListOf()
                                transactionAnnouncementPage.notifyRequestedPageResults(newAnnouncementList.size, newAnnouncementListFromRequest.size)

                                newAnnouncementList.addAll(newAnnouncementListFromRequest)
                                newAnnouncementList = newAnnouncementList.distinctBy { it.id }.toMutableList()

                                withContext(Dispatchers.Main.immediate) {
                                    applyTransactionAnnouncementList(newAnnouncementList)
                                }
                            }
                            else -> {}
                        }
                    }
                } catch (noConnection: NoInternetConnectionException) {
                    when (currentPosition) {
                        ProfileTransactionNavigation.SALES -> transactionProductOfferPage.decreasePageNumber()
                        ProfileTransactionNavigation.BOUGHT -> transactionProductOfferBoughtPage.decreasePageNumber()
                        ProfileTransactionNavigation.ANNOUNCEMENTS -> transactionAnnouncementPage.decreasePageNumber()
                        else -> {}
                    }
                    noConnection.printStackTrace()
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
                }

                // The empty state and the counts are updated after a success, a failure or a lost
                // connection alike.
                manageTransactionListEmptyState(true)
                manageTransactionsCountIndicatorState(true)
                setTransactionsListRefreshing(true, false)
                setIsTransactionsListUserInteractionEnabled(true, true)
                transactionsListJob = null
            }
        }
    }
    /**
     * Refreshes the favourites for the given tab, then the profile as a user action.
     */
    fun onFavouriteListRefreshRequested(tabTitle: String?) {
        onProfileFavouritesTabSelected(tabTitle)
        fetchOrGetUserProfile(true, true)
    }

    fun onTransactionListRefreshRequested() {
        fetchOrGetTransactionUserList(true)
        fetchOrGetUserProfile(true, true)
    }

    //region ANNOUNCEMENTS

    private fun fetchOrGetAnnouncementCategoryList() {
        // Loads announcement categories only while none are held and no load is stored. On
        // success, two helpers run on the main thread before the repository's main list is read.
        // Only CategoryItem entries are handed to FetchAnnouncementCategoryListResult.
        val isAnnouncementCategoryListNotCached = !(announcementCategoryList.value?.isNotEmpty() ?: false)

        if (announcementCategoryListJob == null && isAnnouncementCategoryListNotCached) {
            announcementCategoryListJob?.cancel("new request")
            announcementCategoryListJob = viewModelScope.launch(Dispatchers.IO) {
                val data = mutableListOf<Any>()

                try {
                    setIsAnnouncementListRefreshing(true ,true)
                    setIsAnnouncementLisUserInteractionEnabled(true, false)
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                    val result = announcementRepository.fetchAnnouncementCategoryList()
                    securityLogOutIfNeeded(result.result)

                    if (!result.success) {
                        val errorMsg = (result.result as? ErrorCode)?.message ?: errorBaseText
                        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMsg))
                    } else {
                        withContext(Dispatchers.Main.immediate) {
                            FetchAnnouncementCategoryListEmptyCategories(this@MainViewModel)()
                        }
                        withContext(Dispatchers.Main.immediate) {
                            FetchAnnouncementCategoryListEmptyAnnouncements(this@MainViewModel)()
                        }
                        data.addAll(announcementRepository.getAnnouncementCategoryMainList())
                    }

                } catch (e: NoInternetConnectionException) {
                    e.printStackTrace()
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
                }

                withContext(Dispatchers.Main.immediate) {
                    FetchAnnouncementCategoryListResult(this@MainViewModel, data.filterIsInstance<CategoryItem>())()
                }

                val alreadySelectedCategory = announcementCategorySelected.value?.second != null
                Log.d("fetchOrGetAnnouncementCategoryList", "alreadySelectedCategory -> $alreadySelectedCategory")

                if (data.isNotEmpty() && !alreadySelectedCategory) {
                    withContext(Dispatchers.Main.immediate) {
                        // With categories present and none chosen yet, the first entry is chosen.
                        // It is cast to CategoryItem, so the repository's first entry has to be
                        // one.
                        FetchAnnouncementCategoryListSelection(this@MainViewModel, data[0] as CategoryItem)()
                    }
                }

                // The field is cleared before the announcement list starts, because that load
                // waits until this field is null. The list is loaded only when categories came
                // back.
                announcementCategoryListJob = null
                if (data.isNotEmpty()) fetchOrGetAnnouncementList(true)

            }
        }

    }

    /**
     * Appends the next page of announcements for the chosen category, returning while a load is
     * stored. clearBefore empties the list and resets the page at once, before the wait.
     */
    private fun fetchOrGetAnnouncementList(clearBefore: Boolean) {
        if (announcementListJob != null) {
            return
        }

        announcementListJob?.cancel("new request")
        announcementListJob = viewModelScope.launch(Dispatchers.IO) {
            setIsAnnouncementLisUserInteractionEnabled(true, false)
            setIsAnnouncementListRefreshing(true ,true)

            val clearedData = mutableListOf<Any>()
            if (clearBefore) {
                setAnnouncementList(true, clearedData)
                announcementPage.reset()
            }

            try {
                // Wait until categories are loaded and a category is selected
                while (announcementCategoryListJob != null || (announcementCategorySelected.value?.second?.id ?: -1) < 0) {
                    delay(1)
                }

                // Check if request refresh not needed
                if (!announcementPage.requestNewPageIfPossible()) {
                    Log.d("MainViewModel", "fetchOrGetStartProductOfferList 1")
                    setIsAnnouncementListRefreshing(true ,false)
                    setIsAnnouncementLisUserInteractionEnabled(true, true)
                    announcementListJob = null
                    return@launch
                }

                val selectedCategoryId = announcementCategorySelected.value?.second?.id ?: -1
                Log.d("MainViewModel", "fetchOrGetAnnouncementList / selectedCategoryId -> $selectedCategoryId")
                // Sends the chosen category id with the page number and limit; a null page number
                // is sent as 0.
                val result = announcementRepository.fetchAnnouncementListForCategory(selectedCategoryId, announcementPage.page ?: 0, announcementPage.limit)

                securityLogOutIfNeeded(result)

                if (!result.success) {
                    announcementPage.decreasePageNumber()
                    val errorMsg = (result.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMsg))
                } else {
                    val filteredNewData = mutableListOf<Any>()

                    // Get previous items cached that are not PlatformBannerAd or AdMobBannerAdItem
                    val oldData = announcementList.value?.toMutableList() ?: mutableListOf()
                    val oldDataFiltered = oldData.filter {
                        it !is PlatformBannerAd && it !is AdMobBannerAdItem
                    }.toMutableList() as MutableList<AnnouncementItem>

                    // Get response data
                    val newData = (result.result as? AnnouncementRequestResult)?.list?.toMutableList() ?: mutableListOf()

                    // Send info about page appending
                    announcementPage.notifyRequestedPageResults(oldDataFiltered.size, newData.size)

                    // Append new data to old data
                    oldDataFiltered.addAll(newData)

                    // Filter unique elements
                    val filteredIds = HashSet<Long>()
                    val uniqueData = mutableListOf<AnnouncementItem>()

                    // Example: 40 stored announcements and 50 received, 5 of which share ids with
                    // stored ones. The page is told (40, 50), and the HashSet keeps the first item
                    // of each id, so 85 remain, with the stored copies kept.
                    oldDataFiltered.forEach {
                        if (filteredIds.add(it.id)) {
                            uniqueData.add(it)
                        }
                    }

                    val newDataFinal = uniqueData.toMutableList()

                    // Fill the list with ads
                    filteredNewData.addAll(
                        bannerAdsRepository.getListFilledWithAds(
                            adsNthPosition,
                            newDataFinal,
                            ListType.ANNOUNCEMENT)
                    )

                    // Unlike the offer list, the result is posted from the IO thread, and the
                    // empty flag is taken from the list with ads included.
                    setAnnouncementList(true, filteredNewData)
                    setAnnouncementListEmpty(true, filteredNewData.isEmpty())

                }

            }
            catch (e: NoInternetConnectionException) {
                announcementPage.decreasePageNumber()
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            setIsAnnouncementListRefreshing(true,false)
            setIsAnnouncementLisUserInteractionEnabled(true, true)

            announcementListJob = null

        }

    }

    //endregion
    internal fun fetchOrGetFavouritesList(clearBefore: Boolean) {
        // Returns while a favourites load is stored or when there is no auth token.
        if (favouritesListJob != null) {
            return
        }
        if (sessionManager.fetchAuthToken() == null) {
            return
        }
        favouritesListJob?.cancel("new request")
        // The page fetch clears favouritesListJob itself when it ends.
        favouritesListJob = viewModelScope.launch(Dispatchers.IO) {
            fetchFavouritesListPages(clearBefore)
        }
    }

    /**
     * Unlike the offer categories, choosing the same category again keeps it. The list is cleared
     * and reloaded unless an announcement load is still stored.
     */
    fun onAnnouncementCategorySelected(position: Int, category: CategoryItem) {
        Log.d("MainViewModel", "onProductOfferCategorySelected")
        setAnnouncementCategorySelected(false, Pair(position, category))
        fetchOrGetAnnouncementList(true)
    }

    /**
     * Calls only the category load, which starts the list load itself when it runs and gets
     * categories back.
     */
    fun onAnnouncementListRefreshRequested() {
        fetchOrGetAnnouncementCategoryList()
    }

    fun onAnnouncementClicked(announcement: AnnouncementItem) {
        // RequestCode.ANNOUNCEMENT makes a RESULT_OK return reload the favourites, the
        // transactions, the profile and the conversations.
        startAnnouncementDetailsActivity(false, announcement, RequestCode.ANNOUNCEMENT)
    }

    /**
     * Follows the offer toggle. Taps are ignored while one runs; it waits for the announcement and
     * favourites loads and sends the inverse flag. A success flips the item and replaces it in
     * every list; a failure removes it from every list, favourites included.
     */
    fun onAnnouncementFavouriteClicked(item: AnnouncementItem) {
        if (announcementFavouriteToggleJob != null) {
            return
        }
        announcementFavouriteToggleJob?.cancel("new request")
        announcementFavouriteToggleJob = viewModelScope.launch(Dispatchers.IO) {
            setIsAnnouncementLisUserInteractionEnabled(true, false)
            setIsFavouritesLisUserInteractionEnabled(true, false)
            setLoading(true, Pair(true, pleaseWaitText))
            try {
                // wait until the announcement and favourites list requests are finished
                while (
                    announcementCategoryListJob != null
                    || announcementListJob != null
                    || favouritesListJob != null
                ) {
                    delay(1)
                }
                val result = announcementRepository.announcementFavourite(!item.favourite, item.id)
                Log.d("announcementFavourite", "[onAnnouncementFavouriteClicked] success -> ${result.success}")
                securityLogOutIfNeeded(result)
                if (result.success) {
                    item.toggleFavourite()
                    updateOrRemoveAnnouncementItemOnLists(true, ChangeType.UPDATE, item)
                    delay(150)
                }
                else {
                    updateOrRemoveAnnouncementItemOnLists(true, ChangeType.REMOVE, item)
                }
            }
            catch (e: NoInternetConnectionException) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }

            // The counts and the empty flag are refreshed whatever the outcome.
            val favouriteListItemsCount = announcementFavouriteList.value?.size ?: 0
            Log.d("productFavourite", "[onProductFavouriteClicked] favouriteListItemsCount -> $favouriteListItemsCount")
            setFavouriteListEmpty(true, favouriteListItemsCount == 0)
            updateUserProfileFavouritesCount()
            setIsAnnouncementLisUserInteractionEnabled(true, true)
            setIsFavouritesLisUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            announcementFavouriteToggleJob = null
        }
    }

    /**
     * Checks the profile before creating or editing an item, ignoring taps while a check runs. The
     * UI is reset and frozen, the check waits for every list, profile, push and banner job, and
     * then requests the profile with a null user id.
     */
    private fun itemCreateOrEditClicked(itemType: CategoryType, itemId: Long?) {
        if (itemCreateEditJob != null) {
            return
        }
        itemCreateEditJob?.cancel(jobCancelMessage)
        val methodTAG = "itemCreateOrEditClickedTAG"
        itemCreateEditJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setUserProfileBuyNowRequiredInformationMissingDialogMessage(true, null)
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))
                setIsRefreshing(true, false)

                // wait until all pending requests are finished
                while (
                    forbiddenWordsListJob != null
                    || announcementCategoryListJob != null
                    || buyCategoryListJob != null
                    || updateOrRemoveProductOfferItemOnListsJob != null
                    || productOfferFavouriteToggleJob != null
                    || announcementCategoryListJob != null
                    || announcementListJob != null
                    || startProductOfferListJob != null
                    || productOfferCategoryListJob != null
                    || copyImageFileJob != null
                    || userProfileSaveJob != null
                    || userProfileRemoveJob != null
                    || userProfileJob != null
                    || pushMessageJob != null
                    || platformBannerListJob != null
                ) {
                    delay(1)
                }
                val resultUserProfile = accountRepository.userProfile(null)
                // If the profile request fails, its message or errorBaseText is shown and nothing
                // opens.
                if (!resultUserProfile.success) {
                    setSnackbarMessage(
                        true, Pair(
                            SnackBarMessage.TYPE.NEGATIVE,
                            (resultUserProfile.result as? ErrorCode)?.message ?: errorBaseText
                        )
                    )
                    setUserInteractionEnabled(true, true)
                    setLoading(true, Pair(false, null))
                    itemCreateEditJob = null
                    return@launch
                }
                val loggedInUserProfile = accountRepository.getLoggedInUserProfile()
                // Offers always require paymentsAllowed; announcements require it only when the
                // app setting ENABLE_ANNOUNCEMENT_EMPTY_PROFILE_BLOCK has the value true. Example:
                // with appSettingsList null or without that setting, the comparison is null ==
                // true, which is false, so an announcement opens without the check.
                val userProfileProvideInformationRequired = when (itemType) {
                    CategoryType.PRODUCT -> true
                    CategoryType.ANNOUNCEMENT -> App.appSettingsList?.firstOrNull { it.settingsType == SettingsType.ENABLE_ANNOUNCEMENT_EMPTY_PROFILE_BLOCK }?.value == true
                }

                Log.d(methodTAG, "userProfileProvideInformationRequired -> ${userProfileProvideInformationRequired}")
                Log.d(methodTAG, "userProfile?.paymentsAllowed -> ${loggedInUserProfile.paymentsAllowed}")
                // A missing requirement sets a dialog message with
                // errorUserProfileFillRequiredInformationMissing instead of opening anything.
                // onMoveToUserProfileDecision clears this dialog message and moves to the profile
                // when asked to.
                if (userProfileProvideInformationRequired && !loggedInUserProfile.paymentsAllowed) {
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setUserProfileBuyNowRequiredInformationMissingDialogMessage(true, DialogMessage(title = null, message = errorUserProfileFillRequiredInformationMissing))
                    setUserInteractionEnabled(true, true)
                    setLoading(true, Pair(false, null))
                    itemCreateEditJob = null
                    return@launch
                }

                if (itemType == CategoryType.PRODUCT) {
                    // Offer creation opens through the event channel and receives no id.
                    // Announcements start their editor with itemId and RequestCode.ANNOUNCEMENT.
                    mutableEvent.trySend(MainViewEvent.OpenCreateOfferActivity)
                }
                else if (itemType == CategoryType.ANNOUNCEMENT) {
                    startAnnouncementCreateEditActivity(true, itemId, RequestCode.ANNOUNCEMENT)
                }
            }
            catch (e: NoInternetConnectionException) {
                // A lost connection here reports networkingErrorText, not the no-connection text
                // used by the other flows.
                e.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))
            itemCreateEditJob = null
        }
    }
    fun onProductOfferCreateEditClicked(
        id: Long?
    ) = itemCreateOrEditClicked(itemType = CategoryType.PRODUCT, itemId = id)

    fun onAnnouncementCreateEditClicked(
        id: Long?
    ) = itemCreateOrEditClicked(itemType = CategoryType.ANNOUNCEMENT, itemId = id)

    /**
     * Applies one changed offer to the four offer lists and republishes them. Favourites are
     * handled first for every change type: an offer already there is replaced while it is a
     * favourite and removed otherwise, and an absent one is appended when it is a favourite.
     * UPDATE then replaces the offer where it is found, REMOVE drops it by id from the start, sold
     * and bought lists, and ADD changes nothing more. Example: offer 5 at favourites index 2 and
     * start index 10, now not a favourite, under UPDATE is removed from favourites and replaced at
     * index 10.
     */
    private fun updateOrRemoveProductOfferItemOnLists(
        async: Boolean,
        change: ChangeType,
        product: ProductOffer
    ) {
        // Positions are looked up in the current LiveData values, each -1 when the offer is
        // absent.
        val positionDetails = getProductOfferPosition(product.id)

        val position = positionDetails.first
        val positionFavourites = positionDetails.second
        val positionTransactions = positionDetails.third
        val positionTransactionsBought = positionDetails.fourth

        Log.d("MainViewModel", "[updateOrRemoveProductOfferItemOnLists] positionDetails -> $positionDetails")
        Log.d("MainViewModel", "[updateOrRemoveProductOfferItemOnLists] position -> $position")
        Log.d("MainViewModel", "[updateOrRemoveProductOfferItemOnLists] positionTransactions -> $positionTransactions")

        val currentList = productOfferList.value?.toMutableList() ?: mutableListOf()
        val transactionsList = transactionProductOfferList.value?.toMutableList() ?: mutableListOf()
        val transactionsBoughtList = transactionProductOfferBoughtList.value?.toMutableList() ?: mutableListOf()
        val favouritesList = productOfferFavouriteList.value?.toMutableList() ?: mutableListOf()

        if (positionFavourites >= 0 && favouritesList.getOrNull(positionFavourites) != null) {
            if (product.favourite) favouritesList[positionFavourites] = product
            else favouritesList.removeAt(positionFavourites)
        } else {
            if (product.favourite) favouritesList.add(product)
        }

        when (change) {
            ChangeType.UPDATE -> {
                // An entry at that index that is not a ProductOffer, such as an ad, is left in
                // place.
                if (position >= 0 && currentList.getOrNull(position) is ProductOffer) currentList[position] = product
                if (positionTransactions >= 0 && transactionsList.getOrNull(positionTransactions) != null) {
                    transactionsList[positionTransactions] = product
                }
                if (positionTransactionsBought >= 0 && transactionsBoughtList.getOrNull(positionTransactionsBought) != null) {
                    transactionsBoughtList[positionTransactionsBought] = product
                }
            }

            ChangeType.REMOVE -> {
                currentList.removeIf { it is ProductOffer && it.id == product.id }
                transactionsList.removeIf { it.id == product.id }
                transactionsBoughtList.removeIf { it.id == product.id }
            }

            ChangeType.ADD -> {}
        }

        setProductOfferList(async, currentList)
        setProductOfferFavouriteList(async, favouritesList.filter { it.favourite })
        setTransactionProductOfferList(async, transactionsList)
        setTransactionProductOfferBoughtList(async, transactionsBoughtList)

        // The empty flag and the counts follow the transaction tab that is currently shown.
        manageTransactionListEmptyState(async)
        manageTransactionsCountIndicatorState(async)
    }

    /**
     * The announcement counterpart, with a different rule for favourites. REMOVE drops the item
     * from all three lists, UPDATE replaces it where found, and an item newly made a favourite is
     * not added to a favourites list that lacks it. Favourites are then published filtered by the
     * flag, so an unfavourited item disappears from them.
     */
    private fun updateOrRemoveAnnouncementItemOnLists(
        async: Boolean,
        change: ChangeType,
        announcement: AnnouncementItem
    ) {
        val positionDetails = getAnnouncementPosition(announcement.id)

        val position = positionDetails.first
        val positionFavourites = positionDetails.second
        val positionTransactions = positionDetails.third

        val currentList = announcementList.value?.toMutableList() ?: mutableListOf()
        val favouritesList = announcementFavouriteList.value?.toMutableList() ?: mutableListOf()
        val userList = transactionAnnouncementList.value?.toMutableList() ?: mutableListOf()

        Log.d("MainViewModel", "[updateOrRemoveAnnouncementItemOnLists] list -> ${currentList.size} / favouritesList -> ${favouritesList.size} / transactionsList -> ${userList.size}")

        when (change) {
            ChangeType.REMOVE -> {
                currentList.removeIf { it is AnnouncementItem && it.id == announcement.id }
                favouritesList.removeIf { it.id == announcement.id }
                userList.removeIf { it.id == announcement.id }
            }

            ChangeType.UPDATE -> {
                if (position >= 0 && currentList.getOrNull(position) is AnnouncementItem) currentList[position] = announcement
                if (positionFavourites >= 0 && favouritesList.getOrNull(positionFavourites) != null) favouritesList[positionFavourites] = announcement
                if (positionTransactions >= 0 && userList.getOrNull(positionTransactions) != null) userList[positionTransactions] = announcement
            }

            ChangeType.ADD -> {}
        }

        setAnnouncementList(async, currentList)
        setAnnouncementFavouriteList(async, favouritesList.filter { it.favourite })
        setTransactionAnnouncementList(async, userList)
    }

    private fun getProductOfferPosition(id: Long, searchList: List<Any>?): Int =
        searchList?.indexOfFirst { it is ProductOffer && it.id == id } ?: -1
    private fun getAnnouncementPosition(id: Long, searchList: List<Any>?): Int =
        searchList?.indexOfFirst { it is AnnouncementItem && it.id == id } ?: -1

    // Positions in the main, favourites, sold and bought lists; -1 where the offer is absent
    private fun getProductOfferPosition(id: Long) = Quadruple(
        (productOfferList.value ?: emptyList()).indexOfFirst { it is ProductOffer && it.id == id },
        (productOfferFavouriteList.value ?: emptyList()).indexOfFirst { it.id == id },
        (transactionProductOfferList.value ?: emptyList()).indexOfFirst { it.id == id },
        (transactionProductOfferBoughtList.value ?: emptyList()).indexOfFirst { it.id == id }
    )
    private fun getProductOfferPosition(productOffer: ProductOffer) = getProductOfferPosition(productOffer.id)

    // Positions in the main, favourites and user lists; -1 where the announcement is absent
    private fun getAnnouncementPosition(id: Long) = Triple(
        (announcementList.value ?: emptyList()).indexOfFirst { it is AnnouncementItem && it.id == id },
        (announcementFavouriteList.value ?: emptyList()).indexOfFirst { it.id == id },
        (transactionAnnouncementList.value ?: emptyList()).indexOfFirst { it.id == id })
    private fun getAnnouncementPosition(announcement: AnnouncementItem) = getAnnouncementPosition(announcement.id)

    private fun getConversationPosition(id: Long) = conversationList.value?.indexOfFirst { it.id == id }?.takeIf { it >= 0 }
    private fun getConversationPosition(conversation: ConversationItem) = getConversationPosition(conversation.id)

    private fun updateConversationOnList(
        async: Boolean,
        conversation: ConversationItem
    ) {
        val pos = getConversationPosition(conversation)
        val currentList = conversationList.value?.toMutableList()?: mutableListOf()
        if (pos == null) currentList.add(conversation)
        else if (pos >= 0 && currentList.getOrNull(pos) != null)
            currentList[pos] = conversation

        currentList.sortWith(UpdateConversationOnListThenBy<ConversationItem>(UpdateConversationOnListCompareBy<ConversationItem>()))

        setConversationList(async, currentList)
    }

    /**
     * Asks the shown tab's list for its next page. The start tab loads more offers; the profile
     * tab loads more transactions and, on the favourites sub-tab, more favourites; other tabs load
     * nothing here.
     */
    fun onMainLoadMoreItems() {
        when (currentFragmentPosition.value?: MainBottomNavigation.START) {
            MainBottomNavigation.START -> {
                Log.d(PageItem.TAG, "[onMainLoadMoreItems] [fetchOrGetStartProductOfferList] buy")
                fetchOrGetStartProductOfferList(false)
            }
            MainBottomNavigation.PROFILE -> {
                fetchOrGetTransactionUserList(false)
                when (currentFragmentProfilePosition.value?: ProfileNavigation.PROFILE) {
                    ProfileNavigation.PROFILE -> {}
                    ProfileNavigation.TRANSACTIONS -> {
                        fetchOrGetTransactionUserList(false)
                    }
                    ProfileNavigation.FAVOURITES -> {
                        fetchOrGetFavouritesList(false)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Checks the list of the transaction tab now shown and writes the result to that tab's own
     * empty flag. Example: on BOUGHT with no purchased offers, only
     * isTransactionsProductBoughtListEmpty becomes true, and the other two flags keep their
     * values.
     */
    private fun manageTransactionListEmptyState(async: Boolean) {
        val isProductOfferTransactionsListEmpty = when (transactionsListPosition.value?: ProfileTransactionNavigation.SALES) {
            ProfileTransactionNavigation.SALES -> (transactionProductOfferList.value?.size ?: 0) == 0
            ProfileTransactionNavigation.BOUGHT -> (transactionProductOfferBoughtList.value?.size ?: 0) == 0
            ProfileTransactionNavigation.ANNOUNCEMENTS -> (transactionAnnouncementList.value?.size ?: 0) == 0
        }

        when (transactionsListPosition.value?: ProfileTransactionNavigation.SALES) {
            ProfileTransactionNavigation.SALES -> setTransactionsProductListEmpty(async, isProductOfferTransactionsListEmpty)
            ProfileTransactionNavigation.BOUGHT -> setTransactionsProductBoughtListEmpty(async, isProductOfferTransactionsListEmpty)
            ProfileTransactionNavigation.ANNOUNCEMENTS -> setTransactionsAnnouncementListEmpty(async, isProductOfferTransactionsListEmpty)
        }
    }

    /**
     * The Triple is ordered offers, bought offers, announcements; each count is 0 while userInfo
     * or that count is null.
     */
    private fun manageTransactionsCountIndicatorState(async: Boolean) {
        setTransactionsCount(
            async,
            Triple(
                userInfo?.productOffersCount?: 0,
                userInfo?.boughtProductOffersCount?: 0,
                userInfo?.announcementsCount?: 0,
            )
        )
    }

    /**
     * Stores the chosen title with its status and reloads the announcement transactions, clearing
     * the list only when the status changed. Example: choosing the published title while true is
     * held loads without clearing.
     */
    fun onTransactionAnnouncementIsPublishedStatusSelected(dropdownTitle: String?) {
        val currentStatus = transactionAnnouncementIsPublished.value?.second?: false
        val newStatus = getAnnouncementStatusFromDropdownTitle(dropdownTitle)

        Log.d("MainViewModel", "[onTransactionProductOfferSalesStatusSelected] dropdownTitle -> $dropdownTitle / currentStatus -> $currentStatus / newStatus -> $newStatus")

        setTransactionAnnouncementIsPublished(
            false,
            Pair(
                dropdownTitle, newStatus
            )
        )
        fetchOrGetTransactionUserList(currentStatus != newStatus)
        fetchOrGetUserProfile(true, true)
    }
    /**
     * A position outside the dropdown list gives a null title, which
     * getAnnouncementStatusFromDropdownTitle maps to true.
     */
    fun onTransactionAnnouncementIsPublishedStatusSelected(position: Int) {
        Log.d("MainViewModel", "[onTransactionProductOfferStatusSelected] position -> $position")

        onTransactionAnnouncementIsPublishedStatusSelected(
            transactionAnnouncementDropdownSalesStatusList.value?.getOrNull(position)
        )
    }

    fun onTransactionProductOfferSalesStatusSelected(dropdownTitle: String?) {
        // Before any selection exists, the current status counts as PUBLISHED, the status the
        // sales list is loaded with, so picking PUBLISHED first does not count as a change.
        val currentStatus: ProductOfferStatus =
            transactionProductOfferSalesSelectedStatus.value?.second ?: ProductOfferStatus.PUBLISHED
        val newStatus: ProductOfferStatus = getProductStatusFromDropdownTitle(dropdownTitle)

        Log.d(
            "MainViewModel",
            "[onTransactionProductOfferSalesStatusSelected] dropdownTitle -> $dropdownTitle / currentStatus -> $currentStatus / newStatus -> $newStatus"
        )

        setTransactionProductOfferSalesSelectedStatus(
            false, Pair(dropdownTitle, newStatus)
        )

        // Only a status change clears the list and the page. Example: with PUBLISHED held, picking
        // the sold title gives SOLD, so the sales list and its page are cleared before loading.
        fetchOrGetTransactionUserList(currentStatus != newStatus)
        fetchOrGetUserProfile(true, true)
    }

    fun onTransactionProductOfferPurchasesStatusSelected(position: Int) {
        Log.d("MainViewModel", "[onTransactionProductOfferStatusSelected] position -> $position")

        onTransactionProductOfferPurchasesStatusSelected(
            transactionProductOfferDropdownPurchasesStatusList.value?.getOrNull(position)
        )
    }

    /**
     * Defaults to RESERVED, the status the purchases load uses while none is chosen, so picking
     * the not-paid title first does not clear the list.
     */
    fun onTransactionProductOfferPurchasesStatusSelected(dropdownTitle: String?) {
        val currentStatus: ProductOfferStatus =
            transactionProductOfferPurchasesSelectedStatus.value?.second ?: ProductOfferStatus.RESERVED
        val newStatus: ProductOfferStatus = getProductStatusFromDropdownTitle(dropdownTitle)

        Log.d(
            "MainViewModel",
            "[onTransactionProductOfferPurchasesStatusSelected] dropdownTitle -> $dropdownTitle / currentStatus -> $currentStatus / newStatus -> $newStatus"
        )

        setTransactionProductOfferPurchasesSelectedStatus(
            false, Pair(dropdownTitle, newStatus)
        )

        fetchOrGetTransactionUserList(currentStatus != newStatus)
        fetchOrGetUserProfile(true, true)
    }

    /**
     * Returns false only for a title that equals transactionAnnouncementNotPublished or contains
     * transactionProductStatusSold, and that neither equals transactionAnnouncementPublished nor
     * contains transactionProductStatusPublished. Any other title, null included, gives true.
     */
    private fun getAnnouncementStatusFromDropdownTitle(dropdownTitle: String?): Boolean {
        return dropdownTitle.equals(transactionAnnouncementPublished, ignoreCase = true)
                || dropdownTitle?.contains(transactionProductStatusPublished, ignoreCase = true) == true
                || (!dropdownTitle.equals(transactionAnnouncementNotPublished, ignoreCase = true)
                && dropdownTitle?.contains(transactionProductStatusSold, ignoreCase = true) != true)
    }

    /**
     * Tests the texts in a fixed order, and the first hit wins. Inactive maps to SUSPENDED, not
     * paid to RESERVED, paid to SOLD, and an unknown or null title to PUBLISHED. Because not paid
     * is tested before paid, a title containing both texts maps to RESERVED.
     */
    private fun getProductStatusFromDropdownTitle(dropdownTitle: String?): ProductOfferStatus {
        return if (dropdownTitle?.equals(transactionProductStatusPublished, ignoreCase = true) == true
            || dropdownTitle?.contains(transactionProductStatusPublished, ignoreCase = true) == true) {
            ProductOfferStatus.PUBLISHED

        } else if (dropdownTitle?.equals(transactionProductStatusSold, ignoreCase = true) == true
            || dropdownTitle?.contains(transactionProductStatusSold, ignoreCase = true) == true) {
            ProductOfferStatus.SOLD

        } else if (dropdownTitle?.equals(transactionProductStatusInactive, ignoreCase = true) == true
            || dropdownTitle?.contains(transactionProductStatusInactive, ignoreCase = true) == true) {
            ProductOfferStatus.SUSPENDED

        } else if (dropdownTitle?.equals(transactionProductStatusNotPaid, ignoreCase = true) == true
            || dropdownTitle?.contains(transactionProductStatusNotPaid, ignoreCase = true) == true) {
            ProductOfferStatus.RESERVED

        } else if (dropdownTitle?.equals(transactionProductStatusPaid, ignoreCase = true) == true
            || dropdownTitle?.contains(transactionProductStatusPaid, ignoreCase = true) == true) {
            ProductOfferStatus.SOLD

        } else if (dropdownTitle?.equals(transactionProductStatusWithdrawn, ignoreCase = true) == true
            || dropdownTitle?.contains(transactionProductStatusWithdrawn, ignoreCase = true) == true)
            ProductOfferStatus.WITHDRAWN

        else
            ProductOfferStatus.PUBLISHED
    }

    /**
     * Moves one level down into the tapped category, with the show-all entry enabled.
     */
    fun onSearchVerticalCategorySelected(
        type: CategoryType,
        category: CategoryItem
    ) {
        displaySearchVerticalCategoryList(
            type,
            CategoryDirection.DOWN,
            category,
            true
        )
    }

    /**
     * Either opens the search results or shows the next category level; the repository decides
     * from the type, the direction and the category. When results open, interaction is restored
     * and the job ends. Otherwise the list and the selected category are set on the main thread:
     * product types fill the buy list and announcement types fill announcementCategoryList.
     */
    private fun displaySearchVerticalCategoryList(
        type: CategoryType,
        direction: CategoryDirection,
        selectedCategory: CategoryItem?,
        showAllCategoryEnabled: Boolean
    ) {
        // cancels the previous request so only the newest one completes
        buyCategoryListJob?.cancel("new request")
        buyCategoryListJob = viewModelScope.launch(Dispatchers.IO) {
            // freezes the UI while the operations below run
            setUserInteractionEnabled(true, false)
            // points out if a new Activity has to be opened
            val shouldOpenSearchFilterActivity =
                productOfferRepository.shouldOpenSearchResultsActivityForDirection(
                    type, direction, selectedCategory
                )
            Log.d("categoryDirectionNavigation", "shouldOpenSearchFilterActivity -> $shouldOpenSearchFilterActivity")
            if (shouldOpenSearchFilterActivity) {
                openSearchResultsActivity(
                    type,
                    selectedCategory
                )
                setUserInteractionEnabled(true, true)
                buyCategoryListJob = null
                return@launch
            }
            // fetches the category list for the chosen direction
            val resultList = productOfferRepository.getCategoryListForDirection(
                type,
                direction,
                selectedCategory,
                showAllCategoryEnabled
            )
            Log.d("categoryDirectionNavigation", "getCategoryListForDirection")
            // displays the list on the Main thread
            withContext(Dispatchers.Main.immediate) {
                if (type == CategoryType.PRODUCT) {
                    setBuySearchVerticalCategorySelected(false, selectedCategory)
                    setBuyCategoryList(false, resultList)
                } else {
                    setAnnouncementSearchVerticalCategorySelected(false, selectedCategory)
                    setAnnouncementCategoryList(false, resultList)
                }
            }
            Log.d("categoryDirectionNavigation", "resultList -> ${resultList.size}")
            // unfreezes the UI again after all inner operations are finished
            setUserInteractionEnabled(true, true)
            buyCategoryListJob = null
        }
    }

    /**
     * Moves one level up. The parent of the selected category, looked up from its parentId, which
     * is null when nothing is selected, becomes the selection and its list is shown. Taps are
     * ignored while this runs, but the job ends as soon as the list job has been launched.
     */
    fun onSearchVerticalCategorySelectedClicked(type: CategoryType) {
        // ignores the click if another coroutine is already in progress
        if (buyCategorySelectedJob != null)
            return

        buyCategorySelectedJob = viewModelScope.launch(Dispatchers.Default) {
            // freezes the UI while the operations below run
            setUserInteractionEnabled(true, false)
            val category: CategoryItem? =
                if (type == CategoryType.PRODUCT)
                    buySearchVerticalCategorySelected.value
                else
                    announcementSearchVerticalCategorySelected.value
            val parent = productOfferRepository.getParentCategory(
                type,
                category?.parentId
            )
            // sets the parent category on the Main thread
            withContext(Dispatchers.Main.immediate) {
                if (type == CategoryType.PRODUCT)
                    setBuySearchVerticalCategorySelected(false, parent)
                else
                    setAnnouncementSearchVerticalCategorySelected(false, parent)
            }
            // initiates the category change
            displaySearchVerticalCategoryList(
                type,
                CategoryDirection.UP,
                parent,
                true
            )
            buyCategorySelectedJob = null
        }
    }

    /**
     * The FILTER request code makes onActivityResult refresh the lists when the results screen
     * closes, whatever its result. The category extra is added only when a category is chosen.
     */
    fun openSearchResultsActivity(
        categoryType: CategoryType,
        selectedCategory: CategoryItem?
    ) {
        Log.d("MainViewModel", "[categoryDirectionNavigation] [openSearchResultsActivity] categoryType -> $categoryType / selectedCategory -> $selectedCategory")
        val bundle = Bundle()
        bundle.putSerializable(Extras.TYPE, categoryType)

        if (selectedCategory != null)
            bundle.putSerializable(Extras.CATEGORY, selectedCategory)

        setActivityToStart(
            true,
            Triple(null, null, null)
        )
        setActivityToStart(
            true,
            Triple(SearchResultsActivity::class.java, bundle, RequestCode.FILTER)
        )
    }

    /**
     * Opens results for the category currently chosen on the matching tab, or for the whole type
     * when none is chosen.
     */
    fun onShowAllVerticalCategoryClicked(categoryType: CategoryType) {
        openSearchResultsActivity(
            categoryType,
            if (categoryType == CategoryType.PRODUCT)
                buySearchVerticalCategorySelected.value
            else
                announcementSearchVerticalCategorySelected.value
        )
    }

    /**
     * Clears the snackbar, dialog, message and error with setValue, then moves to the profile tab
     * with posted values when moveToProfile is true.
     */
    fun onMoveToUserProfileDecision(moveToProfile: Boolean) {
        setSnackbarMessage(false, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        setUserProfileBuyNowRequiredInformationMissingDialogMessage(false, null)

        setMessage(false, null)
        setError(false, null)

        moveToUserProfileIfRequired(true, moveToProfile)
    }
    /**
     * Logs out once all other work has stopped. It returns while a log-out runs, waits for every
     * job listed, calls the server, then removes the stored keys, the user tables, the access
     * token and the notifications, and asks for the splash start activity. If the server call
     * throws NoInternetConnectionException, no local data is removed and an error snackbar is
     * shown instead.
     */
    private fun logOut() {
        if (userProfileLogOutJob == null) {
            userProfileLogOutJob?.cancel("new request")
            userProfileLogOutJob = viewModelScope.launch(Dispatchers.IO) {
                try {
                    setLoading(true, Pair(true, null))
                    setLoading(true, Pair(true, pleaseWaitText))
                    // wait for all other jobs to end
                    while (itemCreateEditJob != null ||
                        announcementCategoryListJob != null ||
                        buyCategorySelectedJob != null ||
                        buyCategoryListJob != null ||
                        updateOrRemoveProductOfferItemOnListsJob != null ||
                        transactionsListJob != null ||
                        announcementUserListJob != null ||
                        productOfferFavouriteToggleJob != null ||
                        announcementCategoryListJob != null ||
                        favouritesListJob != null ||
                        announcementListJob != null ||
                        startProductOfferListJob != null ||
                        productOfferCategoryListJob != null ||
                        conversationListJob != null ||
                        copyImageFileJob != null ||
                        userProfileSaveJob != null ||
                        userProfileRemoveJob != null ||
                        userProfileJob != null ||
                        pushMessageJob != null ||
                        platformBannerListJob != null
                    ) {
                        delay(1)
                    }
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEUTRAL, null)
                    )

                    // The local clean-up below runs whatever the server result is, as long as no
                    // exception is thrown.
                    securityLogOutIfNeeded(accountRepository.logOut().result)
                    // remove user data from secure preferences
                    SecurePreferences.getInstance().remove(false, "alias_user_id")
                    SecurePreferences.getInstance().remove(false, "alias_user_token")
                    SecurePreferences.getInstance().remove(false, "alias_fcm_token")
                    SecurePreferences.getInstance().remove(false, "alias_username")
                    SecurePreferences.getInstance().remove(false, "alias_user_role")
                    SecurePreferences.getInstance().remove(false, "alias_user_role")
                    SecurePreferences.getInstance().remove(false, "alias_user_last_logged_in_millis")
                    SecurePreferences.getInstance().remove(false, "alias_user_last_logged_valid_until_millis")
                    SecurePreferences.getInstance().remove(false, "alias_logged_in")

                    // clear user sensitive content from database
                    DBAdapter.removeUserSpecificContentTables()

                    // clear access token in ApiUserAccessToken
                    ApiUserAccessToken.clear()

                    // cancel all notifications
                    notificationManager?.cancelAll()

                    // close this activity
                    setFinishRequested(true, Triple(0, null, true))
                    setActivityToStart(true, Triple(SplashStartActivity::class.java, null, null))
                } catch (exception: NoInternetConnectionException) {
                    exception.printStackTrace()
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEUTRAL, null)
                    )
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText)
                    )
                }
                setLoading(true, Pair(true, null))
                userProfileLogOutJob = null
            }
        }
    }

    /**
     * Does nothing when move is false. Otherwise it shows the profile tab with no bottom menu item
     * selected and the base-information sub-tab, all through the given async flag.
     */
    private fun moveToUserProfileIfRequired(async: Boolean, move: Boolean) {
        if (move) {
            // move to profile
            setCurrentFragmentPosition(async, MainBottomNavigation.PROFILE)
            // remove previous selected main item position
            setNavigationSelectedId(async, null)
            setProfileButtonState(async, true)
            // select profile fragment
            onProfileTabSelected(async, R.id.profile_base_information)
        }
    }

    /**
     * Asks the use case for review info. On success the info is sent to the view as
     * LaunchAppReview; on failure the message is only logged under this class's name.
     */
    fun launchAppReview() {
        getReviewInfoUseCase.invoke(
            { reviewInfo: ReviewInfo ->
                mutableEvent.trySend(MainViewEvent.LaunchAppReview(reviewInfo))
            },
            { message: String ->
                Log.e(javaClass.name, message)
            }
        )
    }

    companion object {
        const val TAG = "MainViewModel"

        // Wraps the assisted factory so the view model can be created through a ViewModelProvider.
        fun providesFactory(
            assistedFactory: MainViewModelFactory,
            application: Application
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The unchecked cast returns the MainViewModel whatever modelClass asks for, so a
            // request for another class fails where the result is used.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(application) as T
        }
    }
}
