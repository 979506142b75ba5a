/*
 * Backs a search filter screen: it reads category, price range, sort order, location and attribute
 * values from the launching Intent, exposes them as LiveData, updates them from user input and
 * returns them in a result Intent. Product templates for the chosen category are looked up locally
 * and fetched from the network when absent. Their attributes become the filter list, whose values
 * are ticked in place. attributeValueListJob serves as a busy flag: a new load or clear is ignored
 * while it is set, and accepting waits for it. Accepting first validates the prices.
 */
package pl.pritalia.activity.search.filterAttributes

import kotlinx.coroutines.cancel
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.constants.EventType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.base.CreateUpdateItemBaseViewModel
import pl.pritalia.activity.pickCategory.PickCategoryActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.ListType
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.PriceRangeFromItem
import pl.pritalia.data.model.PriceRangeToItem
import pl.pritalia.data.model.ProductTemplate
import pl.pritalia.data.model.ProductTemplateAttribute
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.util.Base.Base
import pl.pritalia.util.PLNConverter
import pl.pritalia.util.validation.NumberValidator
import pl.pritalia.util.view.SnackBarMessage

/**
 * Every filter field below is read from the extras of data; a null Intent leaves each at its
 * default.
 */
class SearchFilterAttributesViewModel(application: Application, data: Intent?) : CreateUpdateItemBaseViewModel(application, data) {

    companion object {
        const val TAG = "SearchFilterAttributesViewModel"
    }

    /**
     * Defaults to PRODUCT when the extra is missing or not a CategoryType; although lazy, it is
     * first read during construction by _priceVisibility.
     */
    private val type by lazy { (data?.getSerializableExtra(Extras.TYPE) as? CategoryType) ?: CategoryType.PRODUCT }
    /**
     * Each of these four is null when its extra is absent or of another type; handlers below
     * replace or null them, and finishWithResult writes them back out.
     */
    private var category: CategoryItem? = data?.getSerializableExtra(Extras.CATEGORY) as? CategoryItem
    private var priceRangeTo: PriceRangeToItem? = data?.getSerializableExtra(Extras.PRICE_RANGE_TO) as? PriceRangeToItem
    private var priceRangeFrom: PriceRangeFromItem? = data?.getSerializableExtra(Extras.PRICE_RANGE_FROM) as? PriceRangeFromItem
    private var sortOrder: SortOrderItem? = data?.getSerializableExtra(Extras.SORT_ORDER) as? SortOrderItem
    private val _categoryText = MutableLiveData<String?>(null)
    /**
     * These display strings also act as keys: init maps enums to them, and onSortBySelected and
     * onSortDirectionSelected map the chosen text back to an enum by comparing against them.
     */
    private val priceText by lazy { App.applicationContext().resources.getString(R.string.price) }
    private val createDateText by lazy { App.applicationContext().resources.getString(R.string.create_date_title) }
    private val descendingText by lazy { App.applicationContext().resources.getString(R.string.descending_title) }
    private val ascendingText by lazy { App.applicationContext().resources.getString(R.string.ascending_title) }

    /**
     * Selection is matched later by text, not by position in this list.
     */
    private val _sortByList = MutableLiveData(listOf(
            createDateText,
            priceText
    ))

    private val _sortDirectionList = MutableLiveData(listOf(
            descendingText,
            ascendingText
    ))

