package pl.pritalia.activity.main

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.MainBottomNavigation
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.ProfileNavigation
import pl.pritalia.data.constants.ProfileTransactionNavigation
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.PrefixedText

class MainViewModel : BaseViewModel() {

    private val productOfferCategoryList = MutableLiveData<List<CategoryItem>>()
    /**
     * async = true uses postValue, which may be called from any thread and delivers on the main
     * thread later. Several posts before delivery keep only the last value. async = false uses
     * setValue, which must run on the main thread and notifies observers at once. The same rule
     * holds for every setter in this class.
     */
    protected fun setProductOfferCategoryList(async: Boolean, value: List<CategoryItem>) {
        if (async) {
            productOfferCategoryList.postValue(value)
        } else {
            productOfferCategoryList.value = value
        }
    }
    /**
     * The mutable holder is returned typed as LiveData, so callers outside this class can only
     * observe it.
     */
    fun getProductOfferCategoryList(): LiveData<List<CategoryItem>> {
        return productOfferCategoryList
    }

    private val transactionProductOfferSalesSelectedStatus = MutableLiveData<Pair<String, ProductOfferStatus>>()
    protected fun setTransactionProductOfferSalesSelectedStatus(
        async: Boolean,
        value: Pair<String, ProductOfferStatus>
    ) {
        if (async) {
            transactionProductOfferSalesSelectedStatus.postValue(value)
        } else {
            transactionProductOfferSalesSelectedStatus.value = value
        }
    }
    fun getTransactionProductOfferSalesSelectedStatus(): LiveData<Pair<String, ProductOfferStatus>> {
        return transactionProductOfferSalesSelectedStatus
    }

    private val transactionProductOfferPurchasesSelectedStatus = MutableLiveData<Pair<String, ProductOfferStatus>>()
    protected fun setTransactionProductOfferPurchasesSelectedStatus(
        async: Boolean,
        value: Pair<String, ProductOfferStatus>
    ) {
        if (async) {
            transactionProductOfferPurchasesSelectedStatus.postValue(value)
        } else {
            transactionProductOfferPurchasesSelectedStatus.value = value
        }
    }
    fun getTransactionProductOfferPurchasesSelectedStatus(): LiveData<Pair<String, ProductOfferStatus>> {
        return transactionProductOfferPurchasesSelectedStatus
    }

    private val transactionAnnouncementIsPublished = MutableLiveData<Pair<String, Boolean>>()
    protected fun setTransactionAnnouncementIsPublished(
        async: Boolean,
        value: Pair<String, Boolean>
    ) {
        if (async) {
            transactionAnnouncementIsPublished.postValue(value)
        } else {
            transactionAnnouncementIsPublished.value = value
        }
    }
    fun getTransactionAnnouncementIsPublished(): LiveData<Pair<String, Boolean>> {
        return transactionAnnouncementIsPublished
    }

    private val transactionProductOfferDropdownSalesStatusList = MutableLiveData<List<String>>()
    protected fun setTransactionProductOfferDropdownSalesStatusList(
        async: Boolean,
        value: List<String>
    ) {
        if (async) {
            transactionProductOfferDropdownSalesStatusList.postValue(value)
        } else {
            transactionProductOfferDropdownSalesStatusList.value = value
        }
    }
    fun getTransactionProductOfferDropdownSalesStatusList(): LiveData<List<String>> {
        return transactionProductOfferDropdownSalesStatusList
    }

    private val transactionAnnouncementDropdownSalesStatusList = MutableLiveData<List<String>>()
    protected fun setTransactionAnnouncementDropdownSalesStatusList(
        async: Boolean,
        value: List<String>
    ) {
        if (async) {
            transactionAnnouncementDropdownSalesStatusList.postValue(value)
        } else {
            transactionAnnouncementDropdownSalesStatusList.value = value
        }
    }
    fun getTransactionAnnouncementDropdownSalesStatusList(): LiveData<List<String>> {
        return transactionAnnouncementDropdownSalesStatusList
    }

