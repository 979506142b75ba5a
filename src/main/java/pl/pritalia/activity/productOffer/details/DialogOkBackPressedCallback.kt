/*
 * Dialog button callback that runs the activity's back-press handling only when OK is clicked. It
 * ignores every other button type.
 */
package pl.pritalia.activity.productOffer.details

import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType

internal class DialogOkBackPressedCallback(private val activity: ProductOfferDetailsActivity) :
    (AwesomeDialogButtonType) -> Unit {
    override fun invoke(buttonClick: AwesomeDialogButtonType) {
        if (buttonClick == AwesomeDialogButtonType.OK) {
            activity.onBackPressed()
        }
    }
}