    private val _listType = MutableLiveData<ListType?>(null)
    private val _searchClearIconVisibility = MutableLiveData(false)
    /**
     * The price section is shown only for product searches.
     */
    private val _priceVisibility = MutableLiveData(type == CategoryType.PRODUCT)
    /**
     * First element is true only when set by onPriceFromInput or onPriceToInput and false from
     * init or a clear; second is the parsed price, null when empty or not a number.
     */
    private val _priceFromText = MutableLiveData<Pair<Boolean, Float?>>(Pair(false, null))
    private val _priceToText = MutableLiveData<Pair<Boolean, Float?>>(Pair(false, null))
    private val _searchText = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    private val _sortBySelectedText = MutableLiveData<String?>(null)
    private val _sortDirectionSelectedText = MutableLiveData<String?>(null)
    /**
     * After a load it holds at most one template, because it is cleared before each add; its
     * attribute objects are also the items of _filterList, so ticks made in onAttributeChecked
     * show through both.
     */
    private val templateList = mutableListOf<ProductTemplate>()
    private val _filterList = MutableLiveData<List<ProductTemplateAttribute>>(listOf())
    /**
     * listJob is only read and cancelled here; onAcceptClicked and onFiltersClearedClicked wait
     * while it is non-null.
     */
    private var listJob: Job? = null
    /**
     * Non-null while a template load or a clear runs; each of those coroutines sets it back to
     * null when it ends.
     */
    private var attributeValueListJob: Job? = null
    private val _priceToTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    private val _priceFromTextfieldErrorState = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    private val filterText by lazy { application.getString(R.string.filter_title) }

    // Hash of the initial filter state, compared against the current state in anyChanges
    private val startChangesValue =
            ("" +
                    type +
                    category +
                    priceRangeTo +
                    priceRangeFrom +
                    sortOrder +
                    locationPostcode +
                    locationCity +
                    locationVoivodeship +
                    ArrayList(templateList).toString()).hashCode()

    val categoryText: LiveData<String?> get() = _categoryText
    val priceToTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _priceToTextfieldErrorState
    val priceFromTextfieldErrorState: LiveData<Pair<Boolean, String?>> get() = _priceFromTextfieldErrorState
    val sortBySelectedText: LiveData<String?> get() = _sortBySelectedText
    val sortDirectionSelectedText: LiveData<String?> get() = _sortDirectionSelectedText
    val sortByList: LiveData<List<String>> get() = _sortByList
    val sortDirectionList: LiveData<List<String>> get() = _sortDirectionList
    val priceFromText: LiveData<Pair<Boolean, Float?>> get() = _priceFromText
    val priceToText: LiveData<Pair<Boolean, Float?>> get() = _priceToText
    val filterList: LiveData<List<ProductTemplateAttribute>> get() = _filterList
    val listType: LiveData<ListType?> get() = _listType
    val searchText: LiveData<Pair<Boolean, String?>> get() = _searchText
    val priceSectionVisibility: LiveData<Boolean> get() = _priceVisibility
    val searchClearIconVisibility: LiveData<Boolean> get() = _searchClearIconVisibility
    /**
     * Rebuilds the same concatenation as startChangesValue and compares hashes. The baseline was
     * taken before init ran, so its template part is the string of an empty list, and a loaded
     * template makes the strings differ. Example: changing only sortOrder from null to a
     * SortOrderItem changes the string and gives true.
     */
    val anyChanges get() : Boolean {
        return startChangesValue != (
                ("" +
                        type +
                        category +
                        priceRangeTo +
                        priceRangeFrom +
                        sortOrder +
                        locationPostcode +
                        locationCity +
                        locationVoivodeship +
                        ArrayList(templateList).toString()).hashCode())
    }

