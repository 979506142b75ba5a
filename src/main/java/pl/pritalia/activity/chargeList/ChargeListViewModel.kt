/*
 * Drives a screen where the user picks paid visibility options for a product offer or an
 * announcement, then moves on to the payment summary. On creation it starts a background fetch of
 * the available charges. It splits them into an announcement group, a highlight group and a
 * promote group, and publishes each group through LiveData. Each group holds at most one
 * selection, set by the three select handlers, and the choose button is enabled once any group has
 * one. Choosing sends the selected charge ids to the repository, keeps the returned sale order and
 * requests the summary screen, whose result comes back through onActivityResult and is forwarded
 * as a finish request.
 */
package pl.pritalia.activity.chargeList

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.payment.base.BasePaymentViewModel
import pl.pritalia.activity.payment.summary.PaymentSummaryActivity
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.constants.ChangeType
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

/**
 * Takes the launching intent so the create-mode flags can be read from its extras; productItem,
 * announcementItem, saleOrder, promoOptions and the shared UI setters used below come from the
 * base payment view model.
 */
class ChargeListViewModel(application: Application, intent: Intent?) :
    BasePaymentViewModel(application, intent) {

    /**
     * Non-null while an add-services request runs; addService uses it to ignore repeated taps, and
     * the coroutine sets it back to null when it ends.
     */
    private var addServiceJob: Job? = null
    /**
     * Holds the running charge fetch so that a new fetch can cancel the old one and onCleared can
     * stop it; the coroutine resets it to null at its end.
     */
    private var chargeListJob: Job? = null

    /**
     * Current selection in each group, or null when nothing is picked; together they decide
     * whether choose is enabled, which ids go to addServices and which charges go into the summary
     * bundle.
     */
    private var selectedTypeAnnouncement: OrderCharge? = null
    private var selectedTypeHighlight: OrderCharge? = null
    private var selectedTypePromote: OrderCharge? = null

    companion object {
        /**
         * Log tag for the per-charge debug lines written in fetchChargeList.
         */
        const val TAG = "ChargeListViewModel"
    }

    /*GLOBAL UI TYPES*/
    private val iChooseText by lazy { application.getString(R.string.i_choose) }
    /**
     * Caption of the choose button for products; other categories get the i_choose text instead,
     * as set in init.
     */
    private val payForVisibilityText by lazy { application.getString(R.string.pay_for_visibility_title) }
    private val packageListText by lazy { application.getString(R.string.package_list) }
    private val choosePackageText by lazy { application.getString(R.string.choose_package) }

    /*ANNOUNCEMENT UI Types*/
    private val announcementValidityText by lazy {
        application.getString(R.string.announcement_validity)
    }

    /*PRODUCT UI TYPES*/
    private val promoteText by lazy { application.getString(R.string.promote_title) }

    private val highlightDetails by lazy { application.getString(R.string.highlight_details) }
    private val promoteDetails by lazy { application.getString(R.string.promote_details) }

    /**********************************************************************************************/
    /*                                  LiveData                                                  */
    /**********************************************************************************************/
    /****************************************GLOBAL UI TYPES***************************************/
    private val _isChooseButtonEnabled = MutableLiveData(false)
    val isChooseButtonEnabled: LiveData<Boolean>
        get() = _isChooseButtonEnabled

    /**
     * With async true the value is posted, which is what the IO coroutines use; with false it is
     * set directly, which LiveData allows only on the main thread. Every set helper below follows
     * the same pattern.
     */
    private fun setChooseButtonEnabled(async: Boolean, value: Boolean) {
        if (async) _isChooseButtonEnabled.postValue(value) else _isChooseButtonEnabled.value = value
    }

    private val _publishWithoutPromotionButtonVisibility = MutableLiveData(false)
    val publishWithoutPromotionButtonVisibility: LiveData<Boolean>
        get() = _publishWithoutPromotionButtonVisibility

    private fun setPublishWithoutPromotionButtonVisibility(async: Boolean, value: Boolean) {
        if (async) _publishWithoutPromotionButtonVisibility.postValue(value) else _publishWithoutPromotionButtonVisibility.value =
            value
    }

    private val _cancelButtonVisibility = MutableLiveData(false)
    val cancelButtonVisibility: LiveData<Boolean>
        get() = _cancelButtonVisibility

    private fun setCancelButtonVisibility(async: Boolean, value: Boolean) {
        if (async) _cancelButtonVisibility.postValue(value) else _cancelButtonVisibility.value =
            value
    }

    private val _chooseButtonText = MutableLiveData<String?>(null)
    val chooseButtonText: LiveData<String?>
        get() = _chooseButtonText

    private fun setChooseButtonText(async: Boolean, value: String?) {
        if (async) _chooseButtonText.postValue(value) else _chooseButtonText.value = value
    }

    /****************************************ANNOUNCEMENT UI Types*********************************/

    private val _announcementTypeTitle = MutableLiveData<String?>(null)
    val announcementTypeTitle: LiveData<String?>
        get() = _announcementTypeTitle

    private fun setAnnouncementTypeTitle(async: Boolean, value: String?) {
        if (async) _announcementTypeTitle.postValue(value) else _announcementTypeTitle.value = value
    }

    private val _promoteTypeTitle = MutableLiveData<String?>(null)
    val promoteTypeTitle: LiveData<String?>
        get() = _promoteTypeTitle

    private fun setPromoteTypeTitle(async: Boolean, value: String?) {
        if (async) _promoteTypeTitle.postValue(value) else _promoteTypeTitle.value = value
    }

    private val _highlightTypeTitle = MutableLiveData<String?>(null)
    val highlightTypeTitle: LiveData<String?>
        get() = _highlightTypeTitle

    private fun setHighlightTypeTitle(async: Boolean, value: String?) {
        if (async) _highlightTypeTitle.postValue(value) else _highlightTypeTitle.value = value
    }

    private val _announcementTypeDetails = MutableLiveData<String?>(null)
    val announcementTypeDetails: LiveData<String?>
        get() = _announcementTypeDetails

    private fun setAnnouncementTypeDetails(async: Boolean, value: String?) {
        if (async) _announcementTypeDetails.postValue(value) else _announcementTypeDetails.value =
            value
    }

    private val _promoteTypeDetails = MutableLiveData<String?>(null)
    val promoteTypeDetails: LiveData<String?>
        get() = _promoteTypeDetails

    private fun setPromoteTypeDetails(async: Boolean, value: String?) {
        if (async) _promoteTypeDetails.postValue(value) else _promoteTypeDetails.value = value
    }

    private val _highlightTypeDetails = MutableLiveData<String?>(null)
    val highlightTypeDetails: LiveData<String?>
        get() = _highlightTypeDetails

    private fun setHighlightTypeDetails(async: Boolean, value: String?) {
        if (async) _highlightTypeDetails.postValue(value) else _highlightTypeDetails.value = value
    }

    /**
     * Backing lists for the three groups; these same instances are handed to the LiveData values,
     * so their contents change only through fetchChargeList.
     */
    private val announcementList = ArrayList<OrderCharge>()
    private val highlightList = ArrayList<OrderCharge>()
    private val promoteList = ArrayList<OrderCharge>()


    /**
     * Create-mode flags from the launching intent; each is false when the intent or the extra is
     * missing, and onBackPressed hands both back unchanged.
     */
    private val isProductOfferCreate by lazy {
        intent?.getBooleanExtra(Extras.IS_PRODUCT_OFFER_CREATE, false) ?: false
    }

    private val isAnnouncementCreate by lazy {
        intent?.getBooleanExtra(Extras.IS_ANNOUNCEMENT_CREATE, false) ?: false
    }

    /**
     * Id sent to both repository calls: the product id when a product is present with an id of 0
     * or more, else the announcement id under the same rule, else -1. For example, a product with
     * id -1 and an announcement with id 15 give 15.
     */
    private val itemId by lazy {
        if (productItem != null && productItem!!.id >= 0) {
            productItem!!.id
        } else if (announcementItem != null && announcementItem!!.id >= 0) {
            announcementItem!!.id
        } else {
            -1L
        }
    }

    /**
     * Category for the repository calls and for which groups get filled; a product wins over an
     * announcement, and PRODUCT is also used when neither is present.
     */
    private val type: CategoryType by lazy {
        when {
            productItem != null -> CategoryType.PRODUCT
            announcementItem != null -> CategoryType.ANNOUNCEMENT
            else -> CategoryType.PRODUCT
        }
    }


    /**
     * Emits the announcement group; it stays empty for products, because fetchChargeList fills
     * this group only for ANNOUNCEMENT.
     */
    private val _announcementChargeList =
        MutableLiveData<List<OrderCharge>>(emptyList())
    val announcementChargeList: LiveData<List<OrderCharge>>
        get() = _announcementChargeList

    protected fun setAnnouncementChargeList(
        async: Boolean,
        value: List<OrderCharge>
    ) {
        if (async) _announcementChargeList.postValue(value) else _announcementChargeList.value =
            value
    }

    /**
     * Emits the highlight group, which is filled only for PRODUCT; the promote group below follows
     * the same rule.
     */
    private val _highlightChargeList =
        MutableLiveData<List<OrderCharge>>(emptyList())
    val highlightChargeList: LiveData<List<OrderCharge>>
        get() = _highlightChargeList

    protected fun setHighlightChargeList(
        async: Boolean,
        value: List<OrderCharge>
    ) {
        if (async) _highlightChargeList.postValue(value) else _highlightChargeList.value =
            value
    }

    private val _promoteChargeList = MutableLiveData<List<OrderCharge>>(emptyList())
    val promoteChargeList: LiveData<List<OrderCharge>>
        get() = _promoteChargeList

    protected fun setPromoteChargeList(
        async: Boolean,
        value: List<OrderCharge>
    ) {
        if (async) _promoteChargeList.postValue(value) else _promoteChargeList.value = value
    }

    /**********************************************************************************************/
    /*                                          INIT                                              */
    /**********************************************************************************************/
    init {
        // Marks this screen as the options list step, so back navigation and forwarded results
        // report it; onActivityResult may replace it with the state returned by the summary
        // screen.
        paymentFlowState = PaymentFlowState.OPTIONS_LIST

        setTitle(false, packageListText)
        // The publish-without-promotion button shows only for a product in create mode, and cancel
        // shows only when neither create flag is set. For example, a product being edited shows
        // cancel but not publish-without-promotion.
        setPublishWithoutPromotionButtonVisibility(false, type == CategoryType.PRODUCT && isProductOfferCreate)
        setCancelButtonVisibility(false, !isProductOfferCreate && !isAnnouncementCreate)
        // Products get the pay-for-visibility caption and announcements the i_choose caption.
        setChooseButtonText(false, if (type == CategoryType.PRODUCT) payForVisibilityText else iChooseText)
        // The fetch is launched before the setters below, which run synchronously in init and
        // publish the still-empty lists and a disabled choose button; the coroutine later posts
        // the real groups.
        fetchChargeList()

        // Only the announcement group gets a title here; the highlight title and the announcement
        // details are cleared, while the promote and highlight groups get their detail texts.
        setAnnouncementTypeTitle(false, announcementValidityText)
        setHighlightTypeTitle(false, null)
        setAnnouncementTypeDetails(false, null)
        setPromoteTypeDetails(false, promoteDetails)
        setHighlightTypeDetails(false, highlightDetails)

        setAnnouncementChargeList(false, announcementList)
        setHighlightChargeList(false, highlightList)
        setPromoteChargeList(false, promoteList)

        manageChooseButtonState(false)
    }

    /**********************************************************************************************/
    /*                                      onCleared                                             */
    /**********************************************************************************************/
    override fun onCleared() {
        // Cancels any running request with the shared cancel message and drops both references.
        super.onCleared()

        addServiceJob?.cancel(jobCancelMessage)
        addServiceJob = null

        chargeListJob?.cancel(jobCancelMessage)
        chargeListJob = null
    }

    /**********************************************************************************************/
    /*                                     onBackPressed                                          */
    /**********************************************************************************************/
    fun onBackPressed() {
        // Returns RESULT_OK with the current flow state and both create flags, so the caller can
        // tell which step the user left from.
        val data = Intent()
        data.putExtra(
            Extras.PAYMENT_FLOW_STATE,
            paymentFlowState
        )
        data.putExtra(Extras.IS_PRODUCT_OFFER_CREATE, isProductOfferCreate)
        data.putExtra(Extras.IS_ANNOUNCEMENT_CREATE, isAnnouncementCreate)
        setFinishRequested(false, Triple(Activity.RESULT_OK, data, false))
    }

    /**********************************************************************************************/
    /*                                  onActivityResult                                          */
    /**********************************************************************************************/
    fun onActivityResult(requestCode: Int, resultCode: Int, dataContainer: Intent?) {
        // Acts only on the two payment request codes, and only when the returned intent carries a
        // PaymentFlowState; anything else is ignored and leaves the state unchanged.
        when (requestCode) {
            RequestCode.PAYMENT, RequestCode.PAYMENT_PROMO_OPTIONS -> {
                val state = dataContainer?.getSerializableExtra(
                    Extras.PAYMENT_FLOW_STATE
                ) as? PaymentFlowState

                if (dataContainer != null && state != null) {
                    // The state is stored before the branch below, so even a state with no
                    // matching case updates paymentFlowState.
                    paymentFlowState = state

                    when (state) {
                        // Copies the error, transaction, order, product, announcement and promo
                        // flag into a new result and finishes with RESULT_OK. An extra that is
                        // missing or of another type becomes null, or false for the promo flag.
                        PaymentFlowState.PAYMENT_FINISHED -> {
                            val data = Intent()
                            data.putExtra(Extras.ERROR, dataContainer.getStringExtra(Extras.ERROR))
                            data.putExtra(
                                Extras.PAYMENT_FLOW_STATE,
                                state
                            )
                            data.putExtra(
                                Extras.TRANSACTION,
                                dataContainer.getSerializableExtra(Extras.TRANSACTION) as? SaleTransaction
                            )
                            data.putExtra(
                                Extras.ORDER,
                                dataContainer.getSerializableExtra(Extras.ORDER) as? SaleOrder
                            )
                            data.putExtra(
                                Extras.PRODUCT,
                                dataContainer.getSerializableExtra(Extras.PRODUCT) as? ProductOffer
                            )
                            data.putExtra(
                                Extras.ANNOUNCEMENT,
                                dataContainer.getSerializableExtra(Extras.ANNOUNCEMENT) as? AnnouncementItem
                            )
                            data.putExtra(
                                Extras.PROMO_OPTIONS,
                                dataContainer?.getBooleanExtra(Extras.PROMO_OPTIONS, false)
                            )

                            setFinishRequested(false, Triple(Activity.RESULT_OK, data, false))
                        }
                        // These intermediate states forward the same extras as the finished case,
                        // so the caller learns which step the summary screen stopped at.
                        PaymentFlowState.OPTIONS_LIST,
                        PaymentFlowState.WEBVIEW,
                        PaymentFlowState.ITEM_DETAILS,
                        PaymentFlowState.WAITING_FOR_PAYMENT_RESULT -> {
                            val data = Intent()
                            data.putExtra(Extras.ERROR, dataContainer.getStringExtra(Extras.ERROR))
                            data.putExtra(
                                Extras.PAYMENT_FLOW_STATE,
                                state
                            )
                            data.putExtra(
                                Extras.TRANSACTION,
                                dataContainer.getSerializableExtra(Extras.TRANSACTION) as? SaleTransaction
                            )
                            data.putExtra(
                                Extras.ORDER,
                                dataContainer.getSerializableExtra(Extras.ORDER) as? SaleOrder
                            )
                            data.putExtra(
                                Extras.PRODUCT,
                                dataContainer.getSerializableExtra(Extras.PRODUCT) as? ProductOffer
                            )
                            data.putExtra(
                                Extras.ANNOUNCEMENT,
                                dataContainer.getSerializableExtra(Extras.ANNOUNCEMENT) as? AnnouncementItem
                            )
                            data.putExtra(
                                Extras.PROMO_OPTIONS,
                                dataContainer?.getBooleanExtra(Extras.PROMO_OPTIONS, false)
                            )

                            setFinishRequested(false, Triple(Activity.RESULT_OK, data, false))
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**********************************************************************************************/
    /*                                   onChooseClicked                                          */
    /**********************************************************************************************/
    fun onChooseClicked() {
        // The click only starts the add-services request; whether choose may be pressed is handled
        // by manageChooseButtonState.
        addService()
    }

    /**
     * Enables choose when at least one of the three groups has a selection, in any group; async
     * selects postValue for callers on the IO coroutines.
     */
    private fun manageChooseButtonState(async: Boolean) {
        if (announcementItem != null) {
            if (announcementList.isNotEmpty()) {
                for (charge in announcementList) {
                    if (charge.isRequired) {
                        break
                    }
                }
            }
        }

        if (highlightList.isNotEmpty()) {
            for (charge in highlightList) {
                if (charge.isRequired) {
                    break
                }
            }
        }

        if (promoteList.isNotEmpty()) {
            for (charge in promoteList) {
                if (charge.isRequired) {
                    break
                }
            }
        }

        setChooseButtonEnabled(async, (selectedTypeAnnouncement != null || selectedTypeHighlight != null || selectedTypePromote != null))
    }

    /**
     * Passing null clears the selection in that group, which disables choose again when the other
     * two groups are empty too.
     */
    fun onAnnouncementChargeSelected(selected: OrderCharge?) {
        selectedTypeAnnouncement = selected
        manageChooseButtonState(false)
    }

    fun onPromoteChargeSelected(selected: OrderCharge?) {
        selectedTypePromote = selected
        manageChooseButtonState(false)
    }

    fun onHighlightChargeSelected(selected: OrderCharge?) {
        selectedTypeHighlight = selected
        manageChooseButtonState(false)
    }

    /**
     * Only one fetch runs at a time: a running one is cancelled before the new coroutine is
     * stored.
     */
    private fun fetchChargeList() {
        chargeListJob?.cancel("new request")

        chargeListJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Locks the screen, clears any earlier finish request, snackbar, message and
                // error, and shows the loading text before the network call.
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))
                setIsRefreshing(true, false)

                val chargeListResult = accountRepository.availableCharges(type, itemId)

                // Lets the base class sign the user out when the result calls for it, before the
                // result is used here.
                securityLogOutIfNeeded(chargeListResult.result)

                // A failed fetch shows the error code's message, or the generic error text when
                // the result is not an ErrorCode, and unlocks the screen; the code then goes on to
                // the list handling below.
                if (!chargeListResult.success) {
                    val message =
                        (chargeListResult.result as? ErrorCode)?.message
                            ?: errorBaseText

                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                    setUserInteractionEnabled(true, true)
                }

                // On failure the result is not a list (for example an ErrorCode), so the cast
                // yields null and every list ends up empty. A failed fetch skips the empty-list
                // branch below.
                val chargeList = chargeListResult.result as? List<OrderCharge>
                val chargeListSafe = ArrayList(chargeList ?: emptyList())

                for (charge in chargeListSafe) {
                    // Writes one debug line per charge, with its name, type code and PLN display
                    // price.
                    Log.d(
                        TAG,
                        "PaymentFlowTAG ${charge.name} -> ${charge.type.type} -> ${charge.displayPricePLN}"
                    )
                }

                /*EXTEND ANNOUNCEMENTS*/
                val extendAnnouncementList =
                    if (type == CategoryType.ANNOUNCEMENT) {
                        // For announcements only publish and publish-extend charges are kept. For
                        // example, a result with one publish charge and one highlight charge
                        // leaves one announcement option and empty highlight and promote groups.
                        chargeListSafe.filter { charge: OrderCharge ->
                            charge.type == OrderChargeType.ANNOUNCEMENT_PUBLISH ||
                                    charge.type == OrderChargeType.ANNOUNCEMENT_PUBLISH_EXTEND
                        }
                    } else {
                        ArrayList<OrderCharge>()
                    }


                val extendHighlightList =
                    if (type == CategoryType.PRODUCT) {
                        // For products, highlight and highlight-extend charges form the highlight
                        // group, and promote and promote-extend charges form the promote group; a
                        // charge of any other type lands in neither.
                        chargeListSafe.filter { charge: OrderCharge ->
                            charge.type == OrderChargeType.PRODUCT_OFFER_HIGHLIGHT ||
                                    charge.type == OrderChargeType.PRODUCT_OFFER_HIGHLIGHT_EXTEND
                        }
                    } else {
                        ArrayList<OrderCharge>()
                    }


                val extendPromoteList =
                    if (type == CategoryType.PRODUCT) {
                        chargeListSafe.filter { charge: OrderCharge ->
                            charge.type == OrderChargeType.PRODUCT_OFFER_PROMOTE ||
                                    charge.type == OrderChargeType.PRODUCT_OFFER_PROMOTE_EXTEND
                        }
                    } else {
                        ArrayList<OrderCharge>()
                    }

                // The backing lists are also the LiveData values, so they are cleared and refilled
                // on the main thread and then set synchronously, which notifies observers.
                withContext(Dispatchers.Main) {
                    announcementList.clear()
                    highlightList.clear()
                    promoteList.clear()

                    highlightList.addAll(extendHighlightList)
                    promoteList.addAll(extendPromoteList)
                    announcementList.addAll(extendAnnouncementList)

                    setAnnouncementChargeList(false, announcementList)
                    setPromoteChargeList(false, promoteList)
                    setHighlightChargeList(false, highlightList)
                }

                // A successful fetch with no options skips this screen. A product finishes with
                // RESULT_OK, its id, the flow state, both items and an UPDATE change type; an
                // announcement goes straight to the payment summary with the current sale order
                // and promo flag.
                if (chargeListResult.success && highlightList.isEmpty() && promoteList.isEmpty() && announcementList.isEmpty()) {
                    if (type == CategoryType.PRODUCT) {
                        val data = Intent()
                        data.putExtra(Extras.ID, itemId)
                        data.putExtra(Extras.PAYMENT_FLOW_STATE, paymentFlowState)
                        data.putExtra(Extras.PRODUCT, productItem)
                        data.putExtra(Extras.ANNOUNCEMENT, announcementItem)
                        data.putExtra(Extras.CHANGE_TYPE, ChangeType.UPDATE)
                        setFinishRequested(true, Triple(Activity.RESULT_OK, data, false))
                    } else if (type == CategoryType.ANNOUNCEMENT) {
                        startPaymentSummaryActivity(
                            async = true,
                            requestCode = RequestCode.PAYMENT,
                            saleOrder = saleOrder,
                            promoOptions = promoOptions
                        )
                    }
                }
            } catch (exception: NoInternetConnectionException) {
                // Only a missing connection is caught here: the screen is unlocked, the network
                // error is shown, and the steps after the catch still run.
                exception.printStackTrace()
                setUserInteractionEnabled(true, true)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText))
            }

            // Runs after both a normal pass and a caught network error: it posts the lists again,
            // unlocks the screen, hides the loader and recomputes choose from the current
            // selections.
            setAnnouncementChargeList(true, announcementList)
            setPromoteChargeList(true, promoteList)
            setHighlightChargeList(true, highlightList)

            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            manageChooseButtonState(true)

            // Drops the reference once the work is done, so onCleared and the next fetch have
            // nothing left to cancel.
            chargeListJob = null
        }
    }

    private fun addService() {
        // While a request is in flight, further calls return here, so repeated taps on choose
        // cannot send the same services twice.
        if (addServiceJob != null) {
            return
        } else if (addServiceJob != null) {
            addServiceJob?.cancel("new request")
        }

        addServiceJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Same reset as in fetchChargeList: locks the screen, clears earlier finish,
                // snackbar, message and error values and shows the loader.
                setUserInteractionEnabled(true, false)
                setFinishRequested(true, Triple(null, null, null))
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setMessage(true, null)
                setError(true, null)
                setLoading(true, Pair(true, pleaseWaitText))

                App.getInstance()
                    ?.logEvent(EventType.ACTION, javaClass, "[addService]")

                // Ids are gathered in group order, announcement, highlight, promote, skipping
                // groups with no selection; with highlight id 7 and promote id 12 selected the
                // list is [7, 12].
                val ids = ArrayList<Long>()

                selectedTypeAnnouncement?.let { charge ->
                    ids.add(charge.id)

                    Flog.a(
                        "PaymentFlowTAG",
                        "[selectedAnnouncement] / ${charge.name} -> ${charge.id}"
                    )
                }

                selectedTypeHighlight?.let { charge ->
                    ids.add(charge.id)
                    Flog.a(
                        "PaymentFlowTAG",
                        "[selectedHighlight] / ${charge.name} -> ${charge.id}"
                    )
                }

                selectedTypePromote?.let { charge ->
                    ids.add(charge.id)
                    Flog.a(
                        "PaymentFlowTAG",
                        "[selectedPromote] / ${charge.name} -> ${charge.id}"
                    )
                }

                // Sends the category, item id and selected ids in one call; the result is logged
                // before it is inspected.
                val addServiceResult = accountRepository.addServices(type, itemId, ids)

                App.getInstance()
                    ?.logEvent(
                        EventType.ACTION,
                        javaClass,
                        "[addService] addServiceResult -> $addServiceResult"
                    )

                if (addServiceResult.success) {
                    // The sale order is kept in the base state and, for an announcement, on the
                    // item too, so the summary bundle carries it. A result that is not a SaleOrder
                    // stores null, and the bundle then gets no order entry.
                    val saleOrderTmp = addServiceResult.result as? SaleOrder

                    if (announcementItem != null) {
                        announcementItem!!.saleOrder = saleOrderTmp
                    }

                    saleOrder = saleOrderTmp

                    startPaymentSummaryActivity(
                        async = true,
                        requestCode = RequestCode.PAYMENT,
                        saleOrder = saleOrder,
                        promoOptions = promoOptions
                    )
                } else {
                    // On failure the error code's message, or the generic text, is shown and the
                    // user stays on this screen with the selections intact.
                    val message =
                        (addServiceResult.result as? ErrorCode)?.message
                            ?: errorBaseText

                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, message))
                }
            } catch (exception: NoInternetConnectionException) {
                exception.printStackTrace()
                setUserInteractionEnabled(true, true)
                // The snackbar is first reset to neutral and then set to the network error.
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(SnackBarMessage.TYPE.NEGATIVE, networkingErrorText)
                )
            }

            // Runs after success, failure and a caught network error alike; the choose button
            // keeps its state because the selections are unchanged.
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            // Cleared last, which lets the next tap start a new request.
            addServiceJob = null
        }
    }

    /**
     * Builds the summary screen request. The three selections (null where nothing was picked),
     * both items and the promo flag are always put; the order is added only when non-null. async
     * picks how the request is published, and both callers pass true from IO coroutines.
     */
    private fun startPaymentSummaryActivity(
        async: Boolean,
        requestCode: Int,
        saleOrder: SaleOrder?,
        promoOptions: Boolean
    ) {
        val bundle = Bundle()
        bundle.putSerializable(Extras.CHARGE_SELECTED_ANNOUNCEMENT, selectedTypeAnnouncement)
        bundle.putSerializable(Extras.CHARGE_SELECTED_HIGHLIGHT, selectedTypeHighlight)
        bundle.putSerializable(Extras.CHARGE_SELECTED_PROMOTE, selectedTypePromote)
        bundle.putSerializable(Extras.ANNOUNCEMENT, announcementItem)
        bundle.putSerializable(Extras.PRODUCT, productItem)
        bundle.putBoolean(Extras.PROMO_OPTIONS, promoOptions)

        if (saleOrder != null) {
            bundle.putSerializable(Extras.ORDER, saleOrder)
        }

        // An all-null request is published first to clear any earlier one, then the summary
        // activity with the bundle and request code; its result arrives in onActivityResult.
        setActivityToStart(async, Triple(null, null, null))
        setActivityToStart(
            async,
            Triple(PaymentSummaryActivity::class.java, bundle, requestCode)
        )
    }
}
