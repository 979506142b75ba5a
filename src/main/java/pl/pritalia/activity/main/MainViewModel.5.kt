package pl.pritalia.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.ProfileTransactionNavigation
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ProductOffer

// Live-data fields and the paired setters and getters that publish main-screen state,
// such as search text, category selections, list contents, refresh and interaction
// flags, and counts.
class MainViewModel: BaseViewModel() {

    // Single active version of live data
    private val buyCategoryList = MutableLiveData<List<Any>>()
    /**
     * LiveData keeps only the latest value and hands it to every new observer, so a flag set once
     * still applies to observers that attach later, such as after the screen is recreated. A field
     * that has never been set delivers nothing to observers until its first set.
     */
    private val profileFavouritesListType = MutableLiveData<ListType>()
    private val transactionsListPosition = MutableLiveData<ProfileTransactionNavigation>()

    private val productOfferCategorySelected = MutableLiveData<Pair<Int, CategoryItem>>()
    private val announcementCategorySelected = MutableLiveData<Pair<Int, CategoryItem>>()

    private val isConversationListRefreshing = MutableLiveData<Boolean>()
    private val isUserProfileRefreshing = MutableLiveData<Boolean>()

    private val searchText = MutableLiveData<Pair<Boolean, String?>>()

    private val searchClearIconVisibility = MutableLiveData<Boolean>()

    private val isFavouritesLisUserInteractionEnabled = MutableLiveData<Boolean>()
    private val isTransactionsLisUserInteractionEnabled = MutableLiveData<Boolean>()
    private val isConversationLisUserInteractionEnabled = MutableLiveData<Boolean>()
    private val isAnnouncementLisUserInteractionEnabled = MutableLiveData<Boolean>()
    private val isProductOfferLisUserInteractionEnabled = MutableLiveData<Boolean>()
    private val isFavouritesListRefreshing = MutableLiveData<Boolean>()
    private val isTransactionsListRefreshing = MutableLiveData<Boolean>()
    private val isAnnouncementListRefreshing = MutableLiveData<Boolean>()
    private val isBuyCategoryListRefreshing = MutableLiveData<Boolean>()
    private val isProductOfferListRefreshing = MutableLiveData<Boolean>()
    private val isBuyLisUserInteractionEnabled = MutableLiveData<Boolean>()



    private val isAnnouncementListEmpty = MutableLiveData<Boolean>()
    private val isProductOfferListEmpty = MutableLiveData<Boolean>()
    private val isTransactionsProductListEmpty = MutableLiveData<Boolean>()
    private val isTransactionsProductBoughtListEmpty = MutableLiveData<Boolean>()
    private val isTransactionsAnnouncementListEmpty = MutableLiveData<Boolean>()
    private val isFavouriteListEmpty = MutableLiveData<Boolean>()
    private val isConversationListEmpty = MutableLiveData<Boolean>()

    private val conversationListUnreadCount = MutableLiveData<Int>()
    private val buySearchVerticalCategorySelected = MutableLiveData<CategoryItem>()
    private val announcementSearchVerticalCategorySelected = MutableLiveData<CategoryItem>()
    private val buySearchVerticalFabVisibility = MutableLiveData<Boolean>()
    private val announcementSearchVerticalFabVisibility = MutableLiveData<Boolean>()
    private val appVersionText = MutableLiveData<String>()
    private val announcementCategoryList = MutableLiveData<List<Any>>()
    private val transactionsCount = MutableLiveData<Triple<Int, Int, Int>>()
    private val productOfferFavouritesCount = MutableLiveData<Int>()
    private val announcementFavouritesCount = MutableLiveData<Int>()

    // List of multiple values
    private val productOfferUserList = MutableLiveData<List<ProductOffer>>()
    private val productOfferBoughtList = MutableLiveData<List<ProductOffer>>()
    private val transactionAnnouncementUserList = MutableLiveData<List<AnnouncementItem>>()
    private val productOfferList = MutableLiveData<List<Any>>()
    private val productOfferFavouriteList = MutableLiveData<List<ProductOffer>>()
    private val announcementFavouriteList = MutableLiveData<List<AnnouncementItem>>()
    private val announcementList = MutableLiveData<List<Any>>()


