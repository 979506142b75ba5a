/*
 * Handles the button pressed in the cancel question dialog: OK closes the dialog and then passes
 * the back action to the view model, CANCEL only closes the dialog, and any other button does
 * nothing.
 */
package pl.pritalia.activity.announcement.create

import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType

class CancelQuestionDialogCallback(private val activity: AnnouncementCreateUpdateActivity) : Function1<AwesomeDialogButtonType, Unit> {
    override fun invoke(buttonClick: AwesomeDialogButtonType) {
        if (buttonClick == AwesomeDialogButtonType.OK) {
            activity.messageDialog.dismiss()
            activity.viewModel.onBackPressed()
        } else if (buttonClick == AwesomeDialogButtonType.CANCEL) {
            activity.messageDialog.dismiss()
        }
    }
}
