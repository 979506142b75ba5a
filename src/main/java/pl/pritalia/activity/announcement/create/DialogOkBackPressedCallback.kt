/*
 * Dialog button handler that calls the activity's onBackPressed only when OK is clicked; any other
 * button does nothing.
 */
package pl.pritalia.activity.announcement.create

import pl.pritalia.util.awesomeDialog.AwesomeDialogButtonType

class DialogOkBackPressedCallback(private val activity: AnnouncementCreateUpdateActivity) : Function1<AwesomeDialogButtonType, Unit> {
    override fun invoke(buttonClick: AwesomeDialogButtonType) {
        if (buttonClick == AwesomeDialogButtonType.OK) {
            activity.onBackPressed()
        }
    }
}