    init {
        // The false argument selects setValue, which must run on the main thread.
        setTitle(false, filterText)
        setCategoryText(false, category?.name)
        // A price field is filled only when the incoming item carries a valuePLN; otherwise it
        // keeps Pair(false, null).
        if (priceRangeFrom?.valuePLN != null) {
            setPriceFromText(false, Pair(false, priceRangeFrom?.valuePLN))
        }
        if (priceRangeTo?.valuePLN != null) {
            setPriceToText(false, Pair(false, priceRangeTo?.valuePLN))
        }

        // Unknown or missing sort values leave the selection text null rather than choosing a
        // default.
        setSortDirectionSelectedText(false, when (sortOrder?.direction) {
            OrderDirection.ASCENDING -> ascendingText
            OrderDirection.DESCENDING -> descendingText
            else -> null
        })

        setSortBySelectedText(false, when (sortOrder?.by) {
            OrderBy.CREATED_AT -> createDateText
            OrderBy.PRICE -> priceText
            else -> null
        })

        Log.d(TAG, "[init] category -> $category")
        Log.d(TAG, "[init] type -> $type")
        Log.d(TAG, "[init] priceTo -> $priceRangeTo")
        Log.d(TAG, "[init] priceFrom -> $priceRangeFrom")
        Log.d(TAG, "[init] locationVoivodeship -> $locationVoivodeship")
        Log.d(TAG, "[init] locationCity -> $locationCity")
        Log.d(TAG, "[init] locationPostcode -> $locationPostcode")
        Log.d(TAG, "[init] sortOrder -> $sortOrder")

        // The location texts are pushed with the same false first element as the price fields.
        setLocationVoivodeshipText(false, Pair(false, locationVoivodeship?.name))
        setLocationCityText(false, Pair(false, locationCity?.name))
        setLocationPostcodeText(false, Pair(false, locationPostcode?.postCode))

        // City suggestions need a voivodeship id, so without one the city field is disabled
        // instead.
        fetchLocationVoivodeshipSuggestionList()
        locationVoivodeship?.let {
            fetchLocationCitySuggestionList(it.id)
        } ?: run {
            setLocationCityEnabled(false, false)
        }

        // Attribute values passed by the caller go to the template lookup; a missing extra gives
        // an empty list.
        val attributeValueList = data?.getSerializableExtra(Extras.LIST) as? ArrayList<ProductTemplateAttributeValue>
                ?: arrayListOf()
        Log.d(TAG, "[INIT][onAttributeChecked] initAttributeList / ${attributeValueList.size}")
        fetchOrGetTemplateList(attributeValueList)
    }

    override fun onCleared() {
        super.onCleared()
        listJob?.cancel("new request")
        listJob = null
        attributeValueListJob?.cancel("new request")
        attributeValueListJob = null
    }

