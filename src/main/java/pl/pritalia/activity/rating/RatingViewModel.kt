/*
 * Runs a screen where the user rates a bought product offer with a thumb up or down. Init reads
 * the ProductOffer from the launching Intent, requests finishing when it is absent, and builds the
 * title and subtitle from string parts. Each thumb click launches an IO coroutine that locks
 * interaction, shows loading, sends the rating through the repository, then either requests a
 * RESULT_OK finish or shows a negative snackbar. A newer click cancels the running request, and
 * onCleared cancels it too.
 */
package pl.pritalia.activity.rating

import kotlinx.coroutines.cancel
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.pritalia.R
import pl.pritalia.activity.base.BaseViewModel
import pl.pritalia.data.constants.Extras
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.util.api.ErrorCode
import pl.pritalia.util.exception.NoInternetConnectionException
import pl.pritalia.util.view.SnackBarMessage

class RatingViewModel(application: Application, data: Intent?) : BaseViewModel(application, data) {

    /**
     * Lazy, so each string lookup runs only when init first builds the title and subtitle.
     */
    private val boughtPartText by lazy { application.getString(R.string.bought_part) }
    private val boughtAProductPartText by lazy { application.getString(R.string.bought_a_product_part) }
    private val fromUserPartText by lazy { application.getString(R.string.from_user_part) }

    private val rateTransactionText by lazy { application.getString(R.string.rate_transaction) }
    private val rateTransactionThankYouText by lazy { application.getString(R.string.rate_product_transaction_thank_you) }

    /**
     * Stays null when the Intent lacks the Extras.PRODUCT extra or holds something else there,
     * because the cast is a safe cast.
     */
    private var productItem: ProductOffer? = null

    /** Jobs */
    private var rateTransactionJob: Job? = null

    init {
        productItem = data?.getSerializableExtra(Extras.PRODUCT) as? ProductOffer
        if (productItem == null) {
            setFinishRequested(false, Triple(0, null, false))
        }

        // The title and subtitle are still set when productItem is null, and the name then falls
        // back to an empty string.
        setTitle(false, "$boughtPartText ${productItem?.name ?: ""}")
        setSubTitle(false, "$boughtAProductPartText ${productItem?.name ?: ""} $fromUserPartText ${productItem?.owner?.username}.\n$rateTransactionText")
    }

    override fun onCleared() {
        super.onCleared()

        rateTransactionJob?.cancel("new request")
        rateTransactionJob = null
    }

    /** Rate product transaction action */
    private fun rateProductTransaction(like: Boolean) {
        // Cancelling the previous job first keeps at most one rating request tracked in this
        // field.
        rateTransactionJob?.cancel("new request")
        rateTransactionJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                setUserInteractionEnabled(true, false)

                setLoading(true, true to pleaseWaitText)
                setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)

                // execute network request
                val result = productOfferRepository.rateTransaction(productItem!!, like)
                // Runs before the success check, so every result, failed or not, reaches the
                // logout check.
                securityLogOutIfNeeded(result)

                if (!result.success) {
                    // set error message
                    val errorMessage = (result.result as? ErrorCode)?.message ?: errorBaseText
                    setSnackbarMessage(true, SnackBarMessage.TYPE.NEGATIVE to errorMessage)
                } else {
                    // navigate back
                    setFinishRequested(true, Triple(Activity.RESULT_OK, null, false))
                }
            } catch (ex: NoInternetConnectionException) {
                ex.printStackTrace()
                setSnackbarMessage(true, SnackBarMessage.TYPE.NEUTRAL to null)
                setSnackbarMessage(true, SnackBarMessage.TYPE.NEGATIVE to errorNoInternetConnectionText)
            }

            // Runs after the success branch, the failure branch and the no-connection catch alike,
            // restoring the screen and clearing the job reference.
            setLoading(true, false to null)
            setUserInteractionEnabled(true, true)
            rateTransactionJob = null
        }
    }

    /** Thumbs actions */
    fun onThumbDownClicked() = rateProductTransaction(false)
    fun onThumbUpClicked() = rateProductTransaction(true)

    /** Back pressed action */
    fun onBackPressed() = setFinishRequested(true, Triple(0, null, false))

    companion object {
        const val TAG = "RatingViewModel"
    }
}
