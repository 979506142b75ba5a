package pl.pritalia.activity.main

import android.util.Log
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.MainBottomNavigation
import pl.pritalia.data.constants.ProfileNavigation
import pl.pritalia.data.constants.ProfileTransactionNavigation
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ConversationItem
import pl.pritalia.data.model.PageItem
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.User
import pl.pritalia.util.tuple.Quadruple

class MainViewModel : BaseViewModel() {

    private var userInfo: User? = null

    fun onProductOfferCreateEditClicked(
        id: Long?
    ) = itemCreateOrEditClicked(itemType = CategoryType.PRODUCT, itemId = id)

    fun onAnnouncementCreateEditClicked(
        id: Long?
    ) = itemCreateOrEditClicked(itemType = CategoryType.ANNOUNCEMENT, itemId = id)

    private fun updateOrRemoveProductOfferItemOnLists(
        async: Boolean,
        change: ChangeType,
        product: ProductOffer
    ) {
        // Positions are read from the current LiveData values, and the copies below are taken from
        // the same values. An index is only reused after getOrNull confirms that slot still
        // exists.
        val positionDetails = getProductOfferPosition(product.id)

        val position = positionDetails.first
        val positionFavourites = positionDetails.second
        val positionTransactions = positionDetails.third
        val positionTransactionsBought = positionDetails.fourth

        Log.d("MainViewModel", "[updateOrRemoveProductOfferItemOnLists] positionDetails -> $positionDetails")
        Log.d("MainViewModel", "[updateOrRemoveProductOfferItemOnLists] position -> $position")
        Log.d("MainViewModel", "[updateOrRemoveProductOfferItemOnLists] positionTransactions -> $positionTransactions")

        // Working on copies leaves the lists held by LiveData untouched until the setters publish
        // the result. A null value becomes an empty list.
        val currentList = productOfferList.value?.toMutableList() ?: mutableListOf()
        val transactionsList = transactionProductOfferList.value?.toMutableList() ?: mutableListOf()
        val transactionsBoughtList = transactionProductOfferBoughtList.value?.toMutableList() ?: mutableListOf()
        val favouritesList = productOfferFavouriteList.value?.toMutableList() ?: mutableListOf()

        // Favourites follow product.favourite for every change type, before the main switch. A
        // favourite offer not yet listed is appended, an unfavourited one is dropped, and the
        // filter when publishing removes any remaining entry whose flag is false.
        if (positionFavourites >= 0 && favouritesList.getOrNull(positionFavourites) != null) {
            if (product.favourite) favouritesList[positionFavourites] = product
            else favouritesList.removeAt(positionFavourites)
        } else {
            if (product.favourite) favouritesList.add(product)
        }

        when (change) {
            ChangeType.UPDATE -> {
                // The main list holds mixed item types, so the slot is replaced only if it still
                // holds a ProductOffer.
                if (position >= 0 && currentList.getOrNull(position) is ProductOffer) currentList[position] = product
                if (positionTransactions >= 0 && transactionsList.getOrNull(positionTransactions) != null) {
                    transactionsList[positionTransactions] = product
                }
                if (positionTransactionsBought >= 0 && transactionsBoughtList.getOrNull(positionTransactionsBought) != null) {
                    transactionsBoughtList[positionTransactionsBought] = product
                }
            }

            ChangeType.REMOVE -> {
                // Removal matches by id rather than by position, so every copy of the offer goes,
                // including duplicates.
                currentList.removeIf { it is ProductOffer && it.id == product.id }
                transactionsList.removeIf { it.id == product.id }
                transactionsBoughtList.removeIf { it.id == product.id }
            }

            // Inserts leave the main and transaction lists untouched; only the favourites sync
            // above applies.
            ChangeType.INSERT -> {}
        }

        setProductOfferList(async, currentList)
        setProductOfferFavouriteList(async, favouritesList.filter { it.favourite })
        setTransactionProductOfferList(async, transactionsList)
        setTransactionProductOfferBoughtList(async, transactionsBoughtList)

        // Runs after the lists are set so the empty flag and counters reflect the new contents.
        manageTransactionListEmptyState(async)
        manageTransactionsCountIndicatorState(async)
    }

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

        // Unlike offers, announcement favourites are only touched on REMOVE and UPDATE, so a newly
        // favourited announcement is never appended here.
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

            ChangeType.INSERT -> {}
        }

        setAnnouncementList(async, currentList)
        setAnnouncementFavouriteList(async, favouritesList.filter { it.favourite })
        setTransactionAnnouncementList(async, userList)
    }

    /**
     * Returns -1 both when searchList is null and when no matching offer is found.
     */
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

    /**
     * Returns null rather than -1 when the conversation is absent, which updateConversationOnList
     * treats as an insert.
     */
    private fun getConversationPosition(id: Long) = conversationList.value?.indexOfFirst { it.id == id }?.takeIf { it >= 0 }
    private fun getConversationPosition(conversation: ConversationItem) = getConversationPosition(conversation.id)

    private fun updateConversationOnList(
        async: Boolean,
        conversation: ConversationItem
    ) {
        val pos = getConversationPosition(conversation)
        val currentList = conversationList.value?.toMutableList()?: mutableListOf()
        // An unknown conversation is appended and then placed by the sort below.
        if (pos == null) currentList.add(conversation)
        else if (pos >= 0 && currentList.getOrNull(pos) != null)
            currentList[pos] = conversation

        // Ascending order, oldest lastUpdated first, with id breaking ties. Two conversations both
        // updated at 100, with ids 7 and 3, end up ordered 3 then 7.
        currentList.sortWith(compareBy<ConversationItem> { it.lastUpdated }.thenBy { it.id })

        setConversationList(async, currentList)
    }

    fun onMainLoadMoreItems() {
        // With no fragment position recorded, START is assumed.
        when (currentFragmentPosition.value?: MainBottomNavigation.START) {
            MainBottomNavigation.START -> {
                Log.d(PageItem.TAG, "[onMainLoadMoreItems] [fetchOrGetStartProductOfferList] buy")
                fetchOrGetStartProductOfferList(false)
            }
            MainBottomNavigation.PROFILE -> {
                // This fetch runs for every profile tab, including PROFILE.
                fetchOrGetTransactionUserList(false)
                when (currentFragmentProfilePosition.value?: ProfileNavigation.PROFILE) {
                    ProfileNavigation.PROFILE -> {}
                    ProfileNavigation.TRANSACTIONS -> {
                        fetchOrGetTransactionUserList(false)
                    }
                    ProfileNavigation.FAVOURITES -> {
                        fetchOrGetFavouritesList(false)
                    }
                }
            }
            else -> {}
        }
    }

    private fun manageTransactionListEmptyState(async: Boolean) {
        // Only the currently selected transaction tab is checked and flagged; the other tabs keep
        // their previous empty flags. With no selection it falls back to SALES.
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
     * Each count falls back to 0 when userInfo or that count is null.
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

    fun onTransactionAnnouncementIsPublishedStatusSelected(dropdownTitle: String) {
        // The previous status is read before the new selection is stored, so the refetch below
        // gets true only when the status actually changes.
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
}