    private val transactionProductOfferDropdownPurchasesStatusList = MutableLiveData<List<String>>()
    protected fun setTransactionProductOfferDropdownPurchasesStatusList(
        async: Boolean,
        value: List<String>
    ) {
        if (async) {
            transactionProductOfferDropdownPurchasesStatusList.postValue(value)
        } else {
            transactionProductOfferDropdownPurchasesStatusList.value = value
        }
    }
    fun getTransactionProductOfferDropdownPurchasesStatusList(): LiveData<List<String>> {
        return transactionProductOfferDropdownPurchasesStatusList
    }

    private val conversationList = MutableLiveData<List<ConversationItem>>()
    protected fun setConversationList(async: Boolean, value: List<ConversationItem>) {
        if (async) {
            conversationList.postValue(value)
        } else {
            conversationList.value = value
        }
    }
    fun getConversationList(): LiveData<List<ConversationItem>> {
        return conversationList
    }

    private val userProfileRecommendationsText = MutableLiveData<PrefixedText>()
    /**
     * null is stored as is, so observers of the non-null LiveData type can still receive null.
     */
    internal fun setUserProfileRecommendationsText(async: Boolean, value: PrefixedText?) {
        if (async) {
            userProfileRecommendationsText.postValue(value)
        } else {
            userProfileRecommendationsText.value = value
        }
    }
    fun getUserProfileRecommendationsText(): LiveData<PrefixedText> {
        return userProfileRecommendationsText
    }

    private val userProfileSoldText = MutableLiveData<PrefixedText>()
    /**
     * As with the recommendations text, a null value passes through to observers.
     */
    internal fun setUserProfileSoldText(async: Boolean, value: PrefixedText?) {
        if (async) {
            userProfileSoldText.postValue(value)
        } else {
            userProfileSoldText.value = value
        }
    }
    fun getUserProfileSoldText(): LiveData<PrefixedText> {
        return userProfileSoldText
    }

    private val userRemoveDialogQuestionShow = MutableLiveData<Boolean>()
    private fun setUserRemoveDialogQuestionShow(async: Boolean, value: Boolean) {
        if (async) {
            userRemoveDialogQuestionShow.postValue(value)
        } else {
            userRemoveDialogQuestionShow.value = value
        }
    }
    fun getUserRemoveDialogQuestionShow(): LiveData<Boolean> {
        return userRemoveDialogQuestionShow
    }

    private val userLogOutDialogQuestionShow = MutableLiveData<Boolean>()
    private fun setUserLogOutDialogQuestionShow(async: Boolean, value: Boolean) {
        if (async) {
            userLogOutDialogQuestionShow.postValue(value)
        } else {
            userLogOutDialogQuestionShow.value = value
        }
    }
    fun getUserLogOutDialogQuestionShow(): LiveData<Boolean> {
        return userLogOutDialogQuestionShow
    }

