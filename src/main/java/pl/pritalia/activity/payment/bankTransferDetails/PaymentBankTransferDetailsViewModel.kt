/*
 * Drives the bank transfer details step of the purchase flow on top of BasePaymentViewModel. On
 * construction it marks the flow state, sets the title, and renders what productItem and saleOrder
 * already give. Then it starts a background fetch of the offer's address and payment summary and
 * renders again once it ends. displayInformation picks the display mode from owner and buyer flags
 * and builds two text blocks: seller payment details and buyer delivery address. Each setter takes
 * an async flag: true posts from a background thread, false sets directly on the main thread.
 */
package pl.pritalia.activity.payment.bankTransferDetails

import kotlinx.coroutines.cancel
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norvilin.library.flog.constants.EventType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.activity.payment.base.BasePaymentViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.constants.PaymentBankTransferDetailsDisplayMode
import pl.pritalia.data.constants.PaymentFlowState
import pl.pritalia.data.constants.RequestCode
import pl.pritalia.data.model.ProductAddressSummary
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

/**
 * Logika ekranu prezentującego szczegóły przelewu bankowego w procesie zakupu.
 */
class PaymentBankTransferDetailsViewModel(
    application: Application, var data : Intent?
) : BasePaymentViewModel(application, data) {

    companion object {

        /**
         * Log tag used by the debug logging in this class.
         */
        const val TAG = "PaymentBankTransferDetailsViewModel"

    }

    /**
     * Korutyna pobierająca szczegóły adresowe i finansowe do wyświetlenia na ekranie.
     */
    private var addressSummaryJob : Job? = null

    /**
     * Pobrane szczegóły adresowo-płatnicze oferty.
     */
    private var addressSummary : ProductAddressSummary? = null

    /**
     * Etykieta kwoty do zapłaty w szczegółach przelewu.
     */
    private val toPayText : String by lazy { application.getString(R.string.order_product_to_pay_title) }

    /**
     * Etykieta numeru konta w szczegółach przelewu.
     */
    private val bankTransferAccountNumberText : String by lazy { application.getString(R.string.payment_bank_transfer_account_number)
    }

    /**
     * Etykieta tytułu przelewu w szczegółach przelewu.
     */
    private val bankTransferTitleText : String by lazy { application.getString(R.string.payment_bank_transfer_title) }

    /**
     * Pełny komunikat bezpieczeństwa zakupu.
     */
    private val safetyPurchaseInformationDetailsText : String by lazy { application.getString(R.string.safe_purchase_information_details) }

    /**
     * Pierwsza część komunikatu bezpieczeństwa zakupu.
     */
    private val safetyPurchaseInformationDetailsTextPart1 : String by lazy {
        application.getString(R.string.safe_purchase_information_details_part_1)
    }

    /**
     * Druga część komunikatu bezpieczeństwa zakupu.
     */
    private val safetyPurchaseInformationDetailsTextPart2 : String by lazy {
        application.getString(R.string.safe_purchase_information_details_part_2)
    }

    /**
     * Trzecia część komunikatu bezpieczeństwa zakupu.
     */
    private val safetyPurchaseInformationDetailsTextPart3 : String by lazy {
        application.getString(R.string.safe_purchase_information_details_part_3)
    }

    /**
     * Tryb wyświetlania ekranu zależny od roli użytkownika w zakupie.
     */
    private val mutableDisplayMode : MutableLiveData<PaymentBankTransferDetailsDisplayMode> =
        MutableLiveData(PaymentBankTransferDetailsDisplayMode.BUYER)

    /**
     * Szczegóły przelewu bankowego.
     */
    private val mutableBankTransferDetails : MutableLiveData<String?> =
        MutableLiveData<String?>(null)

    /**
     * Szczegóły adresu dostawy.
     */
    private val mutableDeliveryDetails : MutableLiveData<String?> =
        MutableLiveData<String?>(null)

    /**
     * Tekst komunikatu bezpieczeństwa do wyświetlenia.
     */
    private val mutableSafetyInformation : MutableLiveData<String?> =
        MutableLiveData<String?>(null)

    /**
     * With async true, postValue delivers the value later on the main thread, which is what the IO
     * coroutine needs. With async false, the value is set at once and the call must already run on
     * the main thread.
     */
    private fun setSafetyInformation(async : Boolean, value : String?) {

        if (async)
            mutableSafetyInformation.postValue(value)
        else
            mutableSafetyInformation.value = value

    }

    /**
     * Widziana wartość tego [LiveData] wymusza wyświetlenie komunikatu bezpieczeństwa przez widok.
     */
    val safetyInformation : LiveData<String?>
        get() = mutableSafetyInformation

    /**
     * Same split as setSafetyInformation. displayInformation passes its own flag, so the mode is
     * set directly during init and posted from the fetch coroutine.
     */
    private fun setDisplayMode(async : Boolean, value : PaymentBankTransferDetailsDisplayMode) {

        if (async)
            mutableDisplayMode.postValue(value)
        else
            mutableDisplayMode.value = value

    }

    /**
     * Informuje widok, czy użytkownik jest sprzedającym, czy kupującym.
     */
    val displayMode : LiveData<PaymentBankTransferDetailsDisplayMode>
        get() = mutableDisplayMode

    private fun setBankTransferDetails(async : Boolean, value : String?) {

        if (async)
            mutableBankTransferDetails.postValue(value)
        else
            mutableBankTransferDetails.value = value

    }

    /**
     * Udostępnia sformatowane dane sprzedającego i płatności.
     */
    val bankTransferDetails : LiveData<String?>
        get() = mutableBankTransferDetails

    private fun setDeliveryDetails(async : Boolean, value : String?) {

        if (async)
            mutableDeliveryDetails.postValue(value)
        else
            mutableDeliveryDetails.value = value

    }

    /**
     * Udostępnia sformatowane dane adresu dostawy.
     */
    val deliveryDetails : LiveData<String?>
        get() = mutableDeliveryDetails

    /**
     * Order matters here. paymentFlowState is set before onBackPressed can report it.
     * displayInformation runs with addressSummary still null, so both detail blocks start as empty
     * strings. The fetch starts last and replaces them when it finishes.
     */
    init {

        paymentFlowState = PaymentFlowState.BANK_TRANSFER_DETAILS

        //Tytuł ekranu to nazwa oferty.
        setTitle(async = false, productItem?.name)

        // Logs the product's personal collection flags as they were received, before any fetch.
        Log.d(TAG, "[onPersonalCollectionPossibleChecked] productItem?.onlyPersonalCollection -> " + productItem?.onlyPersonalCollection)

        Log.d(TAG, "[onPersonalCollectionPossibleChecked] productItem?.personalCollectionPossible -> " + productItem?.personalCollectionPossible)

        //Wyświetlam dostępne informacje jeszcze przed pobraniem szczegółów adresowo-płatniczych.
        displayInformation(async = false)

        //Rozpoczynam pobieranie szczegółów adresowo-płatniczych.
        fetchProductAddressSummary()

    }

    /**
     * Runs on every start of the screen, so notifications keyed by the sale order, announcement
     * and product ids are dismissed while the user is viewing these details.
     */
    override fun onStart() {

        super.onStart()

        cancelNotification(saleOrder?.id)

        cancelNotification(announcementItem?.id)

        cancelNotification(productItem?.id)

    }

    /**
     * Cancels a fetch still in flight with the shared cancel message and drops the reference.
     * viewModelScope is also cancelled when the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // Anuluję trwające pobieranie szczegółów adresowo-płatniczych.
        addressSummaryJob?.cancel(jobCancelMessage)
        addressSummaryJob = null
    }

    /**
     * Zleca wyświetlanie komunikatu przekazywanego przez [safetyInformation].
     * Implementacja umyślnie wysyła null i dopiero następny stan, tak aby kolejne kliknięcia
     * ponownie wyzerowały pole i zawsze wygenerowały nową zmianę danych w [LiveData].
     */
    fun onSafetyInformationClicked() {

        // Both calls set the value directly, so this must be called on the main thread. Active
        // observers get the null first and then the text.
        setSafetyInformation(async = false, null)

        setSafetyInformation(async = false, safetyPurchaseInformationDetailsText)

    }

    /**
     * Zamyka ekran, przekazując bieżący stan flow płatności jako wynik.
     */
    fun onBackPressed() {

        // The event is logged only when App.getInstance() returns an instance.
        App.getInstance()?.logEvent(EventType.ACTION, javaClass, "[onBackPressed]")

        val intent = Intent()

        // Returns the current flow state to the caller so it knows which step the user left from.
        intent.putExtra(Extras.PAYMENT_FLOW_STATE, paymentFlowState)

        // The result code is RESULT_OK whatever happened with the fetch.
        setFinishRequested(async = false, Triple(Activity.RESULT_OK, intent, false))

    }

    /**
     * Only PAYMENT_RESULT_INFORMATION is handled. resultCode and dataContainer are ignored, and
     * other request codes do nothing.
     */
    fun onActivityResult(requestCode : Int, resultCode : Int, dataContainer : Intent?) {

        if (requestCode == RequestCode.PAYMENT_RESULT_INFORMATION) {

            // Restores this step's state before closing, so the returned extra always reports
            // BANK_TRANSFER_DETAILS.
            paymentFlowState = PaymentFlowState.BANK_TRANSFER_DETAILS

            onBackPressed()

        }

    }

    /**
     * Buduje jeden spannable string ze wszystkich części komunikatu i pogrubia dwie pierwsze części.
     */
    private fun getSafetyInformationSpannedText() : SpannableString {

        //Pierwsze dwie części oddziela pusty wiersz, trzecia zaczyna się od nowego wiersza.
        val value : String = safetyPurchaseInformationDetailsTextPart1 + "\n" + "\n" + safetyPurchaseInformationDetailsTextPart2 +
                "\n" + safetyPurchaseInformationDetailsTextPart3

        //Pogrubienie obejmuje dwie pierwsze części wraz z oddzielającym je pustym wierszem.
        val startIndex : Int = 0

        // Example: part 1 has 10 characters and part 2 has 20, so endIndex is 10 + 2 + 20 = 32.
        // That covers both parts and the blank line between them. The single newline and part 3
        // stay regular weight.
        val endIndex : Int = (safetyPurchaseInformationDetailsTextPart1 + "\n" + "\n" + safetyPurchaseInformationDetailsTextPart2).length

        Log.d("BasePaymentViewModel", "startIndex -> " + startIndex + " / endIndex -> " + endIndex)

        val spannableString = SpannableString(value)

        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the span is not
        // made bold.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            (Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        )

        return spannableString

    }

    /**
     * Zleca pobranie danych adresowo-płatniczych o ofercie.
     */
    private fun fetchProductAddressSummary() {

        // While a fetch is running, further calls are ignored. The reference is cleared at the end
        // of the coroutine, which allows a new request.
        if (addressSummaryJob != null)
            return

        addressSummaryJob?.cancel("new request")

        // The work runs on Dispatchers.IO, so every LiveData update inside uses async true, which
        // means postValue.
        addressSummaryJob = viewModelScope.launch(context = Dispatchers.IO) {

            // Interaction is blocked and the loading indicator shows pleaseWaitText until the
            // steps after the try block undo both.
            setUserInteractionEnabled(async = true, value = false)

            setLoading(async = true, Pair(true, pleaseWaitText))

            try {

                // Without a productItem the request is still made, with id -1L.
                val result = productOfferRepository
                    .productAddressSummary(productItem?.id ?: -1L)

                //Wylogowuje użytkownika, jeśli wynik tego wymaga.
                securityLogOutIfNeeded(result.result)

                // On success, a result of another type leaves addressSummary null through the safe
                // cast. On failure, addressSummary keeps its previous value and only a snackbar is
                // shown.
                if (result.success)
                    addressSummary = result.result as? ProductAddressSummary
                else {

                    // Uses the server's ErrorCode message when there is one, otherwise the generic
                    // errorBaseText.
                    val message : String? = (result.result as? ErrorCode)?.message

                    setSnackbarMessage(
                        async = true,
                        Pair(
                            first = SnackBarMessage.TYPE.NEGATIVE,
                            second = message ?: errorBaseText
                        )
                    )

                }

            }
            catch (exception : NoInternetConnectionException) {

                // Only NoInternetConnectionException is handled here. In that case addressSummary
                // stays unchanged and the screen is re-rendered with the data it already has.
                exception.printStackTrace()

                //Czyszczę poprzedni komunikat przed wyświetleniem nowego.
                setSnackbarMessage(async = true, Pair(first = SnackBarMessage.TYPE.NEUTRAL, second = null))

                setSnackbarMessage(
                    async = true,
                    Pair(first = SnackBarMessage.TYPE.NEGATIVE, second = errorNoInternetConnectionText)
                )

            }

            //Ponownie wyświetlam informacje, uwzględniając pobrane dane adresowo-płatnicze.
            displayInformation(async = true)

            // Interaction and the loading state are restored after the second render, on success,
            // on an error response, and on the handled no-connection case alike.
            setUserInteractionEnabled(async = true, value = true)

            setLoading(async = true, Pair(false, null))

            // Clearing the reference from inside the coroutine is what lets the guard at the top
            // of fetchProductAddressSummary allow a later request.
            addressSummaryJob = null

        }

    }

    /**
     * Wyświetla informacje o ofercie, ustala tryb ekranu oraz przygotowuje szczegóły przelewu i dostawy.
     */
    private fun displayInformation(async : Boolean) {
        // The header text and the first image URL come from productItem only. A missing or empty
        // image list gives a null URL.
        setItemDetailsTop(async, getItemInformationSpannedText(productItem))
        setItemMainImage(async, productItem?.imagesList?.firstOrNull()?.url)

        // Either source can grant the role, and a null on either side counts as false. For
        // example, productItem null and saleOrder's offer with isOwner true gives isOwner true.
        val isOwner : Boolean = productItem?.isOwner == true
                || (saleOrder?.displayProductOffer?.isOwner ?: false)

        val isBuyer : Boolean = productItem?.isBuyer == true
                || (saleOrder?.displayProductOffer?.isBuyer ?: false)

        // Personal-collection-only is likewise true if either the product or the sale order's
        // offer says so.
        val onlyPersonalCollectionPossible = productItem?.onlyPersonalCollection == true
                || saleOrder?.displayProductOffer?.onlyPersonalCollection == true

        Log.d(TAG, "[onPersonalCollectionPossibleChecked] [displayInformation] productItem?.onlyPersonalCollection -> " + productItem?.onlyPersonalCollection)
        Log.d(TAG, "[onPersonalCollectionPossibleChecked] [displayInformation] saleOrder?.displayProductOffer?.onlyPersonalCollection -> " + saleOrder?.displayProductOffer?.onlyPersonalCollection)


        // Owner takes precedence. If both isOwner and isBuyer are true, the mode is OWNER and the
        // personal collection flag is not consulted. A buyer whose offer is collection-only gets
        // BUYER_ONLY_PERSONAL_COLLECTION_POSSIBLE. With no role at all, the mode falls back to
        // BUYER, the same as the initial LiveData value.
        val displayMode : PaymentBankTransferDetailsDisplayMode =

            when {

                isOwner -> {

                    Log.d(TAG, "[onPersonalCollectionPossibleChecked] [displayInformation] 1")

                    PaymentBankTransferDetailsDisplayMode.OWNER

                }

                isBuyer -> {

                    Log.d(TAG, "[onPersonalCollectionPossibleChecked] [displayInformation] 2")

                    if (onlyPersonalCollectionPossible)
                        PaymentBankTransferDetailsDisplayMode.BUYER_ONLY_PERSONAL_COLLECTION_POSSIBLE
                    else
                        PaymentBankTransferDetailsDisplayMode.BUYER

                }

                else -> {

                    Log.d(TAG, "[onPersonalCollectionPossibleChecked] [displayInformation] 3")

                    PaymentBankTransferDetailsDisplayMode.BUYER

                }

            }

        Log.d(TAG, "[onPersonalCollectionPossibleChecked] [displayInformation] isOwner -> " + isOwner)

        Log.d(TAG, "[onPersonalCollectionPossibleChecked] [displayInformation] isBuyer -> " + isBuyer)

        Log.d(TAG, "[onPersonalCollectionPossibleChecked] [displayInformation] onlyPersonalCollectionPossible -> " + onlyPersonalCollectionPossible)

        Log.d(TAG, "[onPersonalCollectionPossibleChecked] [displayInformation] displayMode -> " + displayMode.name)

        // Account number and transfer title lines are left out only in the collection-only buyer
        // mode. The OWNER mode still includes them.
        val displayAccountDetails = (
                displayMode != PaymentBankTransferDetailsDisplayMode.BUYER_ONLY_PERSONAL_COLLECTION_POSSIBLE
                )

        // The section heading switches to the personal collection title in the same mode that
        // hides the account lines, so the heading and the block contents stay consistent.
        setBankTransferInformationDetailsTitle(
            async = async,
            value =

                if (displayMode == PaymentBankTransferDetailsDisplayMode.BUYER_ONLY_PERSONAL_COLLECTION_POSSIBLE)
                    onlyPersonalCollectionPossibleTitleText
                else
                    bankTransferDetailsTitleText)

        //Przygotowanie tekstu bloku z danymi sprzedającego i sumą do zapłaty.
        val ownerPaymentDetailsBuilder : StringBuilder = StringBuilder()

        // This block is built only once the summary and its owner exist. Until then, including the
        // render in init, an empty string is published.
        addressSummary?.owner
            ?.let { owner ->
                ownerPaymentDetailsBuilder.append(((owner.firstName ?: "") + " " + (owner.lastName ?: ""))
                    .trim())

                if (ownerPaymentDetailsBuilder.isNotEmpty())
                    ownerPaymentDetailsBuilder.append("\n")

                // The address always starts a new line unless the name was empty, in which case it
                // opens the block.
                ownerPaymentDetailsBuilder.append(owner.address)
                ownerPaymentDetailsBuilder.append("\n")

                if (displayAccountDetails) {
                    ownerPaymentDetailsBuilder.append(bankTransferAccountNumberText)
                    ownerPaymentDetailsBuilder.append(": ")
                    ownerPaymentDetailsBuilder.append(owner.bankAccount)
                    ownerPaymentDetailsBuilder.append("\n")
                }

                ownerPaymentDetailsBuilder.append(toPayText)
                ownerPaymentDetailsBuilder.append(": ")
                // The amount is formatted with two decimal places and a comma separator. A null
                // paymentValuePLN falls back to 0.0f. The currency label follows after a space.
                ownerPaymentDetailsBuilder.append(
                    Base.Math.getValueWithDecimalPlacesForDisplay(
                        addressSummary?.paymentValuePLN ?: 0.0f,
                        2,
                        ","
                    )
                )
                ownerPaymentDetailsBuilder.append(" ")
                ownerPaymentDetailsBuilder.append(plnText)
                ownerPaymentDetailsBuilder.append("\n")

                if (displayAccountDetails) {
                    ownerPaymentDetailsBuilder.append(bankTransferTitleText)
                    ownerPaymentDetailsBuilder.append(
                        ": "
                    )
                    // The transfer title is appended as received in the summary, on the same line
                    // as its label.
                    ownerPaymentDetailsBuilder.append(addressSummary?.paymentTitle)
                    ownerPaymentDetailsBuilder.append("\n")
                }

            }

        //Przygotowanie tekstu z danymi adresowymi kupującego.
        val buyerAddressDetailsBuilder : StringBuilder = StringBuilder()

        // Uses the same name and address layout as the seller block, without any payment lines. It
        // stays empty until the summary has a buyer.
        addressSummary?.buyer
            ?.let { buyer ->
                buyerAddressDetailsBuilder.append(((buyer.firstName ?: "") + " " + (buyer.lastName ?: ""))
                    .trim())

                if (buyerAddressDetailsBuilder.isNotEmpty())
                    buyerAddressDetailsBuilder.append("\n")

                buyerAddressDetailsBuilder.append(buyer.address)
                buyerAddressDetailsBuilder.append("\n")
            }

        Log.d(TAG, "[PaymentFlowTAG] addressSummary?.owner -> " + addressSummary?.owner)

        Log.d(TAG, "[PaymentFlowTAG] addressSummary?.buyer -> " + addressSummary?.buyer)

        Log.d(TAG, "[PaymentFlowTAG] BankTransferDetails -> " + ownerPaymentDetailsBuilder)

        Log.d(TAG, "[PaymentFlowTAG] DeliveryDetails -> " + buyerAddressDetailsBuilder)

        // The mode and both texts are published together at the end, so observers never see a new
        // mode paired with the previous render's text. Each non-empty block ends with a trailing
        // newline.
        setDisplayMode(async, displayMode)

        setBankTransferDetails(async, ownerPaymentDetailsBuilder.toString())

        setDeliveryDetails(async, buyerAddressDetailsBuilder.toString())

    }

}
