/*
 * Fetches the owner's detail data for the current offer and spreads it over the view model: the
 * refreshed offer, the optional attribute list, the user's other items with their emptiness flag,
 * and the promote button visibility. One repository request keyed by the current item id runs
 * first. The coroutine then stops if it was cancelled, and the view model gets the chance to log
 * out on a security error. Only after that is the state updated. The caller receives success plus
 * an error message, which is null on success.
 */
package pl.pritalia.activity.productOffer.owner

import android.util.Log
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import pl.pritalia.data.constants.OrderChargeType
import pl.pritalia.data.constants.ProductOfferStatus
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.data.model.RequestResult.ProductOfferActivityDetailsRequestResult
import pl.pritalia.util.api.ErrorCode

/**
 * categoryAttributes decides whether this run also pushes the offer's attribute list to the
 * screen.
 */
internal class DetailsDeferred(
    private val viewModel: ProductOfferDetailsOwnerViewModel,
    private val categoryAttributes: Boolean
) {

    suspend operator fun invoke(): Pair<Boolean, String?> {
        var success = false
        var errorMessage: String? = null
        // With no current item the request is sent with id -1.
        val productOfferDetailsRequestResultResultInformation =
            viewModel.productOfferRepository.fetchProductDetailsActivityInformation(
                viewModel.productItem?.id ?: -1L
            )
        // A request of a cancelled refresh leaves the screen's data alone.
        coroutineContext.ensureActive()

        viewModel.securityLogOutIfNeeded(productOfferDetailsRequestResultResultInformation.result)

        if (productOfferDetailsRequestResultResultInformation.success) {
            success = true
            val productOfferActivityDetailsRequestResult =
                productOfferDetailsRequestResultResultInformation.result as ProductOfferActivityDetailsRequestResult
            // A success without an offer keeps the existing productItem.
            productOfferActivityDetailsRequestResult.productOffer?.let { details ->
                viewModel.productItem = details
            }

            if (categoryAttributes)
                // This runs after the replacement above, so the attributes come from the refreshed
                // offer.
                viewModel.setAttributeList(true, Pair(true, viewModel.productItem!!.attributesDisplayList))

            // Drops the offer itself from the user's items, compared against the refreshed id.
            val filteredUserList = productOfferActivityDetailsRequestResult.userItems.filter {
                it.id != viewModel.productItem?.id
            }

            viewModel.setProductUserList(true, filteredUserList)
            viewModel.setProductUserListEmpty(true, filteredUserList.isEmpty())

            // ------ CHARGES -------
            val availableCharges = productOfferActivityDetailsRequestResult.availableCharges
            val highlight = availableCharges.filter {
                it.type == OrderChargeType.PRODUCT_OFFER_HIGHLIGHT
                        || it.type == OrderChargeType.PRODUCT_OFFER_HIGHLIGHT_EXTEND
            }
            val promotions = availableCharges.filter {
                it.type == OrderChargeType.PRODUCT_OFFER_PROMOTE
                        || it.type == OrderChargeType.PRODUCT_OFFER_PROMOTE_EXTEND
            }

            // The button shows only for a PUBLISHED offer with at least one highlight or promote
            // charge; for example, a published offer whose only charge is PROMOTE_EXTEND shows it,
            // while any other status hides it whatever the charges.
            val buttonVisibility =
                viewModel.productItem?.status == ProductOfferStatus.PUBLISHED &&
                        (highlight.isNotEmpty() || promotions.isNotEmpty())

            viewModel.setPromoteButtonVisibility(true, buttonVisibility)

            if (!productOfferDetailsRequestResultResultInformation.success) {
                val errorCode = productOfferDetailsRequestResultResultInformation.result as? ErrorCode
                errorMessage = errorCode?.message ?: viewModel.errorBaseText
            } else {
                // A result carrying an updated offer as the second element replaces the current item
                ((productOfferDetailsRequestResultResultInformation.result as? Pair<*, *>)?.second as? ProductOffer)?.let {
                    viewModel.productItem = it
                }
            }
        } else {
            // On failure the message comes from an ErrorCode result, falling back to the view
            // model's generic error text.
            val errorCode = productOfferDetailsRequestResultResultInformation.result as? ErrorCode
            errorMessage = errorCode?.message ?: viewModel.errorBaseText
        }

        Log.d("ProductOfferDetailsViewModel", "[fetchOrGetDisplayDetails] detailsDeferred FINISHED ")
        // Success is true whenever the request succeeded, even if it carried no offer.
        return Pair(success, errorMessage)
    }

}