    /**
     * Each field error state is a Pair with a Boolean first and a String second. Every profile
     * field below uses the same shape and setter pattern.
     */
    private val profileNameTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    private fun setProfileNameTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String>
    ) {
        if (async) {
            profileNameTextfieldErrorState.postValue(state)
        } else {
            profileNameTextfieldErrorState.value = state
        }
    }
    fun getProfileNameTextfieldErrorState(): LiveData<Pair<Boolean, String>> {
        return this.profileNameTextfieldErrorState
    }

    private val profileSurnameTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    private fun setProfileSurnameTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String>
    ) {
        if (async) {
            profileSurnameTextfieldErrorState.postValue(state)
        } else {
            profileSurnameTextfieldErrorState.value = state
        }
    }
    fun getProfileSurnameTextfieldErrorState(): LiveData<Pair<Boolean, String>> {
        return this.profileSurnameTextfieldErrorState
    }

    private val profileAddressTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    private fun setProfileAddressTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String>
    ) {
        if (async) {
            profileAddressTextfieldErrorState.postValue(state)
        } else {
            profileAddressTextfieldErrorState.value = state
        }
    }
    fun getProfileAddressTextfieldErrorState(): LiveData<Pair<Boolean, String>> {
        return this.profileAddressTextfieldErrorState
    }

    private val profilePhoneNumberTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    private fun setProfilePhoneNumberTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String>
    ) {
        if (async) {
            profilePhoneNumberTextfieldErrorState.postValue(state)
        } else {
            profilePhoneNumberTextfieldErrorState.value = state
        }
    }
    fun getProfilePhoneNumberTextfieldErrorState(): LiveData<Pair<Boolean, String>> {
        return this.profilePhoneNumberTextfieldErrorState
    }

    private val profileBankAccountNumberTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    private fun setProfileBankAccountNumberTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String>
    ) {
        if (async) {
            profileBankAccountNumberTextfieldErrorState.postValue(state)
        } else {
            profileBankAccountNumberTextfieldErrorState.value = state
        }
    }
    fun getProfileBankAccountNumberTextfieldErrorState(): LiveData<Pair<Boolean, String>> {
        return this.profileBankAccountNumberTextfieldErrorState
    }

    private val profileEmailTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    private fun setProfileEmailTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String>
    ) {
        if (async) {
            profileEmailTextfieldErrorState.postValue(state)
        } else {
            profileEmailTextfieldErrorState.value = state
        }
    }
    fun getProfileEmailTextfieldErrorState(): LiveData<Pair<Boolean, String>> {
        return this.profileEmailTextfieldErrorState
    }

    private val profileAboutMeTextfieldErrorState = MutableLiveData<Pair<Boolean, String>>()
    private fun setProfileAboutMeTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String>
    ) {
        if (async) {
            profileAboutMeTextfieldErrorState.postValue(state)
        } else {
            profileAboutMeTextfieldErrorState.value = state
        }
    }
    fun getProfileAboutMeTextfieldErrorState(): LiveData<Pair<Boolean, String>> {
        return this.profileAboutMeTextfieldErrorState
    }

    private val currentFragmentProfilePosition = MutableLiveData<ProfileNavigation>()
    private fun setCurrentFragmentProfilePosition(async: Boolean, position: ProfileNavigation) {
        if (async) {
            currentFragmentProfilePosition.postValue(position)
        } else {
            currentFragmentProfilePosition.value = position
        }
    }
    fun getCurrentFragmentProfilePosition(): LiveData<ProfileNavigation> {
        return currentFragmentProfilePosition
    }

    /**
     * Ids outside the four profile items are ignored and leave both the fragment position and the
     * selected id as they were. The position is set before the selected id, so observers of the id
     * can read the new position.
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

    private val currentFragmentProfileTransactionsPosition = MutableLiveData<ProfileTransactionNavigation>()
    private fun setCurrentFragmentProfileTransactionsPosition(
        async: Boolean,
        position: ProfileTransactionNavigation
    ) {
        if (async) {
            currentFragmentProfileTransactionsPosition.postValue(position)
        } else {
            currentFragmentProfileTransactionsPosition.value = position
        }
    }
    fun getCurrentFragmentProfileTransactionsPosition(): LiveData<ProfileTransactionNavigation> {
        return currentFragmentProfileTransactionsPosition
    }

    /**
     * Tabs are matched by their displayed title strings, so a tab title that differs from all
     * three getters falls back to SALES. The position is set synchronously before the refreshes so
     * they read the new tab.
     */
    fun onProfileTransactionsTabSelected(title: String) {
        setTransactionsListPosition(
            false,
            when {
                title == getUserProfileTransactionsProductsSaleTabTitle() -> {
                    ProfileTransactionNavigation.SALES
                }
                title == getUserProfileTransactionsProductsBoughtTabTitle() -> {
                    ProfileTransactionNavigation.BOUGHT
                }
                title == getUserProfileTransactionsAnnouncementsTabTitle() -> {
                    ProfileTransactionNavigation.ANNOUNCEMENTS
                }
                else -> {
                    ProfileTransactionNavigation.SALES
                }
            }
        )
        // Both refreshes run on every tab change, even if the same tab is tapped again.
        fetchOrGetTransactionUserList(true)
        fetchOrGetUserProfile(true, true)
    }

    private val currentFragmentPosition = MutableLiveData<MainBottomNavigation>()
    private fun setCurrentFragmentPosition(async: Boolean, position: MainBottomNavigation) {
        if (async) {
            currentFragmentPosition.postValue(position)
        } else {
            currentFragmentPosition.value = position
        }
    }
    fun getCurrentFragmentPosition(): LiveData<MainBottomNavigation> {
        return currentFragmentPosition
    }

    /**
     * Holds the menu item id of the profile navigation, not an index, despite the parameter name.
     */
    private val profileNavigationSelectedId = MutableLiveData<Int>()
    private fun setProfileNavigationSelectedId(async: Boolean, position: Int) {
        if (async) {
            profileNavigationSelectedId.postValue(position)
        } else {
            profileNavigationSelectedId.value = position
        }
    }
    fun getProfileNavigationSelectedId(): LiveData<Int> {
        return profileNavigationSelectedId
    }

    private val profileButtonState = MutableLiveData<Boolean>()
    private fun setProfileButtonState(async: Boolean, value: Boolean) {
        if (async) {
            profileButtonState.postValue(value)
        } else {
            profileButtonState.value = value
        }
    }
    fun getProfileButtonState(): LiveData<Boolean> {
        return profileButtonState
    }

    /**
     * Nullable, because the profile tab stores null here in place of a menu id.
     */
    private val navigationSelectedId = MutableLiveData<Int?>()
    private fun setNavigationSelectedId(async: Boolean, position: Int?) {
        if (async) {
            navigationSelectedId.postValue(position)
        } else {
            navigationSelectedId.value = position
        }
    }
    fun getNavigationSelectedId(): LiveData<Int?> {
        return navigationSelectedId
    }

    /**
     * Every call runs on the main thread with async = false, so observers see each value at once
     * and in the order set here.
     */
    fun onBottomNavigationItemSelected(itemId: Int?) {
        val currentFragmentPosition = this.getCurrentFragmentPosition().value?.position
        val oldNavigationSelectedId = this.getNavigationSelectedId().value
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
                    getMainNavigationItemStartText()
                )
                setProfileButtonState(
                    false,
                    false
                )
                setAnnouncementSearchVerticalFabVisibility(
                    false,
                    false
                )
                // Only the start and conversations tabs trigger a load on selection. The
                // announcements, buy and profile tabs load nothing here.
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
            // The current fragment, selected id and title stay as they were, so the previous tab
            // stays highlighted. The FAB stays visible only if the announcements tab was showing
            // before.
            R.id.main_sell -> {
                // Selling opens the offer editor instead of switching the shown tab
                setAnnouncementSearchVerticalFabVisibility(
                    false,
                    oldNavigationSelectedId != null && oldNavigationSelectedId == R.id.main_announcements
                )
                // null is passed as the offer argument.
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
                    getMainNavigationItemConversationsText()
                )
                setProfileButtonState(
                    false,
                    false
                )
                setAnnouncementSearchVerticalFabVisibility(
                    false,
                    false
                )
                fetchOrGetConversationList()
            }
            else -> {
                setTitle(
                    false,
                    getMainNavigationItemProfileText()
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
        // Selecting any tab other than buy, including a null or unknown id, resets the buy search:
        // the clear icon is hidden, the text is emptied and the category goes back to PRODUCT. The
        // else branch runs only when main_buy was selected, so choosing buy resets the
        // announcement search instead.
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

    /**
     * Passes null as the third argument of the three-argument overload.
     */
    internal fun fetchOrGetUserProfile(initialized: Boolean, userInteraction: Boolean) {
        fetchOrGetUserProfile(initialized, userInteraction, null)
    }
}
