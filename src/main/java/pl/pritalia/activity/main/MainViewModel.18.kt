package pl.pritalia.activity.main

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.activity.search.results.SearchResultsActivity
import pl.pritalia.data.constants.CategoryDirection
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.util.view.SnackBarMessage

/**
 * Handles dropdown status selection, vertical category navigation and the start of the search
 * results screen for the main screen.
 */
class MainViewModel() : BaseViewModel() {

    private var buyCategoryListJob: Job? = null

    private var buyCategorySelectedJob: Job? = null

    fun onTransactionAnnouncementIsPublishedStatusSelected(position: Int) {
        Log.d("MainViewModel", "[onTransactionProductOfferStatusSelected] position -> $position")

        // A position outside the dropdown list passes null instead of throwing.
        onTransactionAnnouncementIsPublishedStatusSelected(
            getTransactionAnnouncementDropdownSalesStatusList().value?.getOrNull(position)
        )
    }

    fun onTransactionProductOfferSalesStatusSelected(dropdownTitle: String?) {

        // Before any selection exists, the current status counts as SOLD, so picking SOLD first
        // does not count as a change.
        val currentStatus: ProductOfferStatus =
            getTransactionProductOfferSalesSelectedStatus().value?.second ?: ProductOfferStatus.SOLD
        val newStatus: ProductOfferStatus = getProductStatusFromDropdownTitle(dropdownTitle)

        Log.d(
            "MainViewModel",
            "[onTransactionProductOfferSalesStatusSelected] dropdownTitle -> $dropdownTitle / currentStatus -> $currentStatus / newStatus -> $newStatus"
        )

        setTransactionProductOfferSalesSelectedStatus(
            false, Pair(dropdownTitle, newStatus)
        )

        // The list is fetched again only when the status actually changed. The profile is
        // refreshed on every selection.
        fetchOrGetTransactionUserList(currentStatus != newStatus)
        fetchOrGetUserProfile(true, true)
    }

    fun onTransactionProductOfferPurchasesStatusSelected(position: Int) {
        Log.d("MainViewModel", "[onTransactionProductOfferStatusSelected] position -> $position")

        // A position outside the list passes null, which maps to PUBLISHED.
        onTransactionProductOfferPurchasesStatusSelected(
            getTransactionProductOfferDropdownSalesStatusList().value?.getOrNull(position)
        )
    }

