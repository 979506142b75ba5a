/*
 * Dialog button callback that passes the view model's decision handler true for OK and false for
 * any other button type.
 */
package pl.pritalia.activity.productOffer.details

import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType

internal class MissingInfoDialogCallback(
    private val activity: ProductOfferDetailsActivity
) :
    (AwesomeDialogButtonType) -> Unit {
    override fun invoke(buttonClick: AwesomeDialogButtonType) {
        activity.viewModel.onUserProfileBuyNowRequiredInformationMissingDialogMessageQuestionDecision(
            buttonClick ==
                    AwesomeDialogButtonType.OK
        )
    }
}