    /**
     * Only the category picker result is handled. A type extra that is missing counts as
     * ANNOUNCEMENT, and a result for a type other than this screen's is ignored. The new category
     * shows its displayName, while init shows name.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            RequestCode.CATEGORY -> {
                if (resultCode == Activity.RESULT_OK) {
                    val categoryType = (data?.getSerializableExtra(Extras.TYPE) as? CategoryType)
                            ?: CategoryType.ANNOUNCEMENT
                    Log.d(TAG, "[onActivityResult] categoryType -> $categoryType")
                    if (categoryType == type) {
                        category = data?.getSerializableExtra(Extras.OBJECT) as CategoryItem
                        Log.d(TAG, "[onActivityResult] category -> $category")
                        setCategoryText(false, category?.displayName)
                        // Template attributes are reloaded only for product searches; the reload
                        // is dropped silently if a previous load is still running.
                        if (category == null || type != CategoryType.PRODUCT) {
                            return
                        } else {
                            val attributeValueList = data?.getSerializableExtra(Extras.LIST)
                                    as? ArrayList<ProductTemplateAttributeValue> ?: arrayListOf()
                            Log.d(TAG, "[onActivityResult][handleChipDisplay] attributeValueList -> ${attributeValueList.size}")
                            fetchOrGetTemplateList(attributeValueList)
                        }
                    }
                }
            }
        }
    }

    /**
     * In every setter here, async true uses postValue, callable from any thread but delivered
     * later; false uses setValue, which applies at once and needs the main thread.
     */
    private fun setPriceToTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        when (async) {
            true -> _priceToTextfieldErrorState.postValue(state)
            else -> _priceToTextfieldErrorState.value = state
        }
    }

    private fun setPriceFromTextfieldErrorState(async: Boolean, state: Pair<Boolean, String?>) {
        when (async) {
            true -> _priceFromTextfieldErrorState.postValue(state)
            else -> _priceFromTextfieldErrorState.value = state
        }
    }

    protected fun setSortBySelectedText(async: Boolean, value: String?) {
        when (async) {
            true -> _sortBySelectedText.postValue(value)
            else -> _sortBySelectedText.value = value
        }
    }

    protected fun setSortDirectionSelectedText(async: Boolean, value: String?) {
        when (async) {
            true -> _sortDirectionSelectedText.postValue(value)
            else -> _sortDirectionSelectedText.value = value
        }
    }

    protected fun setSortByList(async: Boolean, value: List<String>) {
        when (async) {
            true -> _sortByList.postValue(value)
            else -> _sortByList.value = value
        }
    }

    protected fun setSortDirectionList(async: Boolean, value: List<String>) {
        when (async) {
            true -> _sortDirectionList.postValue(value)
            else -> _sortDirectionList.value = value
        }
    }

    private fun setPriceFromText(async: Boolean, value: Pair<Boolean, Float?>) {
        when (async) {
            true -> _priceFromText.postValue(value)
            else -> _priceFromText.value = value
        }
    }

    private fun setPriceToText(async: Boolean, value: Pair<Boolean, Float?>) {
        when (async) {
            true -> _priceToText.postValue(value)
            else -> _priceToText.value = value
        }
    }

    private fun setCategoryText(async: Boolean, value: String?) {
        when (async) {
            true -> _categoryText.postValue(value)
            else -> _categoryText.value = value
        }
    }

    protected fun setFilterList(async: Boolean, value: List<ProductTemplateAttribute>) {
        when (async) {
            true -> _filterList.postValue(value)
            else -> _filterList.value = value
        }
    }

    protected fun setListType(async: Boolean, value: ListType?) {
        when (async) {
            true -> _listType.postValue(value)
            else -> _listType.value = value
        }
    }

    private fun setSearchText(async: Boolean, value: Pair<Boolean, String?>) {
        when (async) {
            true -> _searchText.postValue(value)
            else -> _searchText.value = value
        }
    }

    protected fun setPriceSectionVisibility(async: Boolean, visible: Boolean) {
        when (async) {
            true -> _priceVisibility.postValue(visible)
            else -> _priceVisibility.value = visible
        }
    }

    protected fun setSearchClearIconVisibility(async: Boolean, visible: Boolean) {
        when (async) {
            true -> _searchClearIconVisibility.postValue(visible)
            else -> _searchClearIconVisibility.value = visible
        }
    }

    /**
     * attributeValueList is forwarded to the repository lookup; onRefreshListRequested calls with
     * the empty default.
     */
    private fun fetchOrGetTemplateList(
            attributeValueList: List<ProductTemplateAttributeValue> = listOf()
    ) {
        // A running load makes this a no-op, so the request is dropped, not queued.
        if (attributeValueListJob != null) return
        attributeValueListJob?.cancel("new request")
        // Started only once stored: without a category the job ends at once, and had it ended
        // before the store it would leave a finished job here that drops every later fetch.
        attributeValueListJob = viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            try {

                // Templates are loaded only for a non-main product category. Otherwise the else
                // branch clears the held templates and the filter list and resets the loading state.
                if (category != null &&
                        type == CategoryType.PRODUCT &&
                        category?.isMain != true) {
                    setLoading(true, Pair(true, pleaseWaitText))
                    val resultList = mutableListOf<ProductTemplateAttribute>()

                    // Local lookup first; only the first template returned is used, and a null
                    // category id falls back to -1.
                    var productTemplate = productOfferRepository.getProductTemplateList(attributeValueList, category?.id
                            ?: -1).getOrNull(0)

                    // Nothing stored locally: block the UI, fetch from the network, then repeat
                    // the same local lookup on success.
                    if (productTemplate == null) {
                        setIsRefreshing(true, true)
                        setLoading(true, Pair(true, pleaseWaitText))
                        setUserInteractionEnabled(true, false)
                        val productTemplateListFetchResult = productOfferRepository.fetchProductTemplateListForCategory(category?.id
                                ?: -1, true)
                        Log.d(TAG, "[onFiltersClicked][fetchOrGetTemplateList] result.success -> ${productTemplateListFetchResult.success}")
                        when (productTemplateListFetchResult.success) {
                            true -> {
                                productTemplate = productOfferRepository.getProductTemplateList(attributeValueList, category?.id
                                        ?: -1).getOrNull(0)
                            }
                            else -> {
                                // The snackbar shows the result itself when it is a String that
                                // Base.isNull does not reject, otherwise errorBaseText.
                                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, when (productTemplateListFetchResult.result) {
                                    is String -> when (Base.isNull(productTemplateListFetchResult.result)) {
                                        true -> errorBaseText
                                        else -> productTemplateListFetchResult.result as String?
                                    }
                                    else -> errorBaseText
                                } ?: errorBaseText))
                                setUserInteractionEnabled(true, true)
                            }
                        }
                    }
                    // Only a found template replaces templateList; when none is found the old
                    // contents stay while the filter list becomes empty.
                    productTemplate?.let {
                        templateList.clear()
                        templateList.add(it)
                        Log.d(TAG, "[onFiltersClicked][fetchOrGetTemplateList] productTemplate -> $it")
                    }

                    productTemplate?.attributes?.forEach {
                        Log.d("TempAttrsList", "${it.name} -> ${it.type.name}")
                    }
                    productTemplate?.attributes?.let { resultList.addAll(it) }

                    // The list is set synchronously on the main dispatcher, ahead of the loading
                    // and interaction flags posted below.
                    withContext(Dispatchers.Main.immediate) {
                        setFilterList(false, resultList)
                    }
                } else {
                    templateList.clear()
                    setFilterList(true, listOf())
                    setIsRefreshing(true, false)
                    setLoading(true, Pair(false, null))
                    // Cleared here because return@launch skips the shared cleanup at the end of
                    // the coroutine.
                    attributeValueListJob = null
                    return@launch
                }
            } catch (e: Exception) {
                e.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText))
            }
            // Reached after success, a failed fetch or a caught exception; restores interaction
            // and loading state and clears the busy flag so the next load can start.
            setUserInteractionEnabled(true, true)
            setIsRefreshing(true, false)
            setLoading(true, Pair(false, null))
            attributeValueListJob = null
        }
        attributeValueListJob?.start()
    }

    /**
     * Refresh reloads with no attribute values, so the lookup receives an empty list.
     */
    fun onRefreshListRequested() {
        fetchOrGetTemplateList()
    }

    /**
     * Sets selected on each value whose viewId matches attributeValue, inside each attribute whose
     * viewId matches templateAttribute, across all held templates. Objects change in place and no
     * LiveData is updated, so the view must show the tick itself; the change reaches the result
     * through templateList.
     */
    fun onAttributeChecked(
            templateAttribute: ProductTemplateAttribute,
            attributeValue: ProductTemplateAttributeValue,
            checked: Boolean
    ) {
        Log.d(TAG, "[onAttributeChecked] ${templateAttribute.name} -> $checked")
        for (templateIndex in 0 until templateList.size) {
            if (templateList.getOrNull(templateIndex) != null) {
                for (attributeIndex in 0 until templateList[templateIndex].attributes.size) {
                    if (templateList[templateIndex].attributes.getOrNull(attributeIndex) != null &&
                            templateList[templateIndex].attributes[attributeIndex].viewId == templateAttribute.viewId) {
                        for (valueIndex in 0 until templateList[templateIndex].attributes[attributeIndex].values.size) {
                            if (templateList[templateIndex].attributes[attributeIndex].values.getOrNull(valueIndex) != null &&
                                    templateList[templateIndex].attributes[attributeIndex].values[valueIndex].viewId == attributeValue.viewId) {
                                templateList[templateIndex].attributes[attributeIndex].values[valueIndex].selected = checked
                                Log.d("SearchFilterRecycler", "[onAttributeChecked] ${templateList[templateIndex].attributes[attributeIndex].values[valueIndex].name} / checked -> $checked")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets every filter: unticks all values, empties the shown attribute list, drops the
     * category, then clears location, prices and sort. It is ignored while a load or clear runs.
     * templateList itself is kept with nothing selected, so finishWithResult still returns it.
     */
    fun onFiltersClearedClicked() {
        Log.d(TAG, "[onFiltersClearedClicked] ")
        if (attributeValueListJob != null) return
        attributeValueListJob?.cancel("new request")
        attributeValueListJob = viewModelScope.launch(Dispatchers.IO) {
            // Polls every millisecond until listJob is null.
            while (listJob != null) delay(1)
            setUserInteractionEnabled(true, false)
            for (templateIndex in 0 until templateList.size) {
                if (templateList.getOrNull(templateIndex) != null) {
                    for (attributeIndex in 0 until templateList[templateIndex].attributes.size) {
                        if (templateList[templateIndex].attributes.getOrNull(attributeIndex) != null) {
                            for (valueIndex in 0 until templateList[templateIndex].attributes[attributeIndex].values.size) {
                                if (templateList[templateIndex].attributes[attributeIndex].values.getOrNull(valueIndex) != null) {
                                    templateList[templateIndex].attributes[attributeIndex].values[valueIndex].selected = false
                                    Log.d("SearchFilterRecycler", "[onAttributeChecked] found!")
                                }
                            }
                        }
                    }
                }
            }
            setFilterList(true, listOf())
            category = null
            setCategoryText(true, null)

            withContext(Dispatchers.Main.immediate) {
                onLocationVoivodeshipCleared()
                onLocationCityCleared()
                onPriceFromCleared()
                onPriceToCleared()
                onSortCleared()
            }

            setIsRefreshing(true, false)
            setUserInteractionEnabled(true, true)
            attributeValueListJob = null
        }
    }

    /**
     * Waits on a background dispatcher until no load or clear is running, then validates the
     * prices and either shows an error or finishes. Interaction stays disabled for the whole wait.
     */
    fun onAcceptClicked() {
        viewModelScope.launch(Dispatchers.Default) {

            setUserInteractionEnabled(true, false)

            while (attributeValueListJob != null || listJob != null) {
                delay(1L)
            }

            // true makes validation post its error states, since this runs off the main thread.
            val areFieldInputOk = areFieldInputValuesOk(true)
            App.getInstance()?.logEvent(EventType.BUTTON_CLICK, javaClass, "[onAcceptClicked] [areFieldInputValuesOk] -> $areFieldInputOk")

            when (areFieldInputOk) {
                false -> {
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorFieldValuesText))
                }
                else -> finishWithResult(true)
            }

            setUserInteractionEnabled(true, true)
        }
    }

    /**
     * Packs every filter into a result Intent; LIST carries a new ArrayList holding the same
     * ProductTemplate objects with their selected flags. The code is RESULT_OK only when
     * anyChanges is true, otherwise RESULT_CANCELED, and the data is attached either way.
     */
    fun finishWithResult(async: Boolean) {
        val attributeList = arrayListOf<ProductTemplate>()
        attributeList.addAll(templateList)
        val data = Intent()
        data.putExtra(Extras.TYPE, type)
        data.putExtra(Extras.CATEGORY, category)
        data.putExtra(Extras.PRICE_RANGE_TO, priceRangeTo)
        data.putExtra(Extras.PRICE_RANGE_FROM, priceRangeFrom)
        data.putExtra(Extras.SORT_ORDER, sortOrder)
        data.putExtra(Extras.LOCATION_POSTCODE, locationPostcode)
        data.putExtra(Extras.LOCATION_CITY, locationCity)
        data.putExtra(Extras.LOCATION_VOIVODESHIP, locationVoivodeship)
        data.putExtra(Extras.LIST, attributeList)
        setFinishRequested(async, Triple(
                when (anyChanges) {
                    true -> Activity.RESULT_OK
                    else -> Activity.RESULT_CANCELED
                }
                , data, false))
    }

    /**
     * Opens the category picker for this screen's type with show-all disabled; the reply arrives
     * in onActivityResult under RequestCode.CATEGORY. An empty triple is posted just before the
     * real request.
     */
    fun onCategorySelectClicked() {
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

        val intent = Bundle()
        intent.putSerializable(Extras.TYPE, type)
        intent.putSerializable(Extras.ENABLE_SHOW_ALL, false)
        setActivityToStart(true, Triple(null, null, null))
        setActivityToStart(true, Triple(PickCategoryActivity::class.java, intent, RequestCode.CATEGORY))
    }

    /**
     * Stores both the displayed number and the item value: the text is parsed as a float, null for
     * empty or non-numeric input, and converted with PLNConverter.plnToGrosz into priceRangeFrom,
     * which is created with 0 if absent. Validation later reads the displayed number, not the
     * item. The field error is cleared only when Base.isNull does not treat the text as empty.
     */
    fun onPriceFromInput(value: String?) {
        Log.d(TAG, "[onPriceFromInput] ")
        val valuePriceFrom = value?.toFloatOrNull()
        setPriceFromText(false, Pair(true, valuePriceFrom))
        priceRangeFrom = priceRangeFrom ?: PriceRangeFromItem(0)
        priceRangeFrom?.value = PLNConverter.plnToGrosz(valuePriceFrom)
        if (!Base.isNull(value)) {
            setPriceFromTextfieldErrorState(true, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    /**
     * Same steps as onPriceFromInput, applied to the upper bound.
     */
    fun onPriceToInput(value: String?) {
        Log.d(TAG, "[onPriceToInput] ")
        val valuePriceTo = value?.toFloatOrNull()
        setPriceToText(false, Pair(true, valuePriceTo))
        priceRangeTo = priceRangeTo ?: PriceRangeToItem(0)
        priceRangeTo?.value = PLNConverter.plnToGrosz(valuePriceTo)
        if (!Base.isNull(value)) {
            setPriceToTextfieldErrorState(true, Pair(false, null))
            setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }
    }

    /**
     * Drops the item entirely, so finishWithResult sends a null PRICE_RANGE_TO, and clears the
     * shown value and its error.
     */
    fun onPriceToCleared() {
        Log.d(TAG, "[onPriceToCleared] ")
        priceRangeTo = null
        setPriceToText(true, Pair(false, null))
        setPriceToTextfieldErrorState(true, Pair(false, null))
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
    }

    fun onPriceFromCleared() {
        Log.d(TAG, "[onPriceFromCleared] ")
        priceRangeFrom = null
        setPriceFromText(true, Pair(false, null))
        setPriceFromTextfieldErrorState(true, Pair(false, null))
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
    }

    fun onSortCleared() {
        Log.d(TAG, "[onSortCleared] ")
        sortOrder = null
        setSortBySelectedText(true, null)
        setSortDirectionSelectedText(true, null)
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
    }

    /**
     * Text matching neither option maps to OrderBy.ID. Picking a field before a direction creates
     * a SortOrderItem with ASCENDING; for example, picking price alone yields PRICE with ASCENDING
     * while the direction text stays null.
     */
    fun onSortBySelected(value: String) {
        Log.d(TAG, "[onSortBySelected] ")
        val orderBy: OrderBy = when (value) {
            createDateText -> OrderBy.CREATED_AT
            priceText -> OrderBy.PRICE
            else -> OrderBy.ID
        }
        sortOrder = sortOrder ?: SortOrderItem(
                by = OrderBy.CREATED_AT,
                direction = OrderDirection.ASCENDING
        )
        sortOrder?.by = orderBy
        setSortBySelectedText(false, value)
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
    }

    /**
     * Unknown text falls back to ASCENDING; picking a direction first leaves CREATED_AT as the
     * field.
     */
    fun onSortDirectionSelected(value: String) {
        Log.d(TAG, "[onSortDirectionSelected] ")
        val orderDirection: OrderDirection = when (value) {
            ascendingText -> OrderDirection.ASCENDING
            descendingText -> OrderDirection.DESCENDING
            else -> OrderDirection.ASCENDING
        }
        sortOrder = sortOrder ?: SortOrderItem(
                by = OrderBy.CREATED_AT,
                direction = OrderDirection.ASCENDING
        )
        sortOrder?.direction = orderDirection
        setSortDirectionSelectedText(false, value)
        setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
    }

    /**
     * Checks each price on its own, and in each when the first matching branch wins, so the
     * ordering check comes before too-low, equality and decimal checks. Examples: from 50 and to
     * 20 give from-higher and to-smaller; 30 and 30 give the equal-values error on both; from 0
     * with no upper bound gives too-low on from only. Both error states are posted every time, so
     * passing fields are cleared.
     */
    private fun areFieldInputValuesOk(async: Boolean): Boolean {
        val priceFromValue = priceFromText.value?.second
        val priceToValue = priceToText.value?.second

        val priceFromIncluded = priceFromValue != null
        val priceToIncluded = priceToValue != null

        Log.d("areFieldInputValuesOk", "priceFromIncluded -> $priceFromIncluded / priceFrom -> $priceFromValue")
        Log.d("areFieldInputValuesOk", "priceToIncluded -> $priceToIncluded / priceTo -> $priceToValue")

        val priceFromErrorMessage = when {
            // Each !! is reached only after its Included flag has passed through &&.
            priceFromIncluded && priceToIncluded && priceFromValue!! > priceToValue!! -> errorFieldPriceFromHigherThanPriceToText
            priceFromIncluded && priceFromValue!! <= 0F -> errorPriceTooTooLowText
            priceFromIncluded && priceToIncluded && priceFromValue == priceToValue -> errorFieldValuesEqualText
            priceFromIncluded && !NumberValidator.isValid(priceFromValue, 2) -> errorFieldValueOnly2DecimalPlacesAllowedText
            else -> null
        }

        val priceToErrorMessage = when {
            priceToIncluded && priceFromIncluded && priceToValue!! < priceFromValue!! -> errorFieldPriceToSmallerThanPriceFromText
            priceToIncluded && priceToValue!! <= 0F -> errorPriceTooTooLowText
            priceToIncluded && priceFromIncluded && priceToValue == priceFromValue -> errorFieldValuesEqualText
            priceToIncluded && !NumberValidator.isValid(priceToValue, 2) -> errorFieldValueOnly2DecimalPlacesAllowedText
            else -> null
        }

        val priceFromError = !Base.isNull(priceFromErrorMessage)
        val priceToError = !Base.isNull(priceToErrorMessage)

        val valuesOk = !priceFromError && !priceToError

        Log.d("areFieldInputValuesOk", "priceFromError -> $priceFromError / priceFromErrorMessage -> $priceFromErrorMessage")
        Log.d("areFieldInputValuesOk", "priceToError -> $priceToError / priceToErrorMessage -> $priceToErrorMessage")

        setPriceFromTextfieldErrorState(async, Pair(priceFromError, priceFromErrorMessage))
        setPriceToTextfieldErrorState(async, Pair(priceToError, priceToErrorMessage))

        return valuesOk
    }

    /**
     * Back returns the current filters without validation and through setValue; with changes this
     * still reports RESULT_OK.
     */
    fun onBackPressed() {
        finishWithResult(false)
    }
}
