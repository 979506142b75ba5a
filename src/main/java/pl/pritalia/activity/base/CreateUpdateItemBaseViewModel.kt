/*
 * Holds the state of a three-part location picker (province, city, postcode) for item create and
 * update screens and exposes each field's text, enabled flag, suggestions and errors as read-only
 * LiveData. Each private MutableLiveData has a protected setter that either posts or sets
 * directly, so the same state can be changed from coroutines and from main-thread handlers.
 * Provinces are fetched once into locationProvinceList and narrowed locally as the user types.
 * Picking a province starts a per-province city fetch into locationCityList, which waits for any
 * running province fetch, and typed city text is then filtered off that list on a background
 * dispatcher. Clear and select handlers reset dependent fields in order, so a city never outlives
 * a province change.
 */
package pl.pritalia.activity.base

import android.app.Application
import android.content.Intent
import android.util.Log

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norvilin.library.flog.constants.EventType

import java.text.Collator

import kotlinx.coroutines.cancel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.pritalia.App
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationPostcode
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.view.SnackBarMessage

/**
 * data is the Intent that opened the screen; any preset province, postcode and city are read from
 * its extras in init.
 */
open class CreateUpdateItemBaseViewModel(application: Application, data: Intent?) :
    BaseViewModel(application, data),
    LifecycleObserver {

    companion object {
        const val TAG = "CreateUpdateItemBaseViewModel"
    }

    /**
     * Set to true by every clear and select handler below; typing text alone does not set it.
     */
    protected var changes: Boolean = false

    //Location
    protected var locationVoivodeshipSuggestionListJob: Job? = null
    /**
     * Each job reference is set when its coroutine starts and set back to null when it finishes or
     * when a newer request cancels it; fetchLocationCitySuggestionList polls the province job for
     * null, so a reference left set would hold city loading back.
     */
    protected var locationCitySuggestionListJob: Job? = null
    protected var locationCityFilterListJob: Job? = null
    protected var locationPostcodeSuggestionListJob: Job? = null

    /**
     * Current selections; they start from the Intent extras and become null when their field is
     * cleared.
     */
    protected var locationVoivodeship: LocationProvince? = null
    protected var locationPostcode: LocationPostcode? = null
    protected var locationCity: LocationCity? = null

    /**
     * The fields start disabled and are enabled by a fetch only when it leaves at least one entry.
     */
    private val _locationVoivodeshipEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _locationCityEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _locationLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _locationPostcodeEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Full lists loaded from accountRepository; the input handlers offer filtered copies, while
     * the fetches and clear handlers post these list objects themselves. locationCityList is
     * touched from IO, Default and main threads, and most of those accesses lock on it.
     */
    protected val locationProvinceList: MutableList<LocationProvince> = ArrayList()
    protected val locationCityList: MutableList<LocationCity> = ArrayList()
    protected val locationPostcodeList: MutableList<LocationPostcode> = ArrayList()

    /**
     * In the text pairs below, first is true only when the value comes from typed input (the input
     * handlers); selections and clears use false. second is the shown text or message, null when
     * empty.
     */
    private val _locationTextfieldErrorState: MutableLiveData<Pair<Boolean, String?>> =
        MutableLiveData(Pair(false, null))

    private val locationText: MutableLiveData<Pair<Boolean, String?>> =
        MutableLiveData(Pair(false, null))
    private val _locationCityText: MutableLiveData<Pair<Boolean, String?>> =
        MutableLiveData(Pair(false, null))
    private val _locationPostcodeText: MutableLiveData<Pair<Boolean, String?>> =
        MutableLiveData(Pair(false, null))
    private val _locationVoivodeshipText: MutableLiveData<Pair<Boolean, String?>> =
        MutableLiveData(Pair(false, null))
    private val _locationDropdownVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * second carries the entries to offer; onLocationVoivodeshipSelected reads first of the
     * province pair to choose dropdown visibility.
     */
    private val _locationVoivodeshipSuggestionList: MutableLiveData<Pair<Boolean, List<LocationProvince>?>> =
        MutableLiveData(Pair(false, emptyList()))
    private val _locationCitySuggestionList: MutableLiveData<Pair<Boolean, List<LocationCity?>?>> =
        MutableLiveData(Pair(false, emptyList()))
    private val _locationPostcodeSuggestionList: MutableLiveData<Pair<Boolean, List<LocationPostcode?>?>> =
        MutableLiveData(Pair(false, emptyList()))

    init {
        // as? gives null when an extra is missing or of another type, so a screen opened without
        // location extras starts with nothing selected.
        locationVoivodeship = data?.getSerializableExtra(Extras.LOCATION_VOIVODESHIP) as? LocationProvince
        locationPostcode = data?.getSerializableExtra(Extras.LOCATION_POSTCODE) as? LocationPostcode
        locationCity = data?.getSerializableExtra(Extras.LOCATION_CITY) as? LocationCity
    }

    /**
     * viewModelScope is cancelled on clear as well; these calls also drop the job references. The
     * reason string only labels the CancellationException.
     */
    override fun onCleared() {
        super.onCleared()

        locationVoivodeshipSuggestionListJob?.cancel("new request")
        locationVoivodeshipSuggestionListJob = null

        locationPostcodeSuggestionListJob?.cancel("new request")
        locationPostcodeSuggestionListJob = null

        locationCitySuggestionListJob?.cancel("new request")
        locationCitySuggestionListJob = null
    }

    /**
     * Every setter below follows this pattern: async true uses postValue, which may be called from
     * any thread, is delivered later on the main thread and keeps only the last of several quick
     * posts; async false sets value at once and must be called on the main thread.
     */
    protected fun setLocationTextfieldErrorState(
        async: Boolean,
        state: Pair<Boolean, String?>,
    ) {
        if (async) {
            _locationTextfieldErrorState.postValue(state)
        } else {
            _locationTextfieldErrorState.value = state
        }
    }

    val locationTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _locationTextfieldErrorState

    protected fun setLocationDropdownVisibility(
        async: Boolean,
        visibility: Boolean,
    ) {
        if (async) {
            _locationDropdownVisibility.postValue(visibility)
        } else {
            _locationDropdownVisibility.value = visibility
        }
    }

    val locationDropdownVisibility: LiveData<Boolean> get() = _locationDropdownVisibility

    protected fun setLocationVoivodeshipSuggestionList(
        async: Boolean,
        value: Pair<Boolean, List<LocationProvince>?>,
    ) {
        if (async) {
            _locationVoivodeshipSuggestionList.postValue(value)
        } else {
            _locationVoivodeshipSuggestionList.value = value
        }
    }

    val locationVoivodeshipSuggestionList: LiveData<Pair<Boolean, List<LocationProvince>?>> get() = _locationVoivodeshipSuggestionList


    protected fun setLocationCitySuggestionList(
        async: Boolean,
        value: Pair<Boolean, List<LocationCity?>?>,
    ) {
        if (async) {
            _locationCitySuggestionList.postValue(value)
        } else {
            _locationCitySuggestionList.value = value
        }
    }

    val locationCitySuggestionList: LiveData<Pair<Boolean, List<LocationCity?>?>> get() = _locationCitySuggestionList


    protected fun setLocationPostcodeSuggestionList(
        async: Boolean,
        value: Pair<Boolean, List<LocationPostcode?>?>,
    ) {
        if (async) {
            _locationPostcodeSuggestionList.postValue(value)
        } else {
            _locationPostcodeSuggestionList.value = value
        }
    }

    val locationPostcodeSuggestionList: LiveData<Pair<Boolean, List<LocationPostcode?>?>> get() = _locationPostcodeSuggestionList

    protected fun setLocationVoivodeshipText(
        async: Boolean,
        value: Pair<Boolean, String?>,
    ) {
        if (async) {
            _locationVoivodeshipText.postValue(value)
        } else {
            _locationVoivodeshipText.value = value
        }
    }

    val locationVoivodeshipText: LiveData<Pair<Boolean, String?>> get() = _locationVoivodeshipText

    protected fun setLocationCityText(
        async: Boolean,
        value: Pair<Boolean, String?>,
    ) {
        if (async) {
            _locationCityText.postValue(value)
        } else {
            _locationCityText.value = value
        }
    }

    val locationCityText: LiveData<Pair<Boolean, String?>> get() = _locationCityText

    protected fun setLocationPostcodeText(
        async: Boolean,
        value: Pair<Boolean, String?>,
    ) {
        if (async) {
            _locationPostcodeText.postValue(value)
        } else {
            _locationPostcodeText.value = value
        }
    }

    val locationPostcodeText: LiveData<Pair<Boolean, String?>> get() = _locationPostcodeText

    protected fun setLocationVoivodeshipEnabled(
        async: Boolean,
        value: Boolean,
    ) {
        if (async) {
            _locationVoivodeshipEnabled.postValue(value)
        } else {
            _locationVoivodeshipEnabled.value = value
        }
    }

    val locationVoivodeshipEnabled: LiveData<Boolean> get() = _locationVoivodeshipEnabled

    protected fun setLocationCityEnabled(
        async: Boolean,
        value: Boolean,
    ) {
        if (async) {
            _locationCityEnabled.postValue(value)
        } else {
            _locationCityEnabled.value = value
        }
    }

    val locationCityEnabled: LiveData<Boolean> get() = _locationCityEnabled

    protected fun setLocationLoading(
        async: Boolean,
        value: Boolean,
    ) {
        if (async) {
            _locationLoading.postValue(value)
        } else {
            _locationLoading.value = value
        }
    }

    val locationLoading: LiveData<Boolean> get() = _locationLoading

    protected fun setLocationPostcodeEnabled(
        async: Boolean,
        value: Boolean,
    ) {
        if (async) {
            _locationPostcodeEnabled.postValue(value)
        } else {
            _locationPostcodeEnabled.value = value
        }
    }

    val locationPostcodeEnabled: LiveData<Boolean> get() = _locationPostcodeEnabled


    /**
     * Uses posting setters, so it can run from main-thread handlers and from elsewhere alike. The
     * posted list is the whole city list for the current province, so the emptied field offers
     * every city again.
     */
    fun onLocationCityCleared() {
        changes = true

        locationCitySuggestionListJob?.cancel("new request")
        locationCitySuggestionListJob = null
        // A cancelled fetch ends without hiding its progress, so it is hidden here.
        setLocationLoading(true, false)

        locationCity = null

        setLocationCityText(true, Pair(false, null))
        setLocationCitySuggestionList(true, Pair(false, locationCityList))
        setLocationTextfieldErrorState(true, Pair(false, null))
    }

    /**
     * Returns true and changes nothing when Base.isNull holds for the province text; otherwise
     * clears province and then city, since a city only makes sense within a province, and returns
     * false.
     */
    fun onLocationVoivodeshipEndIconClicked(): Boolean {
        val value = _locationVoivodeshipText.value

        return if (Base.isNull(value?.second)) {
            true
        } else {
            onLocationVoivodeshipCleared()
            onLocationCityCleared()
            false
        }
    }

    /**
     * Same contract as the province end icon, but only the city is cleared.
     */
    fun onLocationCityEndIconClicked(): Boolean {
        val value = _locationCityText.value

        return if (Base.isNull(value?.second)) {
            true
        } else {
            onLocationCityCleared()
            false
        }
    }

    /**
     * Empties the city list and disables the city field because no province is left to scope it;
     * locationCity itself is cleared only by onLocationCityCleared.
     */
    fun onLocationVoivodeshipCleared() {
        changes = true

        locationVoivodeshipSuggestionListJob?.cancel("new request")
        locationVoivodeshipSuggestionListJob = null

        locationVoivodeship = null

        synchronized(locationCityList) { locationCityList.clear() }
        setLocationCityEnabled(true, false)
        setLocationVoivodeshipText(true, Pair(false, null))
        // Typed text may have narrowed the provinces; the emptied field offers them all again.
        setLocationVoivodeshipSuggestionList(true, Pair(false, locationProvinceList))
        setLocationTextfieldErrorState(true, Pair(false, null))
    }

    fun onLocationVoivodeshipSelected(location: LocationProvince) {
        changes = true

        // Relies on LocationProvince equality: picking the same province again keeps the chosen
        // city, picking a different one clears it. The city fetch below starts in both cases.
        val nextVoivodeship = locationVoivodeship != location
        locationVoivodeship = location
        // Set directly, so this handler must be called on the main thread.
        setLocationVoivodeshipText(false, Pair(false, location.name))
        if (nextVoivodeship)
            onLocationCityCleared()
        setLocationTextfieldErrorState(true, Pair(false, null))
        fetchLocationCitySuggestionList(location.id)

        // Falls back to hidden when the province suggestion pair has no value.
        setLocationDropdownVisibility(false, _locationVoivodeshipSuggestionList.value?.first ?: false)
        App.instance?.logEvent(EventType.ACTION, javaClass, "[onLocationInput] location -> $location")
    }

    fun onLocationCitySelected(location: LocationCity) {
        changes = true
        locationCity = location

        setLocationCityText(false, Pair(false, location.name))
        // An empty suggestion list closes the choices once a city is picked.
        setLocationCitySuggestionList(false, Pair(false, ArrayList<LocationCity>()))
        setLocationTextfieldErrorState(true, Pair(false, null))

        App.instance?.logEvent(EventType.ACTION, javaClass, "[onLocationInput] location -> $location")
    }

    fun onLocationPostcodeSelected(location: LocationPostcode) {
        changes = true
        locationPostcode = location

        // Unlike the province and city picks, this does not reset the error state.
        setLocationPostcodeText(false, Pair(false, location.postCode))
        setLocationPostcodeSuggestionList(false, Pair(false, ArrayList<LocationPostcode>()))

        App.instance?.logEvent(EventType.ACTION, javaClass, "[onLocationInput] location -> $location")
    }

    fun onLocationVoivodeshipInput(value: String?) {
        // The typed text is kept as the field's own and narrows the loaded provinces to those
        // whose name starts with it (case-insensitive); empty text offers them all again.
        setLocationVoivodeshipText(false, Pair(true, value))
        // Example: loaded [Małopolskie, Mazowieckie, Lubelskie] and value "ma" give [Małopolskie,
        // Mazowieckie], keeping the loaded order; a null value becomes "" and matches every name.
        setLocationVoivodeshipSuggestionList(false, Pair(false, locationProvinceList.filter { it.name?.startsWith(value.orEmpty(), true) == true }))
    }

    fun onLocationCityInput(value: String?) {
        if (Base.isNull(value)) {
            return
        }

        // Each new text cancels the previous filter, so only the result for the latest text is
        // posted; the filtering runs on Dispatchers.Default.
        locationCityFilterListJob?.cancel("new request")
        locationCityFilterListJob = viewModelScope.launch(Dispatchers.Default) {
            Log.d(
                "SearchFilterAttributesViewModel",
                "[onLocationCityInput] value -> $value"
            )
            setLocationCityText(true, Pair(true, value))

            if (Base.isNull(value)) {
                locationCityFilterListJob = null
                return@launch
            }

            // Example: cities [Nowa Wieś, Nowy Sącz, Nowogard] and value "now" all match;
            // duplicates by id and then by name are dropped, and sortByDescending uses plain
            // String order, not the Collator, giving [Nowy Sącz, Nowogard, Nowa Wieś].
            val filteredList =
                synchronized(locationCityList) { locationCityList.filter {
                    it.name?.startsWith(value!!, true) == true && it.name?.contains(value!!, true) == true
                }.distinctBy { it.id }.distinctBy { it.name }.toMutableList() }
                    .apply { sortByDescending { it.name } }

            Log.d(
                "SearchFilterAttributesViewModel",
                "[onLocationCityInput] filteredList -> ${filteredList.size}"
            )

            // The direct setter needs the main thread, so the coroutine switches there instead of
            // posting.
            withContext(Dispatchers.Main.immediate) {
                setLocationCitySuggestionList(false, Pair(false, filteredList))

            }
            App.instance?.logEvent(EventType.ORDER, javaClass, "[onLocationCityInput] == fetchLocationSuggesionList")
            App.instance?.logEvent(EventType.ACTION, javaClass, "[onLocationCityInput] dropdownShown -> ${_locationDropdownVisibility.value}")
            locationCityFilterListJob = null
        }
    }

    /**
     * Called with the chosen province id by onLocationVoivodeshipSelected. A new call cancels the
     * one still running, so only the latest province's cities are loaded.
     */
    protected fun fetchLocationCitySuggestionList(provinceId: Long) {
        locationCitySuggestionListJob?.cancel("new request")
        locationCitySuggestionListJob = viewModelScope.launch(Dispatchers.IO) {

            // Wait until a running voivodeship request has finished
            while (locationVoivodeshipSuggestionListJob != null)
                delay(1)
            // From here the city field stays disabled and loading stays shown until the common
            // ending below.
            setLocationLoading(true, true)
            setLocationCityEnabled(true, false)
            synchronized(locationCityList) { locationCityList.clear() }

            try {

                val response = accountRepository.locationCityList(provinceId)
                // securityLogOutIfNeeded receives each response before its result is read.
                securityLogOutIfNeeded(response)

                // The snackbar shows the ErrorCode message, or errorBaseText when the result is
                // not an ErrorCode; the list stays empty, so the ending disables the city field.
                if (!response.success) {
                    val message = ((response.result as? ErrorCode)?.message
                        ?: errorBaseText)
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                } else {
                    (response.result as? List<LocationCity>)?.let { list ->
                        Log.d("locationSearchSuggestion", "size -> ${list.size}")
                        // The list was emptied at the start of this fetch, so it holds only this
                        // province's cities. distinctBy removes duplicate names within this response.
                        synchronized(locationCityList) {
                            // Example: a response [Kraków(1), Kraków(2), Bochnia] keeps
                            // [Kraków(1), Bochnia], and the Collator for polishLocale sorts it to
                            // [Bochnia, Kraków], which enables the city field.
                            locationCityList.addAll(list.distinctBy { it.name })
                            locationCityList.sortWith(compareBy(Collator.getInstance(polishLocale)) { it.name.orEmpty() })
                        }
                    }

                    // This counts the cities loaded for this province.
                    val showDropdown = locationCityList.size > 0
                    Log.d("locationSearchSuggestion", "showDropdown -> $showDropdown")
                    setLocationDropdownVisibility(true, showDropdown)
                }
            } catch (e: Exception) {
                // Rethrown so a cancellation by a newer request or by onCleared stops the
                // coroutine instead of being handled as a failed request and running the ending.
                if (e is CancellationException) throw e
                setLocationCitySuggestionList(
                    true,
                    Pair(false, ArrayList())
                )
                setLocationDropdownVisibility(true, false)
            }

            Log.d("locationSearchSuggestion", "enabled -> ${!locationCityList.isEmpty()}")
            // The ending runs after success, a failed response and a caught error alike. The list
            // object itself is posted, so observers hold the same instance this view model later
            // clears and refills.
            setLocationCitySuggestionList(true, Pair(false, locationCityList))
            setLocationCityEnabled(true, !locationCityList.isEmpty())
            setLocationLoading(true, false)
            locationCitySuggestionListJob = null
        }
    }

    /**
     * Loads the full province list; its result is later read by onLocationVoivodeshipInput and
     * onLocationVoivodeshipCleared, and a running call delays any city fetch.
     */
    protected fun fetchLocationVoivodeshipSuggestionList() {
        locationVoivodeshipSuggestionListJob?.cancel("new request")
        locationVoivodeshipSuggestionListJob = viewModelScope.launch(Dispatchers.IO) {
            setLocationLoading(true, true)
            setLocationVoivodeshipEnabled(true, false)
            // Cleared first, so a failed request leaves no provinces and the ending disables the
            // province field.
            locationProvinceList.clear()

            try {

                val response = accountRepository.locationProvinceList()
                securityLogOutIfNeeded(response)

                if (!response.success) {
                    val message = ((response.result as? ErrorCode)?.message
                        ?: errorBaseText)
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                } else {
                    (response.result as? List<LocationProvince>)?.let { list ->
                        Log.d("locationSearchSuggestion", "size -> ${list.size}")
                        // Names are deduplicated and sorted with the Polish Collator, as in the
                        // city fetch.
                        locationProvinceList.addAll(list.distinctBy { it.name }.toMutableList())
                        locationProvinceList.sortWith(compareBy(Collator.getInstance(polishLocale)) { it.name.orEmpty() })
                    }
                    locationProvinceList.forEach {
                        Log.d(
                            "SearchFilterAttributesViewModel",
                            "province -> ${it.name}"
                        )
                    }
                    val showDropdown = locationProvinceList.size > 0
                    Log.d("locationSearchSuggestion", "showDropdown -> $showDropdown")

                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // On a caught error only the dropdown is hidden; the ending still posts whatever
                // provinces were added.
                setLocationDropdownVisibility(true, false)
            }

            setLocationVoivodeshipSuggestionList(true, Pair(false, locationProvinceList))
            setLocationVoivodeshipEnabled(true, !locationProvinceList.isEmpty())
            setLocationLoading(true, false)
            // Setting null here releases any city fetch waiting in its polling loop.
            locationVoivodeshipSuggestionListJob = null
        }
    }
}
