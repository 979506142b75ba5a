/*
 * Shows the profile details screen's actions as a white, full-width column of buttons, stacked
 * from the top and centered horizontally, in the order they are declared. Each button only passes
 * a fixed UiAction to the onUiAction callback, so the caller handles every action. The composable
 * keeps no state of its own.
 */
package pl.pritalia.ui.profile.profileDetails.ui.actionButtons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel.UiAction
import pl.pritalia.ui.util.components.buttons.SecondaryButton
import pl.pritalia.ui.util.components.buttons.TextButton
import pl.pritalia.ui.util.components.buttons.TextButtonStyle

@Composable
fun Buttons(
    modifier: Modifier = Modifier,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit
) {
    // The caller's modifier comes first in the chain. The background is set before the vertical
    // padding, so the 20 dp gaps above and below the buttons are painted white too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each of the six plain TextButtons fills the full width, and every tap calls onUiAction
        // once with that button's action.
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.fragment_profile_details_change_password,
            onClick = { onUiAction(UiAction.OnChangePasswordClicked) }
        )
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.fragment_profile_details_about_us,
            onClick = { onUiAction(UiAction.OnAboutUsClicked) }
        )
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.fragment_profile_details_faq,
            onClick = { onUiAction(UiAction.OnFaqClicked) }
        )
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.fragment_profile_details_privacy_policy,
            onClick = { onUiAction(UiAction.OnPrivacyPolicyClicked) }
        )
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.fragment_profile_details_pricing,
            onClick = { onUiAction(UiAction.OnPricingClicked) }
        )
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.fragment_profile_details_contact,
            onClick = { onUiAction(UiAction.OnContactClicked) }
        )
        // Log out is the only SecondaryButton. Its padding comes before fillMaxWidth, so it is
        // inset 16 dp on each side, unlike the edge-to-edge text buttons.
        SecondaryButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            textRes = R.string.fragment_profile_details_log_out,
            onClick = { onUiAction(UiAction.OnLogOutClicked) }
        )
        // Delete account comes last and is the only TextButton with the NEGATIVE style.
        TextButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.fragment_profile_details_delete_account,
            style = TextButtonStyle.NEGATIVE,
            onClick = { onUiAction(UiAction.OnDeleteAccountClicked) }
        )
    }
}
