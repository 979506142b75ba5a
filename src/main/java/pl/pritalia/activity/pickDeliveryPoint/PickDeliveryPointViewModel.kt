/*
 * Holds the screen state and one-shot events for choosing a parcel delivery point on a map. Each
 * handler replaces the state in a StateFlow with a copy. Map commands, messages and errors go out
 * through a SharedFlow with a one-slot buffer. Points come either from the user's location, with
 * the last saved point preselected, or from a city picked in a debounced search, which clears old
 * markers first. Marker and map taps change the selection, and confirming saves the selected
 * point's name.
 */
package pl.pritalia.activity.pickDeliveryPoint

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.R
import pl.pritalia.domain.model.DomainResponse
import pl.pritalia.domain.model.inpost.DeliveryPointUI
import pl.pritalia.domain.model.product.CityUI
import pl.pritalia.domain.usecase.common.GetLocationBySearchTermUseCase
import pl.pritalia.domain.usecase.inpost.GetDeliveryPointsByCityUseCase
import pl.pritalia.domain.usecase.inpost.GetLastDeliveryPointUseCase
import pl.pritalia.domain.usecase.inpost.GetNearestDeliveryPointsUseCase
import pl.pritalia.domain.usecase.inpost.SaveDeliveryPointUseCase
import pl.pritalia.domain.usecase.summary.GetUserLocationUseCase
import pl.pritalia.util.extension.withProgressBar
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PickDeliveryPointViewModel @Inject constructor(
    private val getUserLocationUseCase: GetUserLocationUseCase,
    private val getNearestDeliveryPointsUseCase: GetNearestDeliveryPointsUseCase,
    private val getDeliveryPointsByCityUseCase: GetDeliveryPointsByCityUseCase,
    private val getLocationBySearchTermUseCase: GetLocationBySearchTermUseCase,
    private val getLastDeliveryPointUseCase: GetLastDeliveryPointUseCase,
    private val saveDeliveryPointUseCase: SaveDeliveryPointUseCase,
) : ViewModel() {

    /**
     * Every update copies the current value, so fields not named in a copy keep their previous
     * values.
     */
    private val mutableState: MutableStateFlow<PickDeliveryPointViewState> =
        MutableStateFlow(PickDeliveryPointViewState())
    val state: StateFlow<PickDeliveryPointViewState> = mutableState.asStateFlow()

    /**
     * A SharedFlow without replay keeps nothing for late collectors; the extra slot lets tryEmit
     * succeed from non-suspending handlers while the buffer has room.
     */
    private val mutableEvent: MutableSharedFlow<PickDeliveryPointViewEvent> =
        MutableSharedFlow(extraBufferCapacity = 1)
    val event: SharedFlow<PickDeliveryPointViewEvent> = mutableEvent.asSharedFlow()

    /**
     * Holds the pending search so that newer input, or blank input, can cancel it.
     */
    private var searchDebouncedJob: Job? = null

    /**
     * The indicator lambda is how withProgressBar drives the isLoading flag.
     */
    fun getUserLocation() = withProgressBar(
        indicator = { mutableState.value = state.value.copy(isLoading = it) }
    ) {
        // A null location ends the call with no points and no event.
        getUserLocationUseCase()
            ?.also { userLocation ->
                val result = getNearestDeliveryPointsUseCase(userLocation)
                if (result is DomainResponse.Success) {
                    // The point whose name equals the last saved name is preselected; if no name
                    // matches, the selection becomes null.
                    val selectedPoint = result.data.firstOrNull {
                        it.name == getLastDeliveryPointUseCase()
                    }
                    mutableState.value = state.value.copy(
                        deliveryPoints = result.data,
                        selectedDeliveryPoint = selectedPoint
                    )
                    // Centers the map without animation on the preselected point, or on the user's
                    // own coordinates when nothing matched.
                    mutableEvent.emit(
                        PickDeliveryPointViewEvent.LocateOnMap(
                            location = selectedPoint?.location ?: userLocation.toLatLng(),
                            animate = false
                        )
                    )
                }
                if (result is DomainResponse.Failure) {
                    Log.e(TAG, result.message.toString())
                }
            }
    }

    /**
     * The point name is the key saved here, the same key matched against in getUserLocation and
     * onMarkerClicked.
     */
    fun onSelectDeliveryPointClicked() {
        state.value.selectedDeliveryPoint?.let {
            saveDeliveryPointUseCase(it.name)
        }
    }

    /**
     * Marker tags are point names; an unknown tag clears the selection and emits no event.
     */
    fun onMarkerClicked(tag: String) {
        state.value.deliveryPoints.find { it.name == tag }
            .also { deliveryPoint ->
                mutableState.value = state.value.copy(
                    selectedDeliveryPoint = deliveryPoint
                )
                deliveryPoint?.location?.let {
                    // If the buffer is still full, tryEmit returns false and this camera move is
                    // dropped.
                    mutableEvent.tryEmit(PickDeliveryPointViewEvent.LocateOnMap(it, animate = true))
                }
            }
    }

    fun onMapClicked() {
        mutableState.value = state.value.copy(selectedDeliveryPoint = null)
    }

    fun startSearchMode() {
        mutableState.value = state.value.copy(
            isSearchMode = true
        )
    }

    /**
     * Besides clearing the city list and term, tells the view to empty its search field.
     */
    fun endSearchMode() {
        mutableState.value = state.value.copy(
            isSearchMode = false,
            cities = emptyList(),
            searchTerm = null
        )
        mutableEvent.tryEmit(PickDeliveryPointViewEvent.ClearSearchTerm)
    }

    /**
     * Whitespace-only input counts as blank, so it cancels the pending search and clears the city
     * list.
     */
    fun onCityInputChanged(input: String) {
        if (input.isNotBlank()) searchForResult(input)
        else if (input.isBlank()) resetSearchMode()
    }

    private fun resetSearchMode() {
        searchDebouncedJob?.cancel()
        mutableState.value = state.value.copy(
            cities = emptyList()
        )
    }

    /**
     * Typing "Kra" and then "Krak" within 500 ms cancels the first job, so only the search for
     * "Krak" reaches the use case.
     */
    private fun searchForResult(input: String) {
        searchDebouncedJob?.cancel()

        // Debounce: a newer input cancels this job before the search starts
        searchDebouncedJob = viewModelScope.launch(Dispatchers.Default) {
            delay(DEFAULT_DEBOUNCE)
            if (!isActive) return@launch

            val result = getLocationBySearchTermUseCase(input)
            if (result is DomainResponse.Success) {
                // Runs on Dispatchers.Main because the job itself runs on Dispatchers.Default.
                withContext(Dispatchers.Main) {
                    mutableState.value = state.value.copy(
                        cities = result.data
                    )
                }
            }
            if (result is DomainResponse.Failure) {
                Log.e(TAG, result.message.toString())
                // A failure with a null message is only logged, with no error shown.
                result.message?.also {
                    mutableEvent.emit(
                        PickDeliveryPointViewEvent.ShowNetworkError(it)
                    )
                }
            }
        }
    }

    /**
     * position indexes the current city list, so a stale index throws; picking the already
     * selected city is ignored and sends no request.
     */
    fun onCitySelected(position: Int) {
        if (state.value.selectedCity == state.value.cities[position]) return

        mutableState.value = state.value.copy(
            selectedCity = state.value.cities[position]
        )
        state.value.selectedCity?.let {
            searchDeliveryPoints(city = it)
        }
    }

    private fun searchDeliveryPoints(city: CityUI) = withProgressBar(
        indicator = { mutableState.value = state.value.copy(isLoading = it) }
    ) {
        val result = getDeliveryPointsByCityUseCase(city.name, city.province.name)
        if (result is DomainResponse.Success) {
            // Old markers are cleared before the new list is stored.
            mutableEvent.emit(PickDeliveryPointViewEvent.RemovePreviousMarkers)
            mutableState.value = state.value.copy(
                deliveryPoints = result.data
            )
            // An empty result only shows the no-results message and leaves the camera where it is;
            // otherwise the camera flies to the first point at zoom 11.
            if (result.data.isEmpty()) {
                mutableEvent.emit(
                    PickDeliveryPointViewEvent.ShowMessage(R.string.activity_pick_delivery_point_no_results)
                )
            } else {
                mutableEvent.emit(
                    PickDeliveryPointViewEvent.LocateOnMap(
                        location = result.data.first().location,
                        animate = true,
                        zoom = 11f
                    )
                )
            }
        }
        if (result is DomainResponse.Failure) {
            Log.e(TAG, result.message.toString())
            result.message?.also {
                mutableEvent.emit(
                    PickDeliveryPointViewEvent.ShowNetworkError(it)
                )
            }
        }
    }

    /**
     * first becomes latitude and second longitude, following LatLng's argument order.
     */
    private fun Pair<Double, Double>.toLatLng() = LatLng(
        first, second
    )

    /**
     * For example, (52.1, 21.0) gives "52.1,21.0".
     */
    fun Pair<Double, Double>.toRelativePoint(): String = "$first,$second"

    companion object {
        private const val TAG = "PickDeliveryPointViewModel"

        /**
         * Milliseconds that typing must pause before a search starts.
         */
        private const val DEFAULT_DEBOUNCE = 500L
    }
}
