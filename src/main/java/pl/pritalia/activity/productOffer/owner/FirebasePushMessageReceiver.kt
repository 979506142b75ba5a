/*
 * Reacts to a sold push message for the offer on screen. It requests review info and, when that
 * arrives, sends a LaunchAppReview event; an error is only logged. A background coroutine then
 * waits until none of the view model's four job fields is set and refreshes display details once.
 */
package pl.pritalia.activity.productOffer.owner

import android.util.Log
import pl.pritalia.data.model.pushMessage.ProductOfferSoldPushMessage
import pl.pritalia.data.receiver.PushMessageBroadcastReceiver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FirebasePushMessageReceiver(
    private val viewModel: ProductOfferDetailsOwnerViewModel
): PushMessageBroadcastReceiver() {

    override fun onProductOfferSold(pushMessage: ProductOfferSoldPushMessage) {
        super.onProductOfferSold(pushMessage)
        // Messages about other items pass through with only the base handling.
        if (pushMessage.itemId == viewModel.productItem!!.id) {
            viewModel.getReviewInfoUseCase
                .invoke(
                    { reviewInfo ->
                        viewModel.mutableEvent.trySend(ProductOfferDetailsOwnerViewEvent.LaunchAppReview(reviewInfo))
                    },
                    { errorMessage ->
                        Log.e(javaClass.name, errorMessage)
                    }
                )

            viewModel.viewModelScope.launch(Dispatchers.Default) {
                // Polls every millisecond; the loop runs in viewModelScope, so clearing the view
                // model cancels it.
                while (true) {
                    if (viewModel.detailsJob == null
                        && viewModel.fetchAttributesJob == null
                        && viewModel.listJob == null
                        && viewModel.withdrawFromSaleJob == null
                    ) {
                        // Starts only once all four job fields are null, so the refresh does not
                        // begin alongside any of them.
                        viewModel.fetchDisplayDetails(true, false, false)
                        break
                    } else {
                        delay(1)
                    }
                }
            }
        }
    }
}
