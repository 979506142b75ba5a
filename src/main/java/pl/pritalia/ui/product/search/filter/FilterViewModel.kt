/*
 * Backs the filter form of the product search by keeping every form field in one FilterViewState
 * flow and updating it from UiAction events routed through onUiAction. On creation it loads
 * provinces, maps saved arguments onto the state and fetches attributes if a category is already
 * chosen. Choosing a province loads its cities. The city search text and both price fields are
 * handled by 300 ms debounced jobs, and each new input cancels the pending job for its field.
 * Saving turns the state back into filter options and sends them out as a one-off navigation
 * event.
 */
package pl.pritalia.ui.product.search.filter

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.common.model.City
import pl.pritalia.domain.common.model.Province
import pl.pritalia.domain.common.usecase.GetCitiesForProvinceUseCase
import pl.pritalia.domain.common.usecase.GetProvinceListUseCase
import pl.pritalia.domain.product.model.attributes.AttributeOption
import pl.pritalia.domain.product.usecase.GetProductAttributesUseCase
import pl.pritalia.ui.product.categories.PickModeArgs
import pl.pritalia.ui.product.price.PriceInputHelper
import pl.pritalia.ui.product.search.AppliedFilters
import pl.pritalia.ui.util.components.menus.MenuItemWrapper
import pl.pritalia.ui.util.utils.extensions.debouncedJob
import pl.pritalia.ui.util.utils.extensions.withProgressBar

