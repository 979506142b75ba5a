/*
 * Sets a neutral-type snackbar message whose second element is null.
 */
package pl.pritalia.activity.announcement.create

import pl.pritalia.util.view.SnackBarMessage

suspend fun AnnouncementCreateUpdateViewModel.announcementCreatedMessage() = setSnackbarMessage(
    false, Pair(
        SnackBarMessage.TYPE.NEUTRAL,
        null
    )
)
