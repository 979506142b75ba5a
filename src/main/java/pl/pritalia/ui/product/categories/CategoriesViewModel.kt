/*
 * Runs a category browser that drills down a category tree, one level at a time, and either opens
 * search or hands a chosen category back to the caller. Every user input arrives through
 * onUiAction and is routed to a private handler. Handlers update an immutable view state by
 * copying it into a StateFlow, or they emit one-off navigation events through a channel. Category
 * lists come from use-case flows that are collected in viewModelScope. Each collected list
 * overwrites the shown categories. In pick mode, lists are narrowed to the categories passed in
 * through saved state.
 */
package pl.pritalia.ui.product.categories

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.domain.product.model.Category
import pl.pritalia.domain.product.usecase.categories.GetCategoriesByIdUseCase
import pl.pritalia.domain.product.usecase.categories.GetMainCategoriesUseCase
import pl.pritalia.domain.product.usecase.categories.GetParentCategoryUseCase

@HiltViewModel
class CategoriesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getMainCategoriesUseCase: GetMainCategoriesUseCase,
    private val getCategoriesByIdUseCase: GetCategoriesByIdUseCase,
    private val getParentCategoryUseCase: GetParentCategoryUseCase
): ViewModel() {

    companion object {
        /**
         * Compared with a category's parentId. Backing out of a category whose parent has this id
         * returns to the main list.
         */
        private const val MAIN_CATEGORY_PARENT_ID = 1
    }

    private val mutableViewState = MutableStateFlow(CategoriesViewState())
    val viewState = mutableViewState.asStateFlow()

    /**
     * Buffered, so trySend from plain handlers can queue events while no collector is active.
     * receiveAsFlow delivers each event to one collector only.
     */
    private val mutableNavEvent = Channel<NavEvent>(Channel.BUFFERED)
    val navEvent = mutableNavEvent.receiveAsFlow()

    init {
        // Pick mode is active when the caller passed a non-empty set of categories to choose from
        val args = savedStateHandle.get<PickModeArgs>("PICK_MODE")
        // With no args, pick mode stays off and the filter list stays empty.
        mutableViewState.value = viewState.value.copy(
            isPickMode = args?.categories?.isNotEmpty() ?: false,
            filterCategories = args?.categories ?: emptyList()
        )
        // Loads the top level as soon as the view model is created.
        getMainCategories()
    }

    fun onUiAction(action: UiAction) {
        when(action) {
            UiAction.OnBackClicked -> onBackClicked()
            is UiAction.OnCategoryClicked -> onCategoryClicked(action.category)
            UiAction.OnShowAllClicked -> onShowAllClicked()
            is UiAction.OnSearchPhraseChanged -> onSearchPhraseChanged(action.input)
            UiAction.OnSearchClicked -> onSearchClicked()
        }
    }

    private fun onCategoryClicked(category: Category) {
        when {
            // A category with children opens another level. A leaf ends the selection.
            category.hasChildren -> loadSubcategories(category)
            else -> finishSelecting(category)
        }
    }

    private fun loadSubcategories(category: Category) {
        // parentCategory is set before loading, so back and show-all know which level is open.
        mutableViewState.value = viewState.value.copy(
            parentCategory = category
        )
        getCategoriesById(categoryId = category.id)
    }

    private fun finishSelecting(category: Category) {
        // In pick mode the result goes back to the caller. Otherwise search opens, filtered by the
        // category.
        when (viewState.value.isPickMode) {
            true -> onCategorySelected(category.id, category.name)
            else -> mutableNavEvent.trySend(
                NavEvent.NavigateSearchScreen(
                    categoryId = category.id,
                    name = category.name
                )
            )
        }
    }

    private fun onBackClicked() {
        viewState.value.parentCategory?.let { category ->
            when (category.parentId) {
                MAIN_CATEGORY_PARENT_ID -> {
                    mutableViewState.value = viewState.value.copy(
                        parentCategory = null
                    )
                    getMainCategories()
                }
                else -> {
                    getParentCategory(id = category.parentId)
                    getCategoriesById(categoryId = category.parentId)
                }
            }
        }
    }

    /**
     * Selects the open category itself rather than one of its children. At the top level this does
     * nothing.
     */
    private fun onShowAllClicked() {
        viewState.value.parentCategory?.let { category ->
            when (viewState.value.isPickMode) {
                true -> onCategorySelected(category.id, category.name)
                else -> mutableNavEvent.trySend(
                    NavEvent.NavigateSearchScreen(
                        categoryId = category.id,
                        name = category.name
                    )
                )
            }
        }
    }

    private fun onCategorySelected(categoryId: Int, name: String) {
        mutableNavEvent.trySend(
            NavEvent.NavigateBackWithResult(
                categoryId = categoryId,
                name = name
            )
        )
    }

    private fun onSearchPhraseChanged(input: String) {
        mutableViewState.value = viewState.value.copy(
            phrase = input
        )
    }

    private fun onSearchClicked() {
        // Uses the phrase stored by OnSearchPhraseChanged, which may be empty, and sends it
        // without the category fields.
        val phrase = viewState.value.phrase
        mutableNavEvent.trySend(
            NavEvent.NavigateSearchScreen(
                phrase = phrase
            )
        )
    }

    private fun getMainCategories() {
        getMainCategoriesUseCase()
            .onEach { categories ->
                mutableViewState.value = viewState.value.copy(
                    categories = when (viewState.value.isPickMode) {
                        // Pick mode keeps only the main categories whose id appears in
                        // filterCategories.
                        true -> categories.filter { category ->
                            viewState.value.filterCategories.any { filterCategory -> filterCategory.id == category.id }
                        }
                        else -> categories
                    }
                )
            }
            .launchIn(viewModelScope)
    }

    private fun getCategoriesById(categoryId: Int) {
        getCategoriesByIdUseCase(categoryId)
            .onEach { categories ->
                mutableViewState.value = viewState.value.copy(
                    categories = when (viewState.value.isPickMode) {
                        // An entry must also sit under the opened category. Example: entry {id 12,
                        // parentId 5} shows only when category 5 is opened and 12 is among its
                        // children.
                        true -> categories.filter { category ->
                            viewState.value.filterCategories.any { filterCategory -> filterCategory.id == category.id && filterCategory.parentId == categoryId }
                        }
                        else -> categories
                    }
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns the collection Job, which onBackClicked does not keep.
     */
    private fun getParentCategory(id: Int) = getParentCategoryUseCase(id)
        .onEach { category ->
            mutableViewState.value = viewState.value.copy(
                parentCategory = category
            )
        }
        .launchIn(viewModelScope)

    /**
     * Input sent from the UI into onUiAction. Objects mark inputs without data.
     */
    interface UiAction {
        object OnBackClicked: UiAction
        data class OnCategoryClicked(val category: Category): UiAction
        object OnShowAllClicked: UiAction
        data class OnSearchPhraseChanged(val input: String): UiAction
        object OnSearchClicked: UiAction
    }

    interface NavEvent {
        /**
         * All fields are nullable. Category picks fill categoryId and name, and a text search
         * fills only phrase.
         */
        data class NavigateSearchScreen(
            val categoryId: Int? = null,
            val name: String? = null,
            val phrase: String? = null
        ): NavEvent
        /**
         * Carries the picked category back to the screen that opened this one in pick mode.
         */
        data class NavigateBackWithResult(val categoryId: Int, val name: String): NavEvent
    }

}
