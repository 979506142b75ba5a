/*
 * Backs a screen for proposing a new price on a product offer. It reads the starting price, offer
 * ID and conversation ID from the launching intent. onPriceInput parses typed text and enables
 * sending once it is a number; onSendClicked validates the price, then starts at most one IO
 * coroutine that submits it through productOfferRepository. UI state goes out as LiveData, and
 * each setter's async flag picks postValue for background coroutines or setValue on the main
 * thread. After a successful send, or on back press, the activity is asked to finish with the
 * price and IDs.
 */
package pl.pritalia.activity.priceProposal

import kotlinx.coroutines.cancel
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norvilin.library.flog.Flog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.util.Base.Base
import pl.pritalia.util.PLNConverter
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.validation.NumberValidator
import pl.pritalia.util.view.SnackBarMessage

class PriceProposalViewModel(
    application: Application,
    intent: Intent?,
) : BaseViewModel(application, intent) {

    companion object {
        const val TAG = "PriceProposalViewModel"
    }

    //region Properties
    private var priceProposalJob: Job? = null

    /**
     * Price the screen was opened with, kept fixed so a proposal equal to it can be rejected; null
     * when there is no intent.
     */
    private val initialPricePLN: Float? = intent
        ?.getFloatExtra(Extras.PRICE_PLN, -0F)

    /**
     * Current proposed price: starts from the same extra, is replaced on every input and is null
     * while the text is not a number.
     */
    private var pricePLN: Float? = intent
        ?.getFloatExtra(Extras.PRICE_PLN, 0F)

    /**
     * Defaults to -1 when the extra is missing, which init treats as no offer.
     */
    private var productOfferId: Long? = intent
        ?.getLongExtra(Extras.PRODUCT_OFFER_ID, -1)

    private var conversationId: Long? = intent
        ?.getLongExtra(Extras.CONVERSATION_ID, -1)

    //region Price text
    private val mutablePriceText: MutableLiveData<Pair<Boolean, Float?>> =
        MutableLiveData<Pair<Boolean, Float?>>(Pair(false, null))

    /**
     * The second element is the parsed price; the first is false at start and true once the value
     * comes from typing. async picks postValue, which may be called off the main thread, over
     * setValue.
     */
    private fun setPriceText(async: Boolean, value: Pair<Boolean, Float?>) {
        (if (async) mutablePriceText.postValue(value) else mutablePriceText.setValue(value))
    }

    val priceText: LiveData<Pair<Boolean, Float?>>
        get() = mutablePriceText
    //endregion

    //region Price text field error state
    private val mutablePriceTextfieldErrorState: MutableLiveData<Pair<Boolean, String?>> =
        MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))

    /**
     * Pair of (has error, message) for the price field.
     */
    private fun setPriceTextfieldErrorState(async: Boolean, value: Pair<Boolean, String?>) {
        (if (async) mutablePriceTextfieldErrorState.postValue(value) else mutablePriceTextfieldErrorState.setValue(
            value
        ))
    }

    val priceTextfieldErrorState: LiveData<Pair<Boolean, String?>>
        get() = mutablePriceTextfieldErrorState
    //endregion

    //endregion

    //region Init
    init {
        setTitle(false, priceProposeText)
        setPriceText(false, Pair(false, null))
        // Interaction starts enabled only if the intent already supplied a price.
        manageSendButtonState(false)

        // Without a valid product offer there is nothing to propose a price for
        if (productOfferId == null || productOfferId!! <= 0) {
            // Runs on a background dispatcher, hence the async flag, to finish with
            // RESULT_CANCELED.
            viewModelScope.launch(Dispatchers.Default) {
                setFinishRequested(true, Triple(Activity.RESULT_CANCELED, null, false))
            }
        }
    }
    //endregion

    //region Price input
    fun onPriceInput(value: String?) {
        // Example: "12,5" does not parse and gives null, disabling sending; "12.5" gives 12.5.
        pricePLN = value?.toFloatOrNull()
        setPriceText(false, Pair(true, pricePLN))

        // Clears an earlier validation error and snackbar once Base.isNull does not flag the raw
        // text.
        if (!Base.isNull(value)) {
            setPriceTextfieldErrorState(false, Pair(false, null))
            setSnackbarMessage(false, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
        }

        manageSendButtonState(false)
        Log.d(TAG, "[onPriceInput] value -> ${value} / pricePLN -> ${pricePLN}")
    }
    //endregion

    //region On destroy / On back pressed
    override fun onCleared() {
        super.onCleared()

        // Stops an in-flight proposal so it cannot post results after the ViewModel is gone.
        priceProposalJob?.cancel(jobCancelMessage)
        priceProposalJob = null
    }

    fun onBackPressed() {
        // Returns RESULT_OK with the current price, whether or not it was sent, plus the offer and
        // conversation IDs.
        val intent: Intent = Intent()
        intent.putExtra(Extras.PRICE_PLN, pricePLN)
        intent.putExtra(Extras.PRODUCT_OFFER_ID, productOfferId)
        intent.putExtra(Extras.CONVERSATION_ID, conversationId)

        setFinishRequested(
            false,
            Triple(Activity.RESULT_OK, intent, false)
        )
    }
    //endregion

    //region Send button
    private fun manageSendButtonState(async: Boolean) {
        // Only checks that a number was parsed; range and format are checked on send.
        val value: Boolean = (pricePLN != null)
        Log.d(TAG, "[manageSendButtonState] value -> ${value} ")

        setUserInteractionEnabled(async, value)
    }
    //endregion

    //region Is input data correct
    private fun isInputDataCorrect(): Boolean {
        // Checks run in order and the first match wins: missing price, same as initial, not above
        // zero, then the two-decimal-place check. Example: with initial 12.5, typing 0 gives the
        // too-low error, and typing 12.5 gives the same-as-initial error followed by the initial
        // price formatted to two decimals with a comma.
        var error: String? = null
        // Resets the field error first so a passing value leaves it clear.
        setPriceTextfieldErrorState(false, Pair(false, null))

        Log.d(TAG, "pricePLN -> ${pricePLN}")

        if (pricePLN == null) {
            error = errorFieldEmptyText
        } else if (initialPricePLN!! != null && pricePLN != null && pricePLN == initialPricePLN) {
            error = "${errorFieldPriceSameAsInitialText} ${
                Base.Math.getValueWithDecimalPlacesForDisplay(
                    initialPricePLN,
                    2,
                    ","
                )
            }"
        } else if (pricePLN!! <= 0F) {
            error = errorPriceTooTooLowText
        } else if (!NumberValidator.isValid(pricePLN, 2)) {
            error = errorFieldValueOnly2DecimalPlacesAllowedText
        }

        val isError: Boolean = !Base.isNull(error)

        setPriceTextfieldErrorState(false, Pair(isError, error))

        return !isError
    }
    //endregion

    //region On send clicked
    fun onSendClicked() {
        // On failure the message stays in the field error state and nothing is sent.
        if (!isInputDataCorrect()) return
        Flog.a(TAG, "onSendClicked -> ok !")

        sendPriceProposalMessage()
    }
    //endregion

    //region Send price proposal message
    private fun sendPriceProposalMessage() {
        // Only one request runs at a time, so repeated taps are ignored until the job completes.
        if (priceProposalJob?.isActive == true) return

        // Reached only for a finished job, which is dropped before a new one starts.
        if (priceProposalJob != null) priceProposalJob!!.cancel("new request")

        priceProposalJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // async is true because this runs on the IO dispatcher; loading shows and input
                // stays locked during the request.
                setLoading(true, Pair(true, pleaseWaitText))
                setUserInteractionEnabled(true, false)
                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))

                // If the price cannot be converted, 0 is sent.
                val apiResult = productOfferRepository.productPriceProposal(
                    conversationId, productOfferId!!,
                    PLNConverter.plnToGrosz(pricePLN) ?: 0
                )

                securityLogOutIfNeeded(apiResult.result)

                if (!apiResult.success) {
                    // Uses the ErrorCode message when the result is one, else the generic error
                    // text.
                    val errorMessage: String = (apiResult.result as? ErrorCode)
                        ?.message
                        ?: errorBaseText

                    setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEGATIVE, errorMessage))
                } else {
                    setUserInteractionEnabled(true, false)
                    setLoading(true, Pair(false, null))
                    setSnackbarMessage(
                        true,
                        Pair(SnackBarMessage.TYPE.POSITIVE, priceProposalSentText)
                    )

                    // Gives the success snackbar a third of the snackbar delay before finishing.
                    delay(snackBarDelayMillis / 3)

                    val intent: Intent = Intent()
                    intent.putExtra(Extras.PRICE_PLN, pricePLN)
                    intent.putExtra(Extras.PRODUCT_OFFER_ID, productOfferId)
                    intent.putExtra(Extras.CONVERSATION_ID, conversationId)

                    setFinishRequested(true, Triple(Activity.RESULT_OK, intent, false))
                }
            } catch (e: NoInternetConnectionException) {
                e.printStackTrace()

                setSnackbarMessage(true, Pair(SnackBarMessage.TYPE.NEUTRAL, null))
                setSnackbarMessage(
                    true,
                    Pair(SnackBarMessage.TYPE.NEGATIVE, errorNoInternetConnectionText)
                )
            }

            // Reached after success, API failure or no connection; any other exception, including
            // cancellation, skips this reset.
            setUserInteractionEnabled(true, true)
            setLoading(true, Pair(false, null))

            // Clearing the reference lets the next tap start a new job.
            priceProposalJob = null
        }
    }
    //endregion
}
