/*
 * Opens the payment result screen, passing additionalInformation twice with fixed false flags
 * around the error flag.
 */
package pl.pritalia.activity.productOffer.details

fun ProductOfferDetailsViewModel.showPaymentResult(
    error: Boolean,
    additionalInformation: String,
    requestCode: Int
) {
    startPaymentResultInformationActivity(
        false,
        error,
        false,
        additionalInformation,
        additionalInformation,
        requestCode
    )
}
