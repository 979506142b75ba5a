/*
 * Renders a full-width white strip holding a single full-width save button. A click is passed to
 * the caller as the OnSaveClicked UI action through onUiAction, so the save itself happens
 * wherever that callback is handled.
 */
package pl.pritalia.ui.profile.profileDetails.ui.save

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnSaveClicked
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewState
import pl.pritalia.ui.util.components.buttons.SecondaryButton

@Composable
fun Save(
    modifier: Modifier = Modifier,
    viewState: ProfileDetailsViewState,
    onUiAction: (UiAction) -> Unit
) {
    // The padding comes after the background, so the white fill also covers the 16dp and 10dp
    // margins around the button.
    Box(
        modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {

        // The button gets a fresh Modifier, so a modifier passed in by the caller affects only the
        // outer Box.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.common_save,
            onClick = { onUiAction(OnSaveClicked) }
        )
    }
}
