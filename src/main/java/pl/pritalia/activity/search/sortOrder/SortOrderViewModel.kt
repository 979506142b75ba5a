/*
 * Keeps the chosen sort order for a search screen and exposes it as LiveData. It starts from the
 * order passed in the launching Intent, or the default if there is none. A tapped option title is
 * mapped to a field and direction pair. On accept or back, the order is returned in a result
 * Intent. That result is marked OK only when the type and order text differ from their starting
 * values.
 */
package pl.pritalia.activity.search.sortOrder

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import pl.pritalia.R
import pl.pritalia.activity.base.SearchBaseViewModel
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.util.Base.Base

class SortOrderViewModel(application: Application, data: Intent?) :
    SearchBaseViewModel(application, data) {

    /**
     * These localized titles are the keys that onSelected compares against, so they must match the
     * labels the view shows.
     */
    private val sortTitle: String by lazy { application.getString(R.string.sort_title) }
    private val sortByPriceAscendingTitle: String by lazy {
        application.getString(R.string.sort_order_price_ascending)
    }
    private val sortByPriceDescendingTitle: String by lazy {
        application.getString(R.string.sort_order_price_descending)
    }
    private val sortByDateAscendingTitle: String by lazy {
        application.getString(R.string.sort_order_price_date_ascending)
    }
    private val sortByDateDescendingTitle: String by lazy {
        application.getString(R.string.sort_order_price_date_descending)
    }

    private var sortOrder: SortOrderItem
    private val mutableSelectedSortOrder: MutableLiveData<SortOrderItem>
    private val mutableSortType: MutableLiveData<CategoryType>

    /**
     * This is the hash of the type and order text taken at construction, and later states are
     * compared to it.
     */
    private val startChangesValue: Int

    // -------------------------------------------------------------------------------------------
    // Getters/Setters
    // -------------------------------------------------------------------------------------------
    fun getAnyChanges(): Boolean {
        // The comparison uses current state, not the history of changes. Picking another order and
        // then the first one again gives the same text, so this reports false.
        return (startChangesValue != ("" + type + sortOrder + "$").hashCode())
    }

    private fun setSortType(async: Boolean, value: CategoryType?) {
        if (async) {
            mutableSortType.postValue(value)
        } else {
            mutableSortType.value = value
        }
    }

    /**
     * Callers get the read-only view of the state, so only this class can change it.
     */
    fun getSortType() = mutableSortType as LiveData<CategoryType>

    private fun setSelectedSortOrder(async: Boolean, value: SortOrderItem?) {
        if (async) {
            mutableSelectedSortOrder.postValue(value)
        } else {
            mutableSelectedSortOrder.value = value
        }
    }

    fun getSelectedSortOrder() = mutableSelectedSortOrder as LiveData<SortOrderItem>

    // -------------------------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------------------------
    fun onSelected(title: String?) {
        if (Base.isNull(title)) {
            return
        }

        // Titles are matched without regard to case. Any title that matches none of the four
        // options falls back to defaultSortOrder.
        val sortOrderItem = if (title.equals(sortByPriceAscendingTitle, true)) {
            SortOrderItem(OrderBy.PRICE, OrderDirection.ASCENDING)
        } else if (title.equals(sortByPriceDescendingTitle, true)) {
            SortOrderItem(OrderBy.PRICE, OrderDirection.DESCENDING)
        } else if (title.equals(sortByDateAscendingTitle, true)) {
            SortOrderItem(OrderBy.CREATED_AT, OrderDirection.ASCENDING)
        } else if (title.equals(sortByDateDescendingTitle, true)) {
            SortOrderItem(OrderBy.CREATED_AT, OrderDirection.DESCENDING)
        } else {
            defaultSortOrder
        }
        // Only the field and direction are compared here. Re-selecting the current option returns
        // early and does not post again to observers.
        if ((sortOrderItem.by == sortOrder.by) && (sortOrderItem.direction == sortOrder.direction)) {
            return
        }
        sortOrder = sortOrderItem

        // postValue delivers the new order on the main thread later, so observers see it after
        // this call returns.
        setSelectedSortOrder(true, sortOrder)
    }

    fun onBackPressed() {
        // Back behaves like accept, so the selected order is still returned instead of being
        // discarded.
        onAcceptClicked()
    }

    fun onAcceptClicked() {
        val intent = Intent()
        intent.putExtra(Extras.SORT_ORDER, sortOrder)
        // The Intent always carries the current order, even when the result code is
        // RESULT_CANCELED.
        setFinishRequested(false, Triple(if (getAnyChanges()) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent, false))
    }

    // -------------------------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------------------------
    init {
        // The safe cast yields null when the extra is missing or has another type, and the default
        // order is then used.
        val intentSortOrder = data?.getSerializableExtra(Extras.SORT_ORDER) as? SortOrderItem
        sortOrder = intentSortOrder ?: defaultSortOrder
        mutableSelectedSortOrder = MutableLiveData(sortOrder)
        mutableSortType = MutableLiveData(type)
        // This must run after sortOrder is assigned, because it records the starting state that
        // getAnyChanges compares against.
        startChangesValue = ("" + type + sortOrder + "$").hashCode()

        setTitle(true, sortTitle)
    }

    override fun onCleared() {
        super.onCleared()
    }

    companion object {
        const val TAG = "SortOrderViewModel"
    }
}