    fun onTransactionProductOfferPurchasesStatusSelected(dropdownTitle: String?) {

        val currentStatus: ProductOfferStatus =
            getTransactionProductOfferPurchasesSelectedStatus().value?.second ?: ProductOfferStatus.SOLD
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

    private fun getAnnouncementStatusFromDropdownTitle(dropdownTitle: String?): Boolean {
        return dropdownTitle.equals(getTransactionAnnouncementPublished(), ignoreCase = true)
                || dropdownTitle?.contains(getTransactionProductStatusPublished(), ignoreCase = true) == true
                || (!dropdownTitle.equals(getTransactionAnnouncementNotPublished(), ignoreCase = true)
                && dropdownTitle?.contains(getTransactionProductStatusSold(), ignoreCase = true) != true)
    }

    /**
     * The first match wins, and both exact and substring matches count, so a title containing the
     * published text maps to PUBLISHED even if it also contains other status text. Both sold and
     * paid titles map to SOLD. A null or unmatched title falls back to PUBLISHED.
     */
    private fun getProductStatusFromDropdownTitle(dropdownTitle: String?): ProductOfferStatus {
        return if (dropdownTitle?.equals(getTransactionProductStatusPublished(), ignoreCase = true) == true
            || dropdownTitle?.contains(getTransactionProductStatusPublished(), ignoreCase = true) == true) {
            ProductOfferStatus.PUBLISHED

        } else if (dropdownTitle?.equals(getTransactionProductStatusSold(), ignoreCase = true) == true
            || dropdownTitle?.contains(getTransactionProductStatusSold(), ignoreCase = true) == true) {
            ProductOfferStatus.SOLD

        } else if (dropdownTitle?.equals(getTransactionProductStatusInactive(), ignoreCase = true) == true
            || dropdownTitle?.contains(getTransactionProductStatusInactive(), ignoreCase = true) == true) {
            ProductOfferStatus.SUSPENDED

        } else if (dropdownTitle?.equals(getTransactionProductStatusNotPaid(), ignoreCase = true) == true
            || dropdownTitle?.contains(getTransactionProductStatusNotPaid(), ignoreCase = true) == true) {
            ProductOfferStatus.RESERVED

        } else if (dropdownTitle?.equals(getTransactionProductStatusPaid(), ignoreCase = true) == true
            || dropdownTitle?.contains(getTransactionProductStatusPaid(), ignoreCase = true) == true) {
            ProductOfferStatus.SOLD

        } else if (dropdownTitle?.equals(getTransactionProductStatusWithdrawn(), ignoreCase = true) == true
            || dropdownTitle?.contains(getTransactionProductStatusWithdrawn(), ignoreCase = true) == true)
            ProductOfferStatus.WITHDRAWN

        else
            ProductOfferStatus.PUBLISHED
    }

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

    private fun displaySearchVerticalCategoryList(
        type: CategoryType,
        direction: CategoryDirection,
        selectedCategory: CategoryItem,
        showAllCategoryEnabled: Boolean
    ) {
        // cancels the previous request so only the newest one completes
        buyCategoryListJob?.cancel("new request")
        // Replaces the cancelled job, so only the newest category request updates the lists.
        buyCategoryListJob = viewModelScope.launch(Dispatchers.IO) {
            // freezes the UI while the operations below run
            setUserInteractionEnabled(true, false)
            // points out if a new Activity has to be opened
            val shouldOpenSearchFilterActivity =
                productOfferRepository.shouldOpenSearchResultsActivityForDirection(
                    type, direction, selectedCategory
                )
            Log.d("categoryDirectionNavigation", "shouldOpenSearchFilterActivity -> $shouldOpenSearchFilterActivity")
            // When the repository asks for the results screen, the list is not loaded or changed.
            if (shouldOpenSearchFilterActivity) {
                openSearchResultsActivity(
                    type,
                    selectedCategory
                )
                setUserInteractionEnabled(true, true)
                // The reference is cleared on this early exit too, so a finished job is never left
                // stored.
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
                // Every type other than PRODUCT updates the announcement state.
                if (type == CategoryType.PRODUCT) {
                    setBuySearchVerticalCategorySelected(false, selectedCategory)
                    setBuySearchVerticalCategoryList(false, resultList)
                } else {
                    setAnnouncementSearchVerticalCategorySelected(false, selectedCategory)
                    setAnnouncementSearchVerticalCategoryList(false, resultList)
                }
            }
            Log.d("categoryDirectionNavigation", "resultList -> ${resultList.size}")
            // unfreezes the UI again after all inner operations are finished
            setUserInteractionEnabled(true, true)
            buyCategoryListJob = null
        }
    }

    fun onSearchVerticalCategorySelectedClicked(type: CategoryType) {
        // ignores the click if another coroutine is already in progress
        if (buyCategorySelectedJob != null)
            return

        buyCategorySelectedJob = viewModelScope.launch(Dispatchers.Default) {
            // freezes the UI while the operations below run
            setUserInteractionEnabled(true, false)
            val category: CategoryItem? =
                if (type == CategoryType.PRODUCT)
                    getBuySearchVerticalCategorySelected().value
                else
                    getAnnouncementSearchVerticalCategorySelected().value
            // With no category selected, a null parentId is passed to the repository.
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

    fun openSearchResultsActivity(
        categoryType: CategoryType,
        selectedCategory: CategoryItem?
    ) {
        Log.d("MainViewModel", "[categoryDirectionNavigation] [openSearchResultsActivity] categoryType -> $categoryType / selectedCategory -> $selectedCategory")
        val bundle = Bundle()
        bundle.putSerializable(Extras.TYPE, categoryType)

        // The category extra is set only when a category exists, so the results screen gets just
        // the type otherwise.
        if (selectedCategory != null)
            bundle.putSerializable(Extras.CATEGORY, selectedCategory)

        // An empty triple is posted before the real one, so each call emits a new value instead of
        // repeating the previous request.
        setActivityToStart(
            true,
            Triple(null, null, null)
        )
        setActivityToStart(
            true,
            Triple(SearchResultsActivity::class.java, bundle, RequestCode.FILTER)
        )
    }

    fun onShowAllVerticalCategoryClicked(categoryType: CategoryType) {
        openSearchResultsActivity(
            categoryType,
            if (categoryType == CategoryType.PRODUCT)
                getBuySearchVerticalCategorySelected().value
            else
                getAnnouncementSearchVerticalCategorySelected().value
        )
    }

    fun onMoveToUserProfileDecision(moveToProfile: Boolean) {
        // The snackbar, dialog message, message and error are cleared before the decision is
        // applied, so none of them shows up again afterwards.
        setSnackbarMessage(false, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        setUserProfileBuyNowRequiredInformationMissingDialogMessage(false, null)

        setMessage(false, null)
        setError(false, null)

        moveToUserProfileIfRequired(true, moveToProfile)
    }
}