    // ---------------------------------- //
    fun setAppVersionText(async: Boolean, text: String?) {
        // When async is true the value goes through postValue, which may be called from any thread
        // and is applied later on the main thread. Otherwise it is assigned directly, which
        // LiveData permits only on the main thread and rejects with an exception from any other.
        // Every setter below follows this same rule.
        if (async) appVersionText.postValue(text)
        else appVersionText.value = text
    }

    /**
     * Getters return the read-only LiveData type, so observers can watch but not write. The
     * MutableLiveData fields are private, so only this class changes them.
     */
    fun getAppVersionText(): LiveData<String> {
        return appVersionText
    }

    // ---------------------------------- //

    protected fun setBuySearchVerticalCategorySelected(async: Boolean, value: CategoryItem?) {
        // The parameter is nullable while the LiveData holds a non-null type, so a null passed
        // here reaches observers as null.
        if (async) buySearchVerticalCategorySelected.postValue(value)
        else buySearchVerticalCategorySelected.value = value
    }

    fun getBuySearchVerticalCategorySelected(): LiveData<CategoryItem> {
        return buySearchVerticalCategorySelected
    }

    protected fun setAnnouncementSearchVerticalCategorySelected(async: Boolean, value: CategoryItem?) {
        if (async) announcementSearchVerticalCategorySelected.postValue(value)
        else announcementSearchVerticalCategorySelected.value = value
    }

    fun getAnnouncementSearchVerticalCategorySelected(): LiveData<CategoryItem> {
        return announcementSearchVerticalCategorySelected
    }

    protected fun setBuySearchVerticalFabVisibility(async: Boolean, value: Boolean) {
        if (async) buySearchVerticalFabVisibility.postValue(value)
        else buySearchVerticalFabVisibility.value = value
    }

    fun getBuySearchVerticalFabVisibility(): LiveData<Boolean> {
        return buySearchVerticalFabVisibility
    }

    protected fun setAnnouncementSearchVerticalFabVisibility(async: Boolean, value: Boolean) {
        if (async) announcementSearchVerticalFabVisibility.postValue(value)
        else announcementSearchVerticalFabVisibility.value = value
    }

    fun getAnnouncementSearchVerticalFabVisibility(): LiveData<Boolean> {
        return announcementSearchVerticalFabVisibility
    }

    // ---------------------------------- //

    protected fun setBuyCategoryList(async: Boolean, value: List<Any>) {
        // The element type is Any, so the list can mix item kinds and observers must check each
        // item's type before using it.
        if (async) buyCategoryList.postValue(value)
        else buyCategoryList.value = value
    }

    fun getBuyCategoryList(): LiveData<List<Any>> {
        return buyCategoryList
    }

    // ---------------------------------- //

    protected fun setProfileFavouritesListType(async: Boolean, value: ListType?) {
        if (async) profileFavouritesListType.postValue(value)
        else profileFavouritesListType.value = value
    }

    fun getProfileFavouritesListType(): LiveData<ListType> {
        return profileFavouritesListType
    }

    // ---------------------------------- //

    protected fun setTransactionsListPosition(async: Boolean, value: ProfileTransactionNavigation) {
        if (async) transactionsListPosition.postValue(value)
        else transactionsListPosition.value = value
    }

    fun getTransactionsListPosition(): LiveData<ProfileTransactionNavigation> {
        return transactionsListPosition
    }

    // ---------------------------------- //

    protected fun setAnnouncementCategorySelected(async: Boolean, value: Pair<Int, CategoryItem>) {
        // Each set replaces the whole Pair, so both parts reach observers together and neither can
        // be changed alone.
        if (async) announcementCategorySelected.postValue(value)
        else announcementCategorySelected.value = value
    }

    fun getAnnouncementCategorySelected(): LiveData<Pair<Int, CategoryItem>> {
        return announcementCategorySelected
    }

    // ---------------------------------- //

    protected fun setProductOfferCategorySelected(async: Boolean, value: Pair<Int, CategoryItem>) {
        if (async) productOfferCategorySelected.postValue(value)
        else productOfferCategorySelected.value = value
    }

    fun getProductOfferCategorySelected(): LiveData<Pair<Int, CategoryItem>> {
        return productOfferCategorySelected
    }

    // ---------------------------------- //

