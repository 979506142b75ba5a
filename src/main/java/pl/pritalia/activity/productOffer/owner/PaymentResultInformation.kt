/*
 * Opens the payment result screen with the given message. The title is the view model's error text
 * when error is set and its thank-you text otherwise, under the PAYMENT_RESULT_INFORMATION request
 * code.
 */
package pl.pritalia.activity.productOffer.owner

import pl.pritalia.data.constants.RequestCode

internal class PaymentResultInformation(
    private val viewModel: ProductOfferDetailsOwnerViewModel,
    private val error: Boolean,
    private val paymentMessage: String
) {

    operator fun invoke() {
        viewModel.startPaymentResultInformationActivity(
            false,
            error,
            false,
            if (error) viewModel.somethingWentWrongText else viewModel.thankYouText,
            paymentMessage,
            RequestCode.PAYMENT_RESULT_INFORMATION
        )
    }

}
