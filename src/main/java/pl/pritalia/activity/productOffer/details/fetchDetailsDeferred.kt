/*
 * Loads a product offer's details, then fills the view model's user, offer, attribute and
 * other-items state, and requests the profile again when the cached one lacks an avatar or user.
 * The coroutine is checked for cancellation before any state is touched. The result pairs the main
 * request's success with an error message that stays null unless a request failed.
 */
package pl.pritalia.activity.productOffer.details

import android.util.Log
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import pl.pritalia.data.model.RequestResult.ProductOfferActivityDetailsRequestResult
import pl.pritalia.data.model.ProductOffer
import pl.pritalia.util.Base.Base
import pl.pritalia.util.api.ErrorCode

suspend fun ProductOfferDetailsViewModel.fetchDetailsDeferred(categoryAttributes: Boolean): Pair<Boolean, String?> {
    var requestFailureMessage: String? = null
    // With no productItem, the request is made with id -1.
    val productDetailsActivityInformationRequest = productOfferRepository.fetchProductDetailsActivityInformation(
        productOfferId = productItem?.id ?: -1
    )
    // A request of a cancelled refresh leaves the screen's data alone.
    coroutineContext.ensureActive()
    // Runs on the result whether the request succeeded or not.
    securityLogOutIfNeeded(productDetailsActivityInformationRequest.result)
    return if (productDetailsActivityInformationRequest.success) {
        val productDetailsActivityResult =
            productDetailsActivityInformationRequest.result as ProductOfferActivityDetailsRequestResult
        userProfile = accountRepository.getUserProfile(productItem?.userId)
        // A displayUser in the response takes precedence over the repository's stored user info.
        userInfo = productDetailsActivityResult.displayUser
            ?: accountRepository.getUserInfo(productItem?.userId ?: -1)

        Log.d(
            "ProductOfferDetailsViewModel",
            "[fetchDisplayDetails] [displayUserProfileInformation] userProfile -> $userProfile"
        )
        Log.d(
            "ProductOfferDetailsViewModel",
            "[fetchDisplayDetails] [displayUserProfileInformation] productDetailsActivityResult.displayUser -> ${productDetailsActivityResult.displayUser}"
        )
        // Calls getUserInfo a second time only to build this message.
        Log.d(
            "ProductOfferDetailsViewModel",
            "[fetchDisplayDetails] [displayUserProfileInformation] accountRepository.getUserInfo(productItem?.userId ?: -1) -> ${
                accountRepository.getUserInfo(
                    productItem?.userId ?: -1
                )
            }"
        )

        // The earlier productItem is kept when the response carries no offer.
        if (productDetailsActivityResult.productOffer != null) {
            productItem = productDetailsActivityResult.productOffer
        }
        if (categoryAttributes) {
            // productItem!! throws if neither the earlier value nor the response supplied an
            // offer.
            setAttributeList(
                true,
                true to productItem!!.attributesDisplayList
            )
        }
        // Leaves out the offer being shown, e.g. user items with ids 5, 7 and 9 and a current id
        // of 7 give 5 and 9.
        val productUserList = mutableListOf<ProductOffer>()
        productDetailsActivityResult.userItems.forEach {
            if (productItem?.id != it.id) {
                productUserList.add(it)
            }
        }
        setProductUserList(
            true,
            productUserList
        )
        setProductUserListEmpty(true, productUserList.isEmpty())
        // A failure here only sets the message; the returned success still reflects the main
        // request alone.
        if (!(userProfile != null && !Base.isNull(userProfile?.avatar) && !Base.isNull(userProfile?.user))) {
            val userProfileRequest = accountRepository.userProfile(
                productItem?.userId
            )
            securityLogOutIfNeeded(userProfileRequest.result)
            Log.d("ProductOfferDetailsViewModel", "[fetchOrGetUserProfileInformation] success -> ${userProfileRequest.success}")
            if (!userProfileRequest.success) {
                // Uses the ErrorCode's message when the result is one, otherwise errorBaseText.
                requestFailureMessage =
                    (userProfileRequest.result as? ErrorCode)?.message ?: errorBaseText
            } else {
                // After a successful request, the profile is read back from the repository.
                userProfile = accountRepository.getUserProfile(productItem?.userId)
                Log.d(
                    "ProductOfferDetailsViewModel",
                    "[fetchOrGetUserProfileInformation] getUserProfile -> ${productItem?.userId} / avatar -> ${userProfile?.avatar}"
                )
            }
        }
        Log.d(
            "ProductOfferDetailsViewModel",
            "[fetchOrGetDisplayDetails] detailsDeferred FINISHED "
        )
        return productDetailsActivityInformationRequest.success to requestFailureMessage
    } else {
        requestFailureMessage =
            (productDetailsActivityInformationRequest.result as? ErrorCode)?.message ?: errorBaseText
        Log.d(
            "ProductOfferDetailsViewModel",
            "[fetchOrGetDisplayDetails] detailsDeferred FINISHED "
        )
        return productDetailsActivityInformationRequest.success to requestFailureMessage
    }
}
