/*
 * Starts the payment result activity with the error flag, the message, and either
 * somethingWentWrongText or thankYouText depending on that flag.
 */
package pl.pritalia.activity.announcement.create

import pl.pritalia.data.constants.RequestCode

suspend fun AnnouncementCreateUpdateViewModel.showPaymentResult(
    error: Boolean,
    paymentMessage: String
) = startPaymentResultInformationActivity(
    false,
    error,
    false,
    if (error) somethingWentWrongText else thankYouText,
    paymentMessage,
    RequestCode.PAYMENT_RESULT_INFORMATION
)