@HiltViewModel
class FilterViewModel @Inject constructor(
	savedStateHandle: SavedStateHandle,
	private val getProvinceListUseCase: GetProvinceListUseCase,
	private val getCitiesForProvinceUseCase: GetCitiesForProvinceUseCase,
	private val getProductAttributesUseCase: GetProductAttributesUseCase,
	private val priceInputHelper: PriceInputHelper
) : ViewModel() {

	/**
	 * Each job holds the pending debounced update for one field, so only the last input within the
	 * delay reaches the state.
	 */
	private var cityInputJob: Job? = null
	private var minPriceErrorJob: Job? = null
	private var maxPriceErrorJob: Job? = null

	private val mutableViewState: MutableStateFlow<FilterViewState> =
		MutableStateFlow(FilterViewState())
	val viewState: StateFlow<FilterViewState> = mutableViewState.asStateFlow()

	/**
	 * trySend from a click handler queues into this buffer without suspending. receiveAsFlow hands
	 * each event to one collector once, unlike viewState, which always replays its latest value.
	 */
	private val mutableNavEvent = Channel<FilterNavEvent>(Channel.BUFFERED)
	val navEvent: Flow<FilterNavEvent> = mutableNavEvent.receiveAsFlow()

	sealed interface UiAction {
		object OnCityFieldClicked : UiAction
		data class OnProvinceSelected(val province: Province) : UiAction
		data class OnCitySelected(val city: City) : UiAction
		data class OnCityNameChanged(val input: String) : UiAction
		data class OnPriceFromChanged(val input: String) : UiAction
		data class OnPriceToChanged(val input: String) : UiAction
		object OnCategoryFieldClicked : UiAction
		object OnSaveClicked : UiAction
		data class OnCategoryReceived(
			val categoryId: Int,
			val name: String
		) : UiAction

		data class OnAttributeCheckboxChecked(val attribute: AttributeOption) : UiAction
		object OnClearClicked : UiAction
	}

	init {
		// Saved options are mapped onto the state after the province list is loaded. The category
		// flags are copied in a separate step after toViewState, so its result cannot overwrite
		// them. Attributes are requested only when the restored options contain a category, and
		// getProductAttributes launches its own coroutine, so this block does not wait for it.
		withProgressBar(
			indicator = { isLoading ->
				mutableViewState.value = mutableViewState.value.copy(isLoading = isLoading)
			},
			block = {
				getProvinceList()
				savedStateHandle.get<FilterArgs>("FILTER_ARGS")
					?.let { filterArgs ->
						mutableViewState.value = filterArgs.options.toViewState(
							viewState = viewState.value
						)
						mutableViewState.value = mutableViewState.value.copy(
							showCategories = filterArgs.showCategories,
							filterCategories = filterArgs.filterCategories
						)
					}
				viewState.value.selectedCategory?.value?.let { categoryId ->
					getProductAttributes(categoryId)
				}
			}
		)
	}

	/**
	 * Every UI event passes through here, and each event type maps to exactly one private handler.
	 */
	fun onUiAction(action: UiAction) {
		when (action) {
			is UiAction.OnProvinceSelected -> onProvinceSelected(action.province)
			is UiAction.OnCitySelected -> onCitySelected(action.city)
			is UiAction.OnPriceFromChanged -> onPriceFromChanged(action.input)
			is UiAction.OnPriceToChanged -> onPriceToChanged(action.input)
			UiAction.OnCityFieldClicked -> onCityFieldClicked()
			is UiAction.OnCityNameChanged -> onCityNameChanged(action.input)
			is UiAction.OnCategoryReceived -> onCategoryReceived(
				name = action.name,
				categoryId = action.categoryId
			)

			UiAction.OnSaveClicked -> onSaveClicked()
			UiAction.OnCategoryFieldClicked -> onCategoryFieldClicked()
			is UiAction.OnAttributeCheckboxChecked -> onAttributeCheckboxChecked(action.attribute)
			UiAction.OnClearClicked -> onClearClicked()
		}
	}

	private suspend fun getProvinceList() {
		// A failure only logs the message and leaves provinceList as it was, so the menu keeps its
		// earlier entries.
		when (val response = getProvinceListUseCase()) {
			is DomainResponse.Failure -> {
				Log.e("FILTER_VIEW_MODEL", response.message.toString())
			}

			is DomainResponse.Success -> {
				mutableViewState.value = mutableViewState.value.copy(
					provinceList = response.data.map { province ->
						MenuItemWrapper(label = province.name, item = province)
					})
			}
		}
	}

	private suspend fun getCitiesForProvince(provinceId: Int) {
		when (val response = getCitiesForProvinceUseCase(provinceId)) {
			is DomainResponse.Failure -> {
				Log.e("FILTER_VIEW_MODEL", response.message.toString())
			}

			is DomainResponse.Success -> {
				val cityList = response.data.map { city ->
					MenuItemWrapper(label = city.name, item = city)
				}
				// filteredCityList starts as the full list, so the picker shows every city until
				// text is typed.
				mutableViewState.value = mutableViewState.value.copy(cityList = cityList, filteredCityList = cityList)
			}
		}
	}

	private fun onProvinceSelected(province: Province) {
		// The selected city is cleared because it belonged to the previously chosen province.
		mutableViewState.value = mutableViewState.value.copy(selectedProvince = province, selectedCity = null)
		withProgressBar(
			indicator = { isLoading ->
				mutableViewState.value = mutableViewState.value.copy(isLoading = isLoading)
			},
			block = { getCitiesForProvince(province.id) }
		)
	}

	private fun onCityFieldClicked() {
		val state = mutableViewState.value
		// This toggles the flag, so the same action both opens and closes the city dialog.
		mutableViewState.value = state.copy(pickCityDialogVisible = !state.pickCityDialogVisible)
	}

	private fun onCitySelected(city: City) {
		mutableViewState.value = mutableViewState.value.copy(selectedCity = city)
	}

	/**
	 * The typed text is stored at once, so the field reflects every keystroke. Filtering waits 300
	 * ms and keeps names that contain the input as a case-insensitive substring. For example, "wa"
	 * keeps "Warszawa", and an empty input keeps the whole list.
	 */
	private fun onCityNameChanged(input: String) {
		cityInputJob?.cancel()
		mutableViewState.value = mutableViewState.value.copy(selectedCityName = input)
		cityInputJob = debouncedJob(
			delay = 300L,
			debouncedLogic = {
				val state = mutableViewState.value
				mutableViewState.value = state.copy(
					filteredCityList = state.cityList.filter { wrapper ->
						wrapper.label.contains(
							other = input,
							ignoreCase = true
						)
					}
				)
			}
		)
		// start() is called only after the job is stored, so the next keystroke can cancel it.
		cityInputJob?.start()
	}

	private fun onPriceFromChanged(input: String) {
		// Ignore input that is too long: up to 8 characters with a decimal point, 5 without
		if (input.contains(".") && input.length > 8)
			// A rejected input returns before any state change, so the field keeps its last
			// accepted text. For example, "12345.67" (8 characters) passes, while "123456" (6
			// characters, no point) is dropped.
			return
		if (!input.contains(".") && input.length > 5)
			return
		// Formatting is shown immediately, while validation of the raw, unformatted input runs 300
		// ms later.
		mutableViewState.value = mutableViewState.value.copy(formattedPriceFrom = priceInputHelper.format(input))
		validateMinPrice(input)
	}

	private fun validateMinPrice(input: String) {
		minPriceErrorJob?.cancel()
		minPriceErrorJob = debouncedJob(300L) {
			mutableViewState.value = mutableViewState.value.copy(priceFromValidationResult = priceInputHelper.validate(input))
		}
		minPriceErrorJob?.start()
	}

	private fun onPriceToChanged(input: String) {
		// Uses the same length limits as the lower price field.
		if (input.contains(".") && input.length > 8)
			return
		if (!input.contains(".") && input.length > 5)
			return
		mutableViewState.value = mutableViewState.value.copy(formattedPriceTo = priceInputHelper.format(input))
		validateMaxPrice(input)
	}

	private fun validateMaxPrice(input: String) {
		maxPriceErrorJob?.cancel()
		maxPriceErrorJob = debouncedJob(300L) {
			mutableViewState.value = mutableViewState.value.copy(priceToValidationResult = priceInputHelper.validate(input))
		}
		maxPriceErrorJob?.start()
	}

	private fun onCategoryFieldClicked() {
		// The picker is limited to the categories passed in the arguments. Its result returns
		// through OnCategoryReceived.
		val categories = PickModeArgs(viewState.value.filterCategories)
		mutableNavEvent.trySend(
			element = FilterNavEvent.NavigatePickCategory(categories)
		)
	}

	private fun onCategoryReceived(name: String, categoryId: Int) {
		mutableViewState.value = mutableViewState.value.copy(
			selectedCategory = FilterOption.Category(
				value = categoryId,
				name = name
			)
		)
		// Attributes are reloaded for the new category. Only a successful response replaces the
		// list.
		getProductAttributes(categoryId)
	}

	private fun getProductAttributes(categoryId: Int) {
		viewModelScope.launch {
			val response = getProductAttributesUseCase(categoryId)
			if (response is DomainResponse.Success) {
				mutableViewState.value = mutableViewState.value.copy(attributes = response.data)
			}
		}
	}

	private fun onAttributeCheckboxChecked(attribute: AttributeOption) {
		val state = mutableViewState.value
		// The value is toggled in every attribute group wherever its id matches the clicked
		// option, and all other values are copied unchanged.
		mutableViewState.value = state.copy(attributes = state.attributes.map { byId ->
			byId.copy(
				values = byId.values.map { byValue ->
					if (byValue.id == attribute.id) byValue.copy(
						checked = !byValue.checked
					)
					else byValue
				})
		})
	}

	private fun onSaveClicked() {
		// The current state is converted back into filter options and sent as the result of this
		// screen.
		val filters = AppliedFilters(filter = viewState.value.toFilterOptions())
		mutableNavEvent.trySend(FilterNavEvent.NavigateBackWithResult(filters))
	}

	private fun onClearClicked() {
		// Resets everything to defaults, except the province list loaded at start and the
		// category flags from the arguments.
		val state = mutableViewState.value
		// cityList is not carried over, so cities must be reloaded by choosing a province again.
		mutableViewState.value = FilterViewState(
			provinceList = state.provinceList,
			showCategories = state.showCategories,
			filterCategories = state.filterCategories
		)
	}

	override fun onCleared() {
		super.onCleared()
		// This only drops the references to the debounced jobs. It does not cancel them.
		cityInputJob = null
		minPriceErrorJob = null
		maxPriceErrorJob = null
	}
}