    protected fun setIsConversationListRefreshing(async: Boolean, ready: Boolean) {
        // Several posts made before the main thread runs keep only the last one. Posting true and
        // then false in quick succession can deliver just false, so observers must not count on
        // seeing every intermediate state of a refreshing flag.
        if (async) isConversationListRefreshing.postValue(ready)
        else isConversationListRefreshing.value = ready
    }

    fun isConversationListRefreshing(): LiveData<Boolean> {
        return isConversationListRefreshing
    }

    // ---------------------------------- //

    protected fun setIsUserProfileRefreshing(async: Boolean, ready: Boolean) {
        // A direct assignment made while a post is still pending is overwritten when the post
        // lands. Posting true and then assigning false on the main thread leaves observers with
        // false followed by true, so one flag should not be driven both ways from different
        // threads.
        if (async) isUserProfileRefreshing.postValue(ready)
        else isUserProfileRefreshing.value = ready
    }

    fun isUserProfileRefreshing(): LiveData<Boolean> {
        return isUserProfileRefreshing
    }

    // ---------------------------------- //

    private fun setSearchText(async: Boolean, value: Pair<Boolean, String?>?) {
        if (async) searchText.postValue(value)
        else searchText.value = value
    }

    fun getSearchText(): LiveData<Pair<Boolean, String?>> {
        return searchText
    }

    // ---------------------------------- //

    protected fun setSearchClearIconVisibility(async: Boolean, ready: Boolean) {
        if (async) searchClearIconVisibility.postValue(ready)
        else searchClearIconVisibility.value = ready
    }

    fun getSearchClearIconVisibility(): LiveData<Boolean> {
        return searchClearIconVisibility
    }

    // ---------------------------------- //

