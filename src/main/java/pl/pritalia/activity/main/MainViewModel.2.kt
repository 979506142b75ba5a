package pl.pritalia.activity.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Gender
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.MainBottomNavigation
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.ProfileNavigation
import pl.pritalia.data.constants.ProfileTransactionNavigation
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.PageItem
import pl.pritalia.data.model.PrefixedText
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.User
import pl.pritalia.data.model.UserProfile
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.domain.common.usecase.review.GetReviewInfoUseCase
import pl.pritalia.domain.usecase.basket.GetBasketUseCase

/**
 * The use cases and the session come from the dependency graph. The application is an assisted
 * parameter, supplied when the factory in the companion creates the instance.
 */
class MainViewModel @AssistedInject constructor(
    private val getBasketUseCase: GetBasketUseCase,
    private val getReviewInfoUseCase: GetReviewInfoUseCase,
    private val sessionManager: SessionManager,
    @Assisted application: Application
) : BaseViewModel() {
    private var initialized = true
    /**
     * lazy reads the session on first access and keeps that answer for the life of this view
     * model, so a later login or logout is not reflected here.
     */
    private val isUserLogged by lazy { sessionManager.isLogin() }
    /**
     * A Channel built with no arguments is a rendezvous channel: send suspends until a collector
     * takes the event, and nothing waits in a buffer for a screen that is not collecting yet.
     */
    private val mutableEvent = Channel<MainViewEvent>()
    /**
     * receiveAsFlow hands each event to exactly one collector and never replays it. With two
     * collectors, events are split between them rather than copied to both.
     */
    val event: Flow<MainViewEvent> = mutableEvent.receiveAsFlow()
    /**
     * The counter starts at 0. StateFlow conflates, so setting the same value again emits nothing
     * and rapid updates may skip intermediate counts.
     */
    private val mutableCounterState = MutableStateFlow(0)
    /**
     * The counter is exposed as the read-only type so only this class changes it.
     */
    val counterState: StateFlow<Int> = mutableCounterState
    private val appVersionText = MutableLiveData<String>()
    /**
     * The element type is Any, so this list and the other List<Any> holders may mix item types,
     * and consumers must check each item's type before using it.
     */
    private val buyCategoryList = MutableLiveData<List<Any>>()
    private val buySearchVerticalCategorySelected = MutableLiveData<CategoryItem>()
    private val announcementSearchVerticalCategorySelected = MutableLiveData<CategoryItem>()
    private val buySearchVerticalFabVisibility = MutableLiveData<Boolean>()
    private val announcementSearchVerticalFabVisibility = MutableLiveData<Boolean>()
    /**
     * Each list keeps its own PageItem, so paging through one list never moves the position of
     * another.
     */
    private val productOfferPage = PageItem()
    private val announcementPage = PageItem()
    val favouritesPage = PageItem()
    val transactionAnnouncementPage = PageItem()
    val transactionProductOfferPage = PageItem()
    val transactionProductOfferBoughtPage = PageItem()
    private val currentFragmentProfilePosition = MutableLiveData<ProfileNavigation>()
    /**
     * Here and below, the MutableLiveData stays private and is returned as LiveData, so observers
     * can read values but cannot post them.
     */
    fun currentFragmentProfilePosition(): LiveData<ProfileNavigation> = currentFragmentProfilePosition

    private val currentFragmentPosition = MutableLiveData<MainBottomNavigation>()

    private val currentFragmentProfileTransactionsPosition = MutableLiveData<ProfileTransactionNavigation>()
    fun currentFragmentProfileTransactionsPosition(): LiveData<ProfileTransactionNavigation> = currentFragmentProfileTransactionsPosition

    private val profileButtonState = MutableLiveData<Boolean>()
    fun profileButtonState(): LiveData<Boolean> = profileButtonState
    private val navigationSelectedId = MutableLiveData<Int>()
    fun navigationSelectedId(): LiveData<Int> = navigationSelectedId
    private val profileNavigationSelectedId = MutableLiveData<Int>()
    fun profileNavigationSelectedId(): LiveData<Int> = profileNavigationSelectedId

    /**
     * Each of these strings is resolved on first access, in the locale current at that moment, and
     * then cached. A locale or configuration change later in this view model's life does not
     * refresh them.
     */
    private val productOfferChangesInformation by lazy { application.getString(R.string.product_offers_have_changed) }
    private val announcementChangesInformation by lazy { application.getString(R.string.favourites_product_offer_have_been_updated) }
    private val mainNavigationItemProfileText by lazy { application.getString(R.string.profile) }
    private val mainNavigationItemBuyText by lazy { application.getString(R.string.buy) }
    private val mainNavigationItemAnnouncementsText by lazy { application.getString(R.string.announcements) }
    private val mainNavigationItemConversationsText by lazy { application.getString(R.string.conversations) }
    private val mainNavigationItemStartText by lazy { application.getString(R.string.start) }

    private val userProfileFavouritesProductTabTitle by lazy { application.getString(R.string.products) }
    /**
     * This reads the same resource as mainNavigationItemAnnouncementsText, but each property
     * resolves and caches it separately.
     */
    private val userProfileFavouritesAnnouncementTabTitle by lazy { application.getString(R.string.announcements) }
    private val userProfileTransactionsSellingTabTitle by lazy { application.getString(R.string.sales_title_fragment) }
    private val userProfileTransactionsSaleTabTitle by lazy { application.getString(R.string.sale_status_title_fragment) }
    private val userProfileTransactionsBoughtTabTitle by lazy { application.getString(R.string.purchases_and_reservations_title_fragment) }
    private val userProfileTransactionsAnnouncementsTabTitle by lazy { application.getString(R.string.announcements) }
    private val userProfileTransactionsProductsTabTitle by lazy { application.getString(R.string.form_field_products) }
    private val userProfileTransactionsProductsSaleTabTitle by lazy { application.getString(R.string.form_field_sale) }
    private val userProfileTransactionsProductsBoughtTabTitle by lazy { application.getString(R.string.form_field_purchases_and_reservations) }
    private val transactionProductStatusWithdrawn by lazy { application.getString(R.string.status_withdrawn) }
    private val transactionProductStatusPublished by lazy { application.getString(R.string.status_published) }
    private val transactionProductStatusInactive by lazy { application.getString(R.string.status_inactive) }
    private val transactionProductStatusSold by lazy { application.getString(R.string.status_sold) }
    private val transactionProductStatusPaid by lazy { application.getString(R.string.status_paid) }
    private val transactionProductStatusNotPaid by lazy { application.getString(R.string.status_not_paid) }
    /**
     * This reads the same resource as transactionProductStatusPublished, held as a separate lazy
     * property.
     */
    private val transactionAnnouncementPublished by lazy { application.getString(R.string.status_published) }
    private val transactionAnnouncementNotPublished by lazy { application.getString(R.string.status_not_published) }
    /**
     * This is a second cached copy of the same session check, taken on its own first access. It
     * can disagree with isUserLogged if the login state changed between the two first reads.
     */
    private val isLoggedIn by lazy { sessionManager.isLogin() }

    private val searchClearIconVisibility = MutableLiveData<Boolean>()

    fun searchClearIconVisibility(): LiveData<Boolean> = searchClearIconVisibility
    private val searchText = MutableLiveData<Pair<Boolean, String>>()
    fun searchText(): LiveData<Pair<Boolean, String>> = searchText

    private val profileNameTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    fun profileNameTextfieldErrorState(): LiveData<Pair<Boolean, String>> = profileNameTextfieldErrorState
    private val profileSurnameTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    fun profileSurnameTextfieldErrorState(): LiveData<Pair<Boolean, String>> = profileSurnameTextfieldErrorState
    private val profileAddressTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    fun profileAddressTextfieldErrorState(): LiveData<Pair<Boolean, String>> = profileAddressTextfieldErrorState
    private val profilePhoneNumberTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    fun profilePhoneNumberTextfieldErrorState(): LiveData<Pair<Boolean, String>> = profilePhoneNumberTextfieldErrorState
    private val profileBankAccountNumberTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    fun profileBankAccountNumberTextfieldErrorState(): LiveData<Pair<Boolean, String>> = profileBankAccountNumberTextfieldErrorState
    private val profileEmailTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    fun profileEmailTextfieldErrorState(): LiveData<Pair<Boolean, String>> = profileEmailTextfieldErrorState
    private val profileAboutMeTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    fun profileAboutMeTextfieldErrorState(): LiveData<Pair<Boolean, String>> = profileAboutMeTextfieldErrorState

    /**
     * Keeping the Job lets a running request be cancelled or checked with isActive. null means no
     * job has been started.
     */
    var userProfileJob: Job? = null

    /**
     * The profile starts as a default object rather than null, so reads before the first load
     * return defaults instead of failing.
     */
    var userProfile: UserProfile = UserProfile()

    var userInfo = User()

    var pushMessageJob: Job? = null
    private val productOfferCategorySelected = MutableLiveData<Pair<Int, CategoryItem>>()
    fun productOfferCategorySelected(): LiveData<Pair<Int, CategoryItem>> = productOfferCategorySelected
    private val announcementCategorySelected = MutableLiveData<Pair<Int, CategoryItem>>()
    fun announcementCategorySelected(): LiveData<Pair<Int, CategoryItem>> = announcementCategorySelected
    private val userProfileNameAndSurname = MutableLiveData<String>()
    fun userProfileNameAndSurname(): LiveData<String> = userProfileNameAndSurname
    private val userProfileName = MutableLiveData<Pair<Boolean, String>>()
    fun userProfileName(): LiveData<Pair<Boolean, String>> = userProfileName
    private val userProfileSurname = MutableLiveData<Pair<Boolean, String>>()
    fun userProfileSurname(): LiveData<Pair<Boolean, String>> = userProfileSurname
    private val userProfileAddress = MutableLiveData<Pair<Boolean, String>>()
    fun userProfileAddress(): LiveData<Pair<Boolean, String>> = userProfileAddress
    private val userProfilePhoneNumber = MutableLiveData<Pair<Boolean, String>>()
    fun userProfilePhoneNumber(): LiveData<Pair<Boolean, String>> = userProfilePhoneNumber
    private val userProfileBankAccountNumber = MutableLiveData<Pair<Boolean, String>>()
    fun userProfileBankAccountNumber(): LiveData<Pair<Boolean, String>> = userProfileBankAccountNumber
    private val userProfileEmail = MutableLiveData<Pair<Boolean, String>>()
    fun userProfileEmail(): LiveData<Pair<Boolean, String>> = userProfileEmail
    private val userProfileAbout = MutableLiveData<Pair<Boolean, String>>()
    fun userProfileAbout(): LiveData<Pair<Boolean, String>> = userProfileAbout
    private val userProfileAvatar = MutableLiveData<String>()
    fun userProfileAvatar(): LiveData<String> = userProfileAvatar
    private val userProfileUsername = MutableLiveData<Pair<Boolean, String>>()
    fun userProfileUsername(): LiveData<Pair<Boolean, String>> = userProfileUsername
    /**
     * Unlike the lazy strings, this one is resolved when the view model is constructed.
     */
    val userProfileBaseInfoSeparatorText = application.getString(R.string.base_info_separator)
    private val userProfileRecommendationsText = MutableLiveData<PrefixedText>()
    fun userProfileRecommendationsText(): LiveData<PrefixedText> = userProfileRecommendationsText
    private val userProfileSoldText = MutableLiveData<PrefixedText>()
    fun userProfileSoldText(): LiveData<PrefixedText> = userProfileSoldText
    private val marketingAgreement = MutableLiveData<Boolean>()
    fun marketingAgreement(): LiveData<Boolean> = marketingAgreement
    private val userProfileGender = MutableLiveData<Gender>()
    fun userProfileGender(): LiveData<Gender> = userProfileGender
    private val userRemoveDialogQuestionShow = MutableLiveData<Boolean>()
    /**
     * null when no avatar has been picked.
     */
    var userProfileTempPickedAvatarPath: String? = null

    var announcementListJob: Job? = null
    var announcementUserListJob: Job? = null
    var announcementCategoryListJob: Job? = null
    var announcementFavouriteToggleJob: Job? = null
    private var buyCategoryListJob: Job? = null
    private var buyCategorySelectedJob: Job? = null
    var copyImageFileJob: Job? = null
    var favouritesListJob: Job? = null
    private var forbiddenWordsListJob: Job? = null
    var itemCreateEditJob: Job? = null
    var productOfferFavouriteToggleJob: Job? = null
    var startProductOfferListJob: Job? = null
    var userProfileSaveJob: Job? = null
    var userProfileRemoveJob: Job? = null
    var userProfileLogOutJob: Job? = null
    fun userRemoveDialogQuestionShow(): LiveData<Boolean> = userRemoveDialogQuestionShow
    private val userLogOutDialogQuestionShow = MutableLiveData<Boolean>()
    fun userLogOutDialogQuestionShow(): LiveData<Boolean> = userLogOutDialogQuestionShow
    private val transactionProductOfferDropdownSalesStatusList = MutableLiveData<List<String>>()
    fun transactionProductOfferDropdownSalesStatusList(): LiveData<List<String>> = transactionProductOfferDropdownSalesStatusList
    private val transactionProductOfferDropdownPurchasesStatusList = MutableLiveData<List<String>>()
    fun transactionProductOfferDropdownPurchasesStatusList(): LiveData<List<String>> = transactionProductOfferDropdownPurchasesStatusList
    private val transactionAnnouncementDropdownSalesStatusList = MutableLiveData<List<String>>()
    fun transactionAnnouncementDropdownSalesStatusList(): LiveData<List<String>> = transactionAnnouncementDropdownSalesStatusList
    private val transactionProductOfferSalesSelectedStatus = MutableLiveData<Pair<String, ProductOfferStatus>>()
    fun transactionProductOfferSalesSelectedStatus(): LiveData<Pair<String, ProductOfferStatus>> = transactionProductOfferSalesSelectedStatus
    private val transactionProductOfferPurchasesSelectedStatus = MutableLiveData<Pair<String, ProductOfferStatus>>()
    fun transactionProductOfferPurchasesSelectedStatus(): LiveData<Pair<String, ProductOfferStatus>> = transactionProductOfferPurchasesSelectedStatus
    private val transactionAnnouncementIsPublished = MutableLiveData<Pair<String, Boolean>>()
    fun transactionAnnouncementIsPublished(): LiveData<Pair<String, Boolean>> = transactionAnnouncementIsPublished
    var conversationListJob: Job? = null
    var conversationMessageListJob: Job? = null
    var updateOrRemoveProductOfferItemOnListsJob: Job? = null
    var transactionsListJob: Job? = null
    private val conversationList = MutableLiveData<List<ConversationItem>>()
    fun conversationList(): LiveData<List<ConversationItem>> = conversationList
    private val productOfferCategoryList = MutableLiveData<List<CategoryItem>>()
    fun productOfferCategoryList(): LiveData<List<CategoryItem>> = productOfferCategoryList
    var productOfferCategoryListJob: Job? = null

    private val announcementCategoryList = MutableLiveData<List<Any>>()
    fun announcementCategoryList(): LiveData<List<Any>> = announcementCategoryList
    private val productOfferUserList = MutableLiveData<List<ProductOffer>>()
    fun productOfferUserList(): LiveData<List<ProductOffer>> = productOfferUserList
    private val productOfferBoughtList = MutableLiveData<List<ProductOffer>>()
    fun productOfferBoughtList(): LiveData<List<ProductOffer>> = productOfferBoughtList
    private val transactionAnnouncementUserList = MutableLiveData<List<AnnouncementItem>>()
    fun transactionAnnouncementUserList(): LiveData<List<AnnouncementItem>> = transactionAnnouncementUserList
    private val productOfferList = MutableLiveData<List<Any>>()
    fun productOfferList(): LiveData<List<Any>> = productOfferList
    private val productOfferFavouriteList = MutableLiveData<List<ProductOffer>>()
    fun productOfferFavouriteList(): LiveData<List<ProductOffer>> = productOfferFavouriteList
    private val announcementList = MutableLiveData<List<Any>>()
    fun announcementList(): LiveData<List<Any>> = announcementList
    private val announcementFavouriteList = MutableLiveData<List<AnnouncementItem>>()
    fun announcementFavouriteList(): LiveData<List<AnnouncementItem>> = announcementFavouriteList

    private val isUserProfileRefreshing = MutableLiveData<Boolean>()
    fun isUserProfileRefreshing(): LiveData<Boolean> = isUserProfileRefreshing
    private val isConversationListRefreshing = MutableLiveData<Boolean>()
    fun isConversationListRefreshing(): LiveData<Boolean> = isConversationListRefreshing
    private val isConversationListEmpty = MutableLiveData<Boolean>()
    fun isConversationListEmpty(): LiveData<Boolean> = isConversationListEmpty
    private val conversationListUnreadCount = MutableLiveData<Int>()
    private val isProductOfferListEmpty = MutableLiveData<Boolean>()
    fun isProductOfferListEmpty(): LiveData<Boolean> = isProductOfferListEmpty
    private val isTransactionsProductListEmpty = MutableLiveData<Boolean>()
    fun isTransactionsProductListEmpty(): LiveData<Boolean> = isTransactionsProductListEmpty
    private val isTransactionsProductBoughtListEmpty = MutableLiveData<Boolean>()
    fun isTransactionsProductBoughtListEmpty(): LiveData<Boolean> = isTransactionsProductBoughtListEmpty
    private val isTransactionsAnnouncementListEmpty = MutableLiveData<Boolean>()
    fun isTransactionsAnnouncementListEmpty(): LiveData<Boolean> = isTransactionsAnnouncementListEmpty
    private val isFavouriteListEmpty = MutableLiveData<Boolean>()
    fun isFavouriteListEmpty(): LiveData<Boolean> = isFavouriteListEmpty
    private val isProductOfferListRefreshing = MutableLiveData<Boolean>()
    fun isProductOfferListRefreshing(): LiveData<Boolean> = isProductOfferListRefreshing
    private val isBuyCategoryListRefreshing = MutableLiveData<Boolean>()
    fun isBuyCategoryListRefreshing(): LiveData<Boolean> = isBuyCategoryListRefreshing
    /**
     * The backing field and its accessor have different names, so a rename must cover both.
     */
    private val isBuyLisUserInteractionEnabled = MutableLiveData<Boolean>()
    fun isBuyCategoryListUserInteractionEnabled(): LiveData<Boolean> = isBuyLisUserInteractionEnabled
    private val isProductOfferFavouritesListRefreshing = MutableLiveData<Boolean>()
    fun isProductOfferFavouritesListRefreshing(): LiveData<Boolean> = isProductOfferFavouritesListRefreshing
    private val isAnnouncementListEmpty = MutableLiveData<Boolean>()
    fun isAnnouncementListEmpty(): LiveData<Boolean> = isAnnouncementListEmpty
    private val isAnnouncementListRefreshing = MutableLiveData<Boolean>()
    fun isAnnouncementListRefreshing(): LiveData<Boolean> = isAnnouncementListRefreshing
    private val isFavouritesListRefreshing = MutableLiveData<Boolean>()
    fun isFavouritesListRefreshing(): LiveData<Boolean> = isFavouritesListRefreshing
    private val isTransactionsListRefreshing = MutableLiveData<Boolean>()
    fun isTransactionsListRefreshing(): LiveData<Boolean> = isTransactionsListRefreshing
    private val isProductOfferLisUserInteractionEnabled = MutableLiveData<Boolean>()
    fun isProductOfferLisUserInteractionEnabled(): LiveData<Boolean> = isProductOfferLisUserInteractionEnabled
    private val isAnnouncementLisUserInteractionEnabled = MutableLiveData<Boolean>()
    fun isAnnouncementLisUserInteractionEnabled(): LiveData<Boolean> = isAnnouncementLisUserInteractionEnabled
    private val isConversationLisUserInteractionEnabled = MutableLiveData<Boolean>()
    fun isConversationLisUserInteractionEnabled(): LiveData<Boolean> = isConversationLisUserInteractionEnabled
    private val isFavouritesLisUserInteractionEnabled = MutableLiveData<Boolean>()
    fun isFavouritesLisUserInteractionEnabled(): LiveData<Boolean> = isFavouritesLisUserInteractionEnabled
    private val isTransactionsLisUserInteractionEnabled = MutableLiveData<Boolean>()
    fun isTransactionsLisUserInteractionEnabled(): LiveData<Boolean> = isTransactionsLisUserInteractionEnabled
    private val profileFavouritesListType = MutableLiveData<ListType>()
    fun profileFavouritesListType(): LiveData<ListType> = profileFavouritesListType
    private val transactionsListPosition = MutableLiveData<ProfileTransactionNavigation>()
    fun transactionsListPosition(): LiveData<ProfileTransactionNavigation> = transactionsListPosition
    private val transactionsProductOfferListType = MutableLiveData<ProductOfferStatus>()
    fun transactionsProductOfferListType(): LiveData<ProductOfferStatus> = transactionsProductOfferListType

    private val productOfferFavouritesCount = MutableLiveData<Int>()
    fun productOfferFavouritesCount(): LiveData<Int> = productOfferFavouritesCount
    private val announcementFavouritesCount = MutableLiveData<Int>()
    fun announcementFavouritesCount(): LiveData<Int> = announcementFavouritesCount
    /**
     * Each of the three counts is nullable on its own, so observers must handle any slot being
     * null.
     */
    private val transactionsCount = MutableLiveData<Triple<Int?, Int?, Int?>>()
    fun transactionsCount(): LiveData<Triple<Int?, Int?, Int?>> = transactionsCount

    companion object {
        const val TAG = "MainViewModel"

        // Wraps the assisted factory so the view model can be created through a ViewModelProvider.
        fun providesFactory(
            assistedFactory: MainViewModelFactory,
            application: Application
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because of type erasure. create always returns a MainViewModel
            // whatever modelClass asks for, so requesting any other class fails with a
            // ClassCastException where the result is used as T, not inside this method.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(application) as T
        }
    }
}
