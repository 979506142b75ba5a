/*
 * Shows a titled profile section with one checkbox that follows the view state's marketing flag
 * and reports the user's choices back through onUiAction.
 */
package pl.pritalia.ui.profile.profileDetails.ui.marketing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnMarketingClicked
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction.OnMarketingSelected
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewState
import pl.pritalia.ui.profile.profileDetails.ui.ProfileSection
import pl.pritalia.ui.util.components.Checkbox

/**
 * Holds no state of its own, so the caller must pass a viewState that is kept current.
 */
@Composable
fun Marketing(
    modifier: Modifier = Modifier,
    viewState: ProfileDetailsViewState,
    onUiAction: (action: UiAction) -> Unit
) {
    ProfileSection(
        modifier,
        title = R.string.fragment_profile_details_marketing
    ) {
        // The checked value is read from viewState, and a toggle is only forwarded as
        // OnMarketingSelected, never stored here. The link text sends OnMarketingClicked on its
        // own.
        Checkbox(
            Modifier.padding(top = 20.dp), checked = viewState.marketingSelected, onCheckedChange = {
                onUiAction(OnMarketingSelected(it))
            }, label = R.string.fragment_profile_details_agree_for,
            clickableText = R.string.fragment_profile_details_marketing_link,
            onClick = { onUiAction(OnMarketingClicked) })
    }
}
