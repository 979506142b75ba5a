/*
 * Dialog button handler that turns the clicked button into a yes/no decision, with OK meaning true
 * and every other button false, and passes it to the activity's view model.
 */
package pl.pritalia.activity.announcement.create

import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType

class MissingInfoDialogCallback(private val activity: AnnouncementCreateUpdateActivity) : Function1<AwesomeDialogButtonType, Unit> {
    override fun invoke(buttonClick: AwesomeDialogButtonType) {
        val messageDialogButtonClickListenerQuestionResult = (buttonClick == AwesomeDialogButtonType.OK)
        activity.viewModel.onUserProfileBuyNowRequiredInformationMissingDialogMessageQuestionDecision(messageDialogButtonClickListenerQuestionResult)
    }
}
