/*
 * Drives a category picker that browses a category tree one level at a time through
 * productOfferRepository, either publishing the next level or finishing with the chosen category.
 * init loads the top level for the Intent's type; tapping a row goes down a level, and the
 * selected-category action goes up to the parent. Coroutines on Dispatchers.Default post their
 * results to three LiveData fields. Two job fields keep loads in order: a new list load cancels
 * the previous one, then waits until any pending parent lookup clears categorySelectedJob.
 */
package pl.pritalia.activity.pickCategory

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.CategoryDirection
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.CategoryItem

class PickCategoryViewModel(
    application: Application,
    data: Intent?
) : BaseViewModel(application, data) {

    /**
     * Keeps the last tapped row position under the SCROLL key for receiveScrollState.
     */
    private val savedStateHandle = SavedStateHandle()
    private val pickCategoryText by lazy {
        application.getString(R.string.pick_category_title)
    }
    private val pickedText by lazy {
        application.getString(R.string.picked_title)
    }

    /**
     * Each is non-null while its coroutine runs, and each coroutine sets its own field back to
     * null at the end of its block.
     */
    private var categoryListJob: Job? = null
    private var categorySelectedJob: Job? = null

    private val categoryListData = MutableLiveData<List<Any>>(emptyList())
    private val categorySelectedData = MutableLiveData<CategoryItem?>(null)
    private val fabVisibilityData = MutableLiveData(false)

    /**
     * Falls back to CategoryType.PRODUCT when the extra is absent or is not a CategoryType, so a
     * null Intent still gives a usable type.
     */
    private val type by lazy {
        val intentType = data?.getSerializableExtra(Extras.TYPE) as? CategoryType
        intentType ?: CategoryType.PRODUCT
    }

    private val enableShowAll by lazy {
        data?.getBooleanExtra(Extras.ENABLE_SHOW_ALL, false) ?: false
    }

    companion object {
        private const val SCROLL = "SCROLL"

        const val TAG = "PickCategoryViewModel"
    }

    init {
        Log.d(TAG, "[onActivityResult] type -> $type")
        setTitle(false, pickCategoryText)
        displaySearchVerticalCategoryList(type, CategoryDirection.UP, null, enableShowAll)
    }

    override fun onCleared() {
        super.onCleared()

        categoryListJob?.cancel("new request")
        categoryListJob = null

        categorySelectedJob?.cancel("new request")
        categorySelectedJob = null
    }

    fun receiveScrollState() : Int {
        return savedStateHandle.get<Int?>(SCROLL) ?: 0
    }

    protected fun setFabVisibility(async: Boolean, value: Boolean) {
        // postValue may be called from any thread and delivers on the main thread later, while
        // direct assignment must run on the main thread and updates at once; the coroutines below
        // use the posting form.
        if (async)
            fabVisibilityData.postValue(value)
        else
            fabVisibilityData.value = value
    }

    val fabVisibility: LiveData<Boolean>
        get() {
            return fabVisibilityData
        }

    protected fun setCategorySelected(async: Boolean, value: CategoryItem?) {
        if (async)
            categorySelectedData.postValue(value)
        else
            categorySelectedData.value = value
    }

    val categorySelected: LiveData<CategoryItem?>
        get() {
            return categorySelectedData
        }

    protected fun setCategoryList(async: Boolean, value: List<Any>) {
        if (async)
            categoryListData.postValue(value)
        else
            categoryListData.value = value
    }

    val categoryList: LiveData<List<Any>>
        get() {
            return categoryListData
        }

    fun onSearchVerticalCategorySelected(
        position: Int,        type: CategoryType,
        category: CategoryItem
    ) {
        // Stores the tapped position for receiveScrollState, then loads the level below the tapped
        // category.
        savedStateHandle[SCROLL] = position
        displaySearchVerticalCategoryList(type, CategoryDirection.DOWN, category, enableShowAll)
    }

    private fun displaySearchVerticalCategoryList(
        type: CategoryType,
        direction: CategoryDirection,
        selectedCategory: CategoryItem?,
        showAllCategoryEnabled: Boolean
    ) {
        categoryListJob?.cancel("new request")
        categoryListJob = viewModelScope.launch(Dispatchers.Default) {
            setUserInteractionEnabled(true, false)

            // Wait until a pending parent category lookup has finished
            while (categorySelectedJob != null)
                delay(1)

            // When the repository reports that this direction ends browsing, the screen finishes
            // with selectedCategory instead of showing another level.
            val categoryNavigation = productOfferRepository.shouldOpenSearchResultsActivityForDirection(type, direction, selectedCategory)
            Log.d("categoryDirectionNavigation", "shouldOpenSearchFilterActivity -> $categoryNavigation")

            if (categoryNavigation) {
                finishWithSelectedCategory(type, selectedCategory)
            } else {
                val result = productOfferRepository.getCategoryListForDirection(type, direction, selectedCategory, showAllCategoryEnabled)
                setCategorySelected(true, selectedCategory)
                setCategoryList(true, result)
                Log.d("categoryDirectionNavigation", "resultList -> ${result.size}")
            }

            setUserInteractionEnabled(true, true)
            // Reached only when the block completes; a cancelled load leaves the field for the
            // next request to overwrite.
            categoryListJob = null
        }
    }

    private fun finishWithSelectedCategory(categoryType: CategoryType, selectedCategory: CategoryItem?) {
        // Two results go out in order: a Triple of nulls first, then RESULT_OK with an Intent
        // holding the type under Extras.TYPE and the category, possibly null, under Extras.OBJECT.
        setFinishRequested(true, Triple(null, null, null))
        val resultIntent = Intent()
        resultIntent.putExtra(Extras.TYPE, categoryType)
        resultIntent.putExtra(Extras.OBJECT, selectedCategory)
        setFinishRequested(true, Triple(Activity.RESULT_OK, resultIntent, false))
    }

    fun onAcceptClicked() {
        // Uses the current selection, which is null if no row has been tapped yet.
        finishWithSelectedCategory(type, categorySelected.value)
    }

    fun onSearchVerticalCategorySelectedClicked(type: CategoryType) {
        // Ignores repeated taps while a parent lookup is still running.
        if (categorySelectedJob != null)
            return

        categorySelectedJob = viewModelScope.launch(Dispatchers.Default) {
            setUserInteractionEnabled(true, false)

            val lastCategorySelected = categorySelected.value
            val categoryParent = productOfferRepository.getParentCategory(type, lastCategorySelected?.parentId)

            // Re-sets the selection synchronously on the main thread before the upward load
            // starts.
            withContext(Dispatchers.Main.immediate) {
                setCategorySelected(false, lastCategorySelected)
            }

            // The load launched here waits in its polling loop until this coroutine sets
            // categorySelectedJob back to null below, so the parent level is published only after
            // this job ends.
            displaySearchVerticalCategoryList(type, CategoryDirection.UP, categoryParent, enableShowAll)
            setUserInteractionEnabled(true, true)

            categorySelectedJob = null
        }
    }
}