    protected fun setIsFavouritesLisUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) isFavouritesLisUserInteractionEnabled.postValue(ready)
        else isFavouritesLisUserInteractionEnabled.value = ready
    }

    fun isFavouritesListUserInteractionEnabled(): LiveData<Boolean> {
        return isFavouritesLisUserInteractionEnabled
    }

    // ---------------------------------- //

    protected fun setIsTransactionsListUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) isTransactionsLisUserInteractionEnabled.postValue(ready)
        else isTransactionsLisUserInteractionEnabled.value = ready
    }

    fun isTransactionsListUserInteractionEnabled(): LiveData<Boolean> {
        return isTransactionsLisUserInteractionEnabled
    }

    // ---------------------------------- //

    protected fun setIsConversationLisUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) isConversationLisUserInteractionEnabled.postValue(ready)
        else isConversationLisUserInteractionEnabled.value = ready
    }

    fun isConversationLisUserInteractionEnabled(): LiveData<Boolean> {
        return isConversationLisUserInteractionEnabled
    }

    // ---------------------------------- //

    protected fun setIsAnnouncementLisUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) isAnnouncementLisUserInteractionEnabled.postValue(ready)
        else isAnnouncementLisUserInteractionEnabled.value = ready
    }

    fun isAnnouncementLisUserInteractionEnabled(): LiveData<Boolean> {
        return isAnnouncementLisUserInteractionEnabled
    }

    // ---------------------------------- //

    protected fun setIsProductOfferLisUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) isProductOfferLisUserInteractionEnabled.postValue(ready)
        else isProductOfferLisUserInteractionEnabled.value = ready
    }

    fun isProductOfferLisUserInteractionEnabled(): LiveData<Boolean> {
        return isProductOfferLisUserInteractionEnabled
    }

    // ---------------------------------- //

    protected fun setIsFavouritesListRefreshing(async: Boolean, ready: Boolean) {
        if (async) isFavouritesListRefreshing.postValue(ready)
        else isFavouritesListRefreshing.value = ready
    }

    fun isFavouritesListRefreshing(): LiveData<Boolean> {
        return isFavouritesListRefreshing
    }

    // ---------------------------------- //

    protected fun setIsAnnouncementListRefreshing(async: Boolean, ready: Boolean) {
        if (async) isAnnouncementListRefreshing.postValue(ready)
        else isAnnouncementListRefreshing.value = ready
    }

    fun isAnnouncementListRefreshing(): LiveData<Boolean> {
        return isAnnouncementListRefreshing
    }

    // ---------------------------------- //

    protected fun setIsBuyCategoryListRefreshing(async: Boolean, ready: Boolean) {
        if (async) isBuyCategoryListRefreshing.postValue(ready)
        else isBuyCategoryListRefreshing.value = ready
    }

    fun isBuyCategoryListRefreshing(): LiveData<Boolean> {
        return isBuyCategoryListRefreshing
    }

    // ---------------------------------- //

    protected fun setIsBuyListUserInteractionEnabled(async: Boolean, ready: Boolean) {
        if (async) isBuyLisUserInteractionEnabled.postValue(ready)
        else isBuyLisUserInteractionEnabled.value = ready
    }

    fun isBuyLisUserInteractionEnabled(): LiveData<Boolean> {
        return isBuyLisUserInteractionEnabled
    }

    // ---------------------------------- //

    protected fun setIsProductOfferListRefreshing(async: Boolean, ready: Boolean) {
        if (async) isProductOfferListRefreshing.postValue(ready)
        else isProductOfferListRefreshing.value = ready
    }

    fun isProductOfferListRefreshing(): LiveData<Boolean> {
        return isProductOfferListRefreshing
    }

    // ---------------------------------- //

    protected fun setAnnouncementListEmpty(async: Boolean, value: Boolean) {
        if (async) isAnnouncementListEmpty.postValue(value)
        else isAnnouncementListEmpty.value = value
    }

    fun isAnnouncementListEmpty(): LiveData<Boolean> {
        return isAnnouncementListEmpty
    }

    // ---------------------------------- //

    protected fun setStartProductOfferListEmpty(async: Boolean, value: Boolean) {
        if (async) isProductOfferListEmpty.postValue(value)
        else isProductOfferListEmpty.value = value
    }

    fun isProductOfferListEmpty(): LiveData<Boolean> {
        return isProductOfferListEmpty
    }

    // ---------------------------------- //

    protected fun setTransactionsProductListEmpty(async: Boolean, value: Boolean) {
        if (async) isTransactionsProductListEmpty.postValue(value)
        else isTransactionsProductListEmpty.value = value
    }

    fun isTransactionsProductListEmpty(): LiveData<Boolean> {
        return isTransactionsProductListEmpty
    }

    // ---------------------------------- //

    protected fun setTransactionsProductBoughtListEmpty(async: Boolean, value: Boolean) {
        if (async) isTransactionsProductBoughtListEmpty.postValue(value)
        else isTransactionsProductBoughtListEmpty.value = value
    }

    fun isTransactionsProductBoughtListEmpty(): LiveData<Boolean> {
        return isTransactionsProductBoughtListEmpty
    }

    // ---------------------------------- //

    protected fun setTransactionsAnnouncementListEmpty(async: Boolean, value: Boolean) {
        if (async) isTransactionsAnnouncementListEmpty.postValue(value)
        else isTransactionsAnnouncementListEmpty.value = value
    }

    fun isTransactionsAnnouncementListEmpty(): LiveData<Boolean> {
        return isTransactionsAnnouncementListEmpty
    }

    // ---------------------------------- //

    protected fun setTransactionsListRefreshing(async: Boolean, value: Boolean) {
        if (async) isTransactionsListRefreshing.postValue(value)
        else isTransactionsListRefreshing.value = value
    }

    fun isTransactionsListRefreshing(): LiveData<Boolean> {
        return isTransactionsListRefreshing
    }

    // ---------------------------------- //

    protected fun setTransactionsCount(async: Boolean, value: Triple<Int, Int, Int>) {
        // Each set replaces the whole Triple. To change one count, pass a new Triple with the
        // other two copied from the current value. With async set, the current value may not yet
        // include a pending post, so a count copied from it can be stale.
        if (async) transactionsCount.postValue(value)
        else transactionsCount.value = value
    }

    fun getTransactionsCount(): LiveData<Triple<Int, Int, Int>> {
        return transactionsCount
    }

    // ---------------------------------- //

    protected fun setAnnouncementFavouritesCount(async: Boolean, value: Int) {
        if (async) announcementFavouritesCount.postValue(value)
        else announcementFavouritesCount.value = value
    }

    fun getAnnouncementFavouritesCount(): LiveData<Int> {
        return announcementFavouritesCount
    }

    // ---------------------------------- //

    protected fun setProductOfferFavouritesCount(async: Boolean, value: Int) {
        if (async) productOfferFavouritesCount.postValue(value)
        else productOfferFavouritesCount.value = value
    }

    fun getProductOfferFavouritesCount(): LiveData<Int> {
        return productOfferFavouritesCount
    }

    // ---------------------------------- //

    protected fun setFavouriteListEmpty(async: Boolean, value: Boolean) {
        if (async) isFavouriteListEmpty.postValue(value)
        else isFavouriteListEmpty.value = value
    }

    fun isFavouriteListEmpty(): LiveData<Boolean> {
        return isFavouriteListEmpty
    }

    // ---------------------------------- //

    protected fun setConversationListUnreadCount(async: Boolean, value: Int?) {
        // The parameter is nullable while the LiveData is typed Int, so observers of the unread
        // count can receive null and must handle it.
        if (async) conversationListUnreadCount.postValue(value)
        else conversationListUnreadCount.value = value
    }

    fun getConversationListUnreadCount(): LiveData<Int> {
        return conversationListUnreadCount
    }

    // ---------------------------------- //

    protected fun setConversationListEmpty(async: Boolean, value: Boolean) {
        if (async) isConversationListEmpty.postValue(value)
        else isConversationListEmpty.value = value
    }

    fun isConversationListEmpty(): LiveData<Boolean> {
        return isConversationListEmpty
    }

    // ---------------------------------- //

    protected fun setAnnouncementList(async: Boolean, value: List<Any>) {
        if (async) announcementList.postValue(value)
        else announcementList.value = value
    }

    fun getAnnouncementList(): LiveData<List<Any>> {
        return announcementList
    }

    // ---------------------------------- //

    protected fun setTransactionProductOfferList(async: Boolean, value: List<ProductOffer>) {
        if (async) productOfferUserList.postValue(value)
        else productOfferUserList.value = value
    }

    fun getTransactionProductOfferList(): LiveData<List<ProductOffer>> {
        return productOfferUserList
    }

    // ---------------------------------- //

    protected fun setTransactionProductOfferBoughtList(async: Boolean, value: List<ProductOffer>) {
        if (async) productOfferBoughtList.postValue(value)
        else productOfferBoughtList.value = value
    }

    fun getTransactionProductOfferBoughtList(): LiveData<List<ProductOffer>> {
        return productOfferBoughtList
    }

    // ---------------------------------- //

    protected fun setProductOfferList(async: Boolean, value: List<Any>) {
        // Setting the same list again still notifies observers, since LiveData does not compare
        // old and new values. Changing the list's contents after passing it here sends no
        // notification.
        if (async) productOfferList.postValue(value)
        else productOfferList.value = value
    }

    fun getProductOfferList(): LiveData<List<Any>> {
        return productOfferList
    }

    // ---------------------------------- //

    protected fun setTransactionAnnouncementList(async: Boolean, value: List<AnnouncementItem>) {
        if (async) transactionAnnouncementUserList.postValue(value)
        else transactionAnnouncementUserList.value = value
    }

    fun getTransactionAnnouncementList(): LiveData<List<AnnouncementItem>> {
        return transactionAnnouncementUserList
    }

    // ---------------------------------- //

    protected fun setAnnouncementFavouriteList(async: Boolean, value: List<AnnouncementItem>) {
        if (async) announcementFavouriteList.postValue(value)
        else announcementFavouriteList.value = value
    }

    fun getAnnouncementFavouriteList(): LiveData<List<AnnouncementItem>> {
        return announcementFavouriteList
    }

    // ---------------------------------- //

    protected fun setProductOfferFavouriteList(async: Boolean, value: List<ProductOffer>) {
        if (async) productOfferFavouriteList.postValue(value)
        else productOfferFavouriteList.value = value
    }

    fun getProductOfferFavouriteList(): LiveData<List<ProductOffer>> {
        return productOfferFavouriteList
    }

    // ---------------------------------- //

    protected fun setAnnouncementCategoryList(async: Boolean, value: List<Any>) {
        if (async) announcementCategoryList.postValue(value)
        else announcementCategoryList.value = value
    }

    fun getAnnouncementCategoryList(): LiveData<List<Any>> {
        return announcementCategoryList
    }
}
