/*
 * Drives the payment summary screen. On creation it reads the chosen charge options from the
 * launching Intent and fills LiveData fields with a title, button text, an image and formatted
 * prices. The layout differs for a product the user owns, a product the user buys and an
 * announcement. The pay button takes one of two paths, both run on Dispatchers.IO under payJob.
 * pay() ends by emitting a NavigatePayment event through a buffered channel, while
 * buyWithNoProvision() finishes the screen directly. The two coroutines update the base-class
 * fields saleOrder, productItem, announcementItem and paymentFlowState, which displayInformation,
 * finishWithResult and onActivityResult read.
 */
package pl.pritalia.activity.payment.summary

import kotlinx.coroutines.cancel
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.facebook.appevents.AppEventsLogger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import pl.pritalia.activity.payment.base.BasePaymentViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.datastore.product.ProductDataStoreImpl
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.SaleOrder
import pl.pritalia.data.model.SaleTransaction
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

/**
 * Built by assisted injection: productDataStore comes from the graph, while application and the
 * launching Intent are passed per instance through PaymentSummaryFactory.
 */
class PaymentSummaryViewModel @AssistedInject constructor(
    private val productDataStore: ProductDataStoreImpl,
    @Assisted application: Application,
    @Assisted data: Intent?
) : BasePaymentViewModel(application, data) {

    companion object {

        const val TAG = "PaymentSummaryViewModel"

        /**
         * Adapts the assisted factory to ViewModelProvider.Factory. modelClass is ignored and the
         * result is cast unchecked to T, so this factory is only usable when the provider asks for
         * this view model type.
         */
        fun providesFactory(
            assistedFactory: PaymentSummaryFactory,
            application: Application,
            data: Intent?,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(application, data) as T
                }
            }
        }
    }

    /**
     * A non-null job means work is in progress. onPayClicked returns early while any of these is
     * set, and both pay coroutines poll until userProfileJob and detailsJob are null before
     * calling the API.
     */
    private var detailsJob: Job? = null
    private var payJob: Job? = null
    private var userProfileJob: Job? = null

    /**
     * Reports a purchase event with the product's PLN price at the start of both pay paths.
     */
    private val logger = AppEventsLogger.newLogger(application.applicationContext)

    /**
     * Backing fields for the read-only LiveData below. The Pair fields hold a label and a
     * formatted price, and a null pair or null elements mean nothing to show.
     */
    private val _buttonText = MutableLiveData<String?>(null)
    private val _provisionInformationVisibility = MutableLiveData(true)
    private val _itemDeliveryPrice = MutableLiveData<Pair<String?, String?>?>(null)
    private val _itemPrice = MutableLiveData<String?>(null)
    private val _itemProvision = MutableLiveData<String?>(null)
    private val _priceTotal = MutableLiveData<String?>(null)
    private val _chargePromotionPrice = MutableLiveData<Pair<String?, String?>>(Pair(null, null))
    private val _chargeHighlightPrice = MutableLiveData<Pair<String?, String?>>(Pair(null, null))

    /**
     * The channel is BUFFERED, so trySend from the IO coroutine does not suspend and events sent
     * before the screen collects are kept. receiveAsFlow hands each event to one collector only.
     */
    private val mutableEvent = Channel<PaymentSummaryViewEvent>(Channel.BUFFERED)
    val event = mutableEvent.receiveAsFlow()

    /**
     * Each selection is read from the Intent once, on first access. A missing extra, or one of
     * another type, gives null through the safe cast.
     */
    private val selectedChargeAnnouncement: OrderCharge? by lazy {
        data?.getSerializableExtra(Extras.CHARGE_SELECTED_ANNOUNCEMENT) as? OrderCharge
    }
    private val selectedTypeHighlight: OrderCharge? by lazy {
        data?.getSerializableExtra(Extras.CHARGE_SELECTED_HIGHLIGHT) as? OrderCharge
    }
    private val selectedTypePromote: OrderCharge? by lazy {
        data?.getSerializableExtra(Extras.CHARGE_SELECTED_PROMOTE) as? OrderCharge
    }

    /**
     * Runs displayInformation with async=false, which uses setValue, so construction has to happen
     * on the main thread. The flow state is set to SUMMARY first so any early finish reports it.
     */
    init {
        paymentFlowState = PaymentFlowState.SUMMARY
        Log.d(TAG, "productItem -> $productItem")
        Log.d(TAG, "announcementItem -> $announcementItem")
        Log.d(TAG, "selectedTypeAnnouncement ->  $selectedChargeAnnouncement")
        Log.d(TAG, "selectedTypeHighlight ->  $selectedTypeHighlight")
        Log.d(TAG, "selectedTypePromote ->  $selectedTypePromote")
        displayInformation(false)
    }

    /**
     * Dismisses notifications tied to the current order, announcement and product; absent objects
     * pass a null id.
     */
    override fun onStart() {
        super.onStart()
        cancelNotification(saleOrder?.id)
        cancelNotification(announcementItem?.id)
        cancelNotification(productItem?.id)
    }

    /**
     * Cancels any running jobs with jobCancelMessage and drops the references.
     */
    override fun onCleared() {
        super.onCleared()
        payJob?.cancel(jobCancelMessage)
        payJob = null
        detailsJob?.cancel(jobCancelMessage)
        detailsJob = null
        userProfileJob?.cancel(jobCancelMessage)
        userProfileJob = null
    }

    /**
     * The result is always RESULT_OK, carrying the promo options flag and the current
     * paymentFlowState. Coroutines on IO pass async=true so the request goes through the posting
     * path.
     */
    private fun finishWithResult(async: Boolean) {
        val intent = Intent().apply {
            putExtra(Extras.PROMO_OPTIONS, promoOptions)
            putExtra(Extras.PAYMENT_FLOW_STATE, paymentFlowState)
        }
        setFinishRequested(async, Triple(Activity.RESULT_OK, intent, false))
    }

    /**
     * Leaving with back still returns RESULT_OK; the caller tells outcomes apart by the
     * PAYMENT_FLOW_STATE extra, which is SUMMARY unless a pay path changed it.
     */
    fun onBackPressed() {
        finishWithResult(false)
    }

    /**
     * Only RequestCode.PAYMENT results are handled. Null data, a missing state or any state other
     * than the three listed leave this screen open. For example, a returned PAYMENT_FINISHED
     * closes this screen as well, passing the result upward.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        dataContainer: Intent?
    ) {
        when (requestCode) {
            RequestCode.PAYMENT -> {
                dataContainer?.let { data ->
                    val state = data.getSerializableExtra(Extras.PAYMENT_FLOW_STATE)
                    state?.let {
                        Log.d("PaymentFlowTAG", "[PaymentSummaryViewModel][onActivityResult] state -> $it")
                        if (
                            state == PaymentFlowState.PAYMENT_FINISHED ||
                            state == PaymentFlowState.BANK_TRANSFER_DETAILS ||
                            state == PaymentFlowState.WAITING_FOR_PAYMENT_RESULT
                            ) {
                            // Rebuilds the result from the returned data instead of reusing it. A
                            // missing serializable extra becomes a null entry, and PROMO_OPTIONS
                            // falls back to false.
                            val intent = Intent().apply {
                                putExtra(Extras.ERROR, data.getStringExtra(Extras.ERROR))
                                putExtra(Extras.PAYMENT_FLOW_STATE, state)
                                putExtra(
                                    Extras.TRANSACTION,
                                    data.getSerializableExtra(Extras.TRANSACTION) as? SaleTransaction
                                )
                                putExtra(
                                    Extras.ORDER,
                                    data.getSerializableExtra(Extras.ORDER) as? SaleOrder
                                )
                                putExtra(
                                    Extras.PRODUCT,
                                    data.getSerializableExtra(Extras.PRODUCT) as? ProductOffer
                                )
                                putExtra(
                                    Extras.ANNOUNCEMENT,
                                    data.getSerializableExtra(Extras.ANNOUNCEMENT) as? AnnouncementItem
                                )
                                putExtra(
                                    Extras.PROMO_OPTIONS,
                                    data.getBooleanExtra(Extras.PROMO_OPTIONS, false)
                                )
                            }
                            setFinishRequested(false, Triple(Activity.RESULT_OK, intent, false))
                        }
                    }
                }
            }
        }
    }

    /**
     * Every setter below follows the same rule: async=true uses postValue, which is callable from
     * any thread and keeps only the last value if several are posted before the main thread runs.
     * async=false uses setValue, which applies at once but must be called on the main thread.
     */
    protected fun setProvisionInformationVisibility(async: Boolean, value: Boolean) {
        when (async) {
            true -> _provisionInformationVisibility.postValue(value)
            else -> _provisionInformationVisibility.value = value
        }
    }

    val provisionInformationVisibility: LiveData<Boolean>
        get() = _provisionInformationVisibility

    protected fun setButtonText(async: Boolean, value: String?) {
        when (async) {
            true -> _buttonText.postValue(value)
            else -> _buttonText.value = value
        }
    }

    val buttonText: LiveData<String?>
        get() = _buttonText

    protected fun setItemProvision(async: Boolean, value: String?) {
        when (async) {
            true -> _itemProvision.postValue(value)
            else -> _itemProvision.value = value
        }
    }

    val itemProvision: LiveData<String?>
        get() = _itemProvision

    protected fun setPriceTotal(async: Boolean, value: String?) {
        when (async) {
            true -> _priceTotal.postValue(value)
            else -> _priceTotal.value = value
        }
    }

    val priceTotal: LiveData<String?>
        get() = _priceTotal

    protected fun setChargePromotionPrice(async: Boolean, value: Pair<String?, String?>) {
        when (async) {
            true -> _chargePromotionPrice.postValue(value)
            else -> _chargePromotionPrice.value = value
        }
    }

    val chargePromotionPrice: LiveData<Pair<String?, String?>>
        get() = _chargePromotionPrice

    protected fun setChargeHighlightPrice(async: Boolean, value: Pair<String?, String?>) {
        when (async) {
            true -> _chargeHighlightPrice.postValue(value)
            else -> _chargeHighlightPrice.value = value
        }
    }

    val chargeHighlightPrice: LiveData<Pair<String?, String?>>
        get() = _chargeHighlightPrice

    protected fun setItemPrice(async: Boolean, value: String?) {
        when (async) {
            true -> _itemPrice.postValue(value)
            else -> _itemPrice.value = value
        }
    }

    /**
     * Exposes the value written by setItemPrice under a different name.
     */
    val productPrice: LiveData<String?>
        get() = _itemPrice

    /**
     * Accepts a non-null String pair but the LiveData is nullable; passing null hides the delivery
     * row.
     */
    protected fun setItemDeliveryPrice(async: Boolean, value: Pair<String, String>?) {
        when (async) {
            true -> _itemDeliveryPrice.postValue(value)
            else -> _itemDeliveryPrice.value = value
        }
    }

    val itemDeliveryPrice: LiveData<Pair<String?, String?>?>
        get() = _itemDeliveryPrice

    /**
     * Routing example: a total of 2500 goes to pay(); a total of 0 with an order marks the flow
     * PAYMENT_FINISHED and goes to buyWithNoProvision(); with no order nothing happens. A null
     * total counts as 0.
     */
    fun onPayClicked() {
        Log.d(TAG, "[PaymentFlowTAG] [onPayClicked] 0 / has saleOrder -> ${saleOrder != null}")
        // Ignores taps while any job is active, so repeated clicks do not start parallel requests.
        if (userProfileJob != null || payJob != null || detailsJob != null) {
            Log.d(TAG, "[PaymentFlowTAG] [onPayClicked] 1")
            return
        }
        if ((saleOrder?.total ?: 0) > 0) {
            Log.d(TAG, "[PaymentFlowTAG] [onPayClicked] 2")
            pay()
        } else if (saleOrder != null) {
            Log.d(TAG, "[PaymentFlowTAG] [onPayClicked] 3")
            // Set before the coroutine starts so the finishWithResult call inside it reports
            // PAYMENT_FINISHED.
            paymentFlowState = PaymentFlowState.PAYMENT_FINISHED
            buyWithNoProvision()
        } else {
            Log.d(TAG, "[PaymentFlowTAG] [onPayClicked] 4")
        }
    }

    /**
     * Handles an order with nothing to pay. It reserves the product when needed and then finishes
     * the screen without going to payment.
     */
    private fun buyWithNoProvision() {
        if (payJob != null) {
            Log.d(TAG, "[PaymentFlowTAG] [buyWithNoProvision] 1")
            return
        }
        payJob?.cancel(jobNewRequestMessage)
        // The Deferred is never awaited, so it is only a handle for the busy guard and
        // cancellation. Loading and interaction use the async setters because this code runs on
        // IO.
        payJob = viewModelScope.async(Dispatchers.IO) {
            try {
                setLoading(true, Pair(true, pleaseWaitText))
                setUserInteractionEnabled(true, false)
                // Polls every millisecond until neither of the other jobs is set, so the purchase
                // never overlaps them.
                while (userProfileJob != null || detailsJob != null) {
                    Log.d(TAG, "[PaymentFlowTAG] [buyWithNoProvision] 1.1")
                    delay(1L)
                }

                // The price goes through toString into BigDecimal, and the currency comes from the
                // device's default locale.
                productItem?.getPricePLN()?.let {
                    logger.logPurchase(
                        BigDecimal(it.toString()),
                        Currency.getInstance(Locale.getDefault())
                    )
                }

                if (productItem != null) {
                    Log.d(TAG, "[PaymentFlowTAG] [buyWithNoProvision] 2")
                    Log.d(
                        TAG,
                        "[PaymentFlowTAG] [buyWithNoProvision] status -> ${productItem?.status} / isBuyer -> ${productItem?.isBuyer}"
                    )
                    // The buy request is only sent for a PUBLISHED or RESERVED offer with an
                    // existing order and no highlight or promote option selected. Every other
                    // product case finishes straight away.
                    if (
                        (
                                productItem?.status == ProductOfferStatus.PUBLISHED ||
                                        productItem?.status == ProductOfferStatus.RESERVED
                                ) &&
                        saleOrder != null &&
                        selectedTypeHighlight == null &&
                        selectedTypePromote == null
                    ) { // product offer is active and no promo options were selected
                        Log.d(TAG, "[PaymentFlowTAG] [buyWithNoProvision] 2.1")
                        // A missing product id is sent as -1.
                        val result = productOfferRepository.productBuy(
                            false,
                            productItem?.id ?: -1
                        )

                        Log.d(
                            TAG,
                            "[PaymentFlowTAG] [buyWithNoProvision] result -> ${result.success}"
                        )

                        // Receives the raw result before the type check, so an error result also
                        // reaches it.
                        securityLogOutIfNeeded(result.result)

                        val localSaleOrder = result.result as? SaleOrder
                        if (result.success && localSaleOrder != null) {
                            Log.d(TAG, "[PaymentFlowTAG] [buyWithNoProvision] 2.3")
                            // On success the new order replaces saleOrder, is mirrored onto the
                            // announcement, and the product is marked as bought by this user
                            // before finishing.
                            saleOrder = localSaleOrder
                            announcementItem?.saleOrder = localSaleOrder
                            productItem?.isBuyer = true
                            finishWithResult(true)
                        } else {
                            // The failure path resets the UI and clears payJob itself, then
                            // returns early and skips the common reset at the end of the
                            // coroutine.
                            Log.d(TAG, "[PaymentFlowTAG] [buyWithNoProvision] 2.2")
                            setLoading(true, Pair(false, null))
                            setSnackbarMessage(
                                true,
                                Pair(SnackBarMessage.TYPE.NEGATIVE, errorBaseText)
                            )
                            setUserInteractionEnabled(true, true)
                            payJob = null
                            return@async
                        }
                    } else {
                        Log.d(TAG, "[PaymentFlowTAG] [buyWithNoProvision] 2.4")
                        finishWithResult(true)
                    }
                } else if (announcementItem != null) {
                    Log.d(TAG, "[PaymentFlowTAG] [buyWithNoProvision] 3")
                    finishWithResult(true)
                }
            } catch (ex: NoInternetConnectionException) {
                ex.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText)
                )
            }
            // The common reset also runs after a successful finish request and after the
            // no-connection catch, so the button becomes usable again.
            setLoading(true, Pair(false, null))
            setUserInteractionEnabled(true, true)
            payJob = null
        }
    }

    /**
     * Handles an order with an amount to pay. It first reserves the product when needed, then
     * requests a payment transaction and asks the screen to open its URL.
     */
    private fun pay() {
        if (payJob != null) {
            return
        }

        payJob?.cancel(jobNewRequestMessage)
        payJob = viewModelScope.async(Dispatchers.IO) {
            try {
                setLoading(true, Pair(true, pleaseWaitText))
                setUserInteractionEnabled(true, false)
                while (userProfileJob != null || detailsJob != null) {
                    delay(1L)
                }

                productItem?.getPricePLN()?.let {
                    logger.logPurchase(
                        BigDecimal(it.toString()),
                        Currency.getInstance(Locale.getDefault())
                    )
                }

                // The same reservation rule as buyWithNoProvision applies here. On success it
                // continues to payment instead of finishing, and when the rule does not match it
                // goes straight to the order check.
                if (productItem != null) {
                    Log.d(
                        TAG,
                        "[PaymentFlowTAG] [pay] 1"
                    )
                    Log.d(
                        TAG,
                        "[PaymentFlowTAG] [pay] status -> ${productItem?.status} / isBuyer -> ${productItem?.isBuyer}"
                    )
                    if (
                        (
                                productItem?.status == ProductOfferStatus.PUBLISHED ||
                                        productItem?.status == ProductOfferStatus.RESERVED
                                ) &&
                        saleOrder != null &&
                        selectedTypeHighlight == null &&
                        selectedTypePromote == null
                    ) { // product offer is active and no promo options were selected
                        Log.d(
                            TAG,
                            "[PaymentFlowTAG] [pay] 1.1"
                        )
                        val result = productOfferRepository.productBuy(
                            false,
                            productItem?.id ?: -1
                        )
                        Log.d(
                            TAG,
                            "[PaymentFlowTAG] [pay] result -> ${result.success}"
                        )
                        securityLogOutIfNeeded(result.result)
                        val sale = result.result as? SaleOrder
                        if (result.success && sale != null) {
                            saleOrder = sale
                            announcementItem?.saleOrder = sale
                            productItem?.isBuyer = true
                        } else {
                            Log.d(TAG, "[PaymentFlowTAG] [pay] 1.2")
                            setLoading(true, Pair(false, null))
                            setSnackbarMessage(
                                true,
                                Pair(SnackBarMessage.TYPE.NEGATIVE, errorBaseText)
                            )
                            setUserInteractionEnabled(true, true)
                            payJob = null
                            return@async
                        }
                    }
                }

                // Payment needs an order, either one passed in or one just returned by productBuy.
                // Without one, the user gets the generic error and the job ends.
                if (saleOrder == null) {
                    Log.d(
                        TAG,
                        "[PaymentFlowTAG] [pay] 1.3"
                    )
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorBaseText))
                    setUserInteractionEnabled(true, true)
                    payJob = null
                    return@async
                }

                // Requests a transaction for the order; a missing id is sent as -1.
                val result = productOfferRepository.saleOrderPay(saleOrder?.id ?: -1)

                val transaction = result.result as? SaleTransaction

                Log.d(
                    TAG,
                    "[PaymentFlowTAG] [pay] 1.4 / saleOrder.id -> ${saleOrder?.id} / success -> ${result.success} / has saleTransaction -> ${transaction != null}"
                )

                // Success needs both the success flag and a SaleTransaction result. The product
                // data store is refreshed before navigating.
                if (result.success && transaction != null) {
                    productDataStore.refresh()

                    val bundle = Bundle().apply {
                        putSerializable(Extras.TRANSACTION, transaction)
                        putSerializable(Extras.ORDER, saleOrder)
                        putSerializable(Extras.PRODUCT, productItem)
                        putSerializable(Extras.ANNOUNCEMENT, announcementItem)
                        putBoolean(Extras.PROMO_OPTIONS, promoOptions)
                    }

                    setActivityToStart(
                        true,
                        Triple(null, null, null)
                    )

                    // Navigation goes through the event channel with the order id converted by
                    // toInt(); a null payment URL becomes an empty string.
                    mutableEvent.trySend(
                        PaymentSummaryViewEvent.NavigatePayment(
                            saleOrder?.id?.toInt() ?: -1,
                            transaction.paymentUrl.orEmpty()
                        )
                    )
                } else {
                    // An ErrorCode result supplies its own message; any other failure shows the
                    // generic error text.
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(
                        true,
                        Pair(
                            SnackBarMessage.TYPE.NEGATIVE,
                            (result.result as? ErrorCode)?.message ?: errorBaseText
                        )
                    )
                    setUserInteractionEnabled(true, true)
                    payJob = null
                    return@async
                }
            } catch (ex: NoInternetConnectionException) {
                ex.printStackTrace()
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText)
                )
            }
            // Reached after the navigation event or after the no-connection catch; it clears
            // loading and frees payJob so a later tap can pay again.
            setLoading(true, Pair(false, null))
            setUserInteractionEnabled(true, true)
            payJob = null
        }
    }

    /**
     * Picks one of three layouts: product owner, product buyer or announcement. setTitle is always
     * called with false, so even with async=true this method must run on the main thread.
     */
    private fun displayInformation(async: Boolean) {
        Log.d(TAG, "[PaymentFlowTAG] [displayInformation] saleOrder -> $saleOrder")
        if (productItem != null) {
            Log.d(TAG, "[PaymentFlowTAG] [displayInformation] 1")
            // The owner branch shows only the selected promotion charges and the order total, and
            // hides the image, details and item price rows.
            if (productItem?.isOwner == true) {
                Log.d(TAG, "[PaymentFlowTAG] [displayInformation] 2")
                setTitle(false, summaryText)
                // Example: a total of 0 shows finishText; any positive total shows
                // payProvisionText.
                setButtonText(async, if ((saleOrder?.total ?: 0) > 0) payProvisionText else finishText)
                setProvisionInformationVisibility(async, false)
                setItemDetailsTop(async, null)
                setItemMainImage(async, null)
                // Add promotion option information
                selectedTypeHighlight?.let {
                    val priceTotal = getPriceWithPLN(it.displayPrice)
                    Log.d(
                        TAG,
                        "[PaymentFlowTAG] [displayInformation] ${it.name} / price -> $priceTotal"
                    )
                    setChargeHighlightPrice(async, Pair(it.name, priceTotal))
                }
                selectedTypePromote?.let {
                    val priceTotal = getPriceWithPLN(it.displayPrice)
                    Log.d(
                        TAG,
                        "[PaymentFlowTAG] [displayInformation] ${it.name} / price -> $priceTotal"
                    )
                    setChargePromotionPrice(async, Pair(it.name, priceTotal))
                }
                setItemDeliveryPrice(async, null)
                setItemPrice(async, null)
                setItemProvision(async, null)
                setPriceTotal(async, getPriceWithPLN(saleOrder?.total ?: 0))
            } else {
                Log.d(TAG, "[PaymentFlowTAG] [displayInformation] 3")
                setTitle(false, purchaseSummaryText)
                setButtonText(async, if ((saleOrder?.total ?: 0) > 0) payProvisionText else finishText)
                setProvisionInformationVisibility(async, true)
                setItemDetailsTop(async, getItemInformationSpannedText(productItem))
                // Uses the product's first image, or else the first image of the order's display
                // offer.
                setItemMainImage(
                    async,
                    productItem?.imagesList?.firstOrNull()?.url
                        ?: saleOrder?.displayProductOffer?.imagesList?.firstOrNull()?.url
                )

                val deliveryPrice = getPriceWithPLN(
                    saleOrder?.displayProductOffer?.deliveryPrice ?: 0
                )

                val provisionPrice = getPriceWithPLN(
                    saleOrder?.provision ?: 0
                )

                val sellPrice = getPriceWithPLN(
                    saleOrder?.displayProductOffer?.sellPrice ?: 0
                )

                val priceTotal = getPriceWithPLN(
                    saleOrder?.total ?: 0
                )

                Log.d(
                    TAG,
                    "[PaymentFlowTAG] [displayInformation] saleOrder?.userCharges?.size -> ${saleOrder?.userCharges?.size}"
                )
                Log.d(TAG, "[PaymentFlowTAG] [displayInformation] delivery -> $deliveryPrice")
                Log.d(TAG, "[PaymentFlowTAG] [displayInformation] provision -> $provisionPrice")
                Log.d(TAG, "[PaymentFlowTAG] [displayInformation] sellPrice -> $sellPrice")
                Log.d(
                    TAG,
                    "[PaymentFlowTAG] [displayInformation] saleOrder?.paymentValue -> ${saleOrder?.paymentValue} / saleOrder?.total -> ${saleOrder?.total}"
                )
                // Collection-only is chosen when either the product or the order's offer requires
                // it, and it replaces the delivery label while the delivery price is still shown.
                val shouldReceiveInCenter = productItem?.onlyPersonalCollection == true ||
                        saleOrder?.displayProductOffer?.onlyPersonalCollection == true
                val deliveryLabel = if (shouldReceiveInCenter) onlyPersonalCollectionPossibleText else deliveryTitle
                setItemDeliveryPrice(
                    async,
                    Pair(
                        deliveryLabel,
                        deliveryPrice
                    )
                )
                setItemPrice(async, sellPrice)
                setItemProvision(async, provisionPrice)
                setPriceTotal(
                    async,
                    priceTotal
                )
            }
        } else if (announcementItem != null) {
            Log.d(TAG, "[PaymentFlowTAG] [displayInformation] 4")
            setButtonText(async, if ((saleOrder?.total ?: 0) > 0) payForChargePackageText else finishText)
            setProvisionInformationVisibility(async, false)
            setTitle(false, summaryText)
            setItemDetailsTop(async, getItemInformationSpannedText(announcementItem))
            setItemMainImage(async, announcementItem?.images?.firstOrNull()?.url)
            val priceTotal = getPriceWithPLN(saleOrder?.paymentValue ?: 0)
            setItemDeliveryPrice(async, null)
            setItemPrice(async, null)
            setItemProvision(async, null)
            setPriceTotal(async, priceTotal)
            // Add promotion option information
            selectedChargeAnnouncement?.let {
                val price = getPriceWithPLN(it.displayPrice)
                setChargeHighlightPrice(async, Pair(it.name, price))
            }

            selectedTypeHighlight?.let {
                val price = getPriceWithPLN(it.displayPrice)
                setChargeHighlightPrice(async, Pair(it.name, price))
            }
            selectedTypePromote?.let {
                val price = getPriceWithPLN(it.displayPrice)
                setChargePromotionPrice(async, Pair(it.name, price))
            }
        }
    }

}
