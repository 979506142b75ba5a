/*
 * Renders the add-child button from a view-state snapshot and a UI-action callback given at
 * construction. It is invoked with an AnimatedVisibilityScope, so it fits inside
 * animated-visibility content. Enabled state follows addChildButtonEnabled, and each click sends
 * OnAddChildClicked.
 */
package pl.pritalia.ui.profile.profileDetails.ui.children

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewState
import pl.pritalia.ui.util.components.buttons.TextButton

internal class ChildrenAddButtonContent(
    private val viewState: ProfileDetailsViewState,
    private val onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) = with(scope) {
        TextButton(
            textRes = R.string.fragment_profile_details_add_child,
            enabled = viewState.addChildButtonEnabled,
            leadingIcon = R.drawable.ic_add_rounded,
            onClick = { onUiAction(ProfileDetailsViewModel.UiAction.OnAddChildClicked) },
        )
    }
}
