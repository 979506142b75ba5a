/*
 * Renders the profile's about-me section as a tall, full-width text input that takes all its data
 * from ProfileDetailsViewState. Each keystroke is sent upward as an OnAboutChanged action, and the
 * shown text only changes once the new state comes back.
 */
package pl.pritalia.ui.profile.profileDetails.ui.about

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewModel
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewState
import pl.pritalia.ui.profile.profileDetails.ui.ProfileSection
import pl.pritalia.ui.util.components.input.Input
import pl.pritalia.ui.util.utils.validators.InputValidationResult
import pl.pritalia.ui.util.utils.validators.resolveError

@Composable
fun About(
    modifier: Modifier = Modifier,
    viewState: ProfileDetailsViewState,
    onUiAction: (ProfileDetailsViewModel.UiAction) -> Unit
) {
    ProfileSection(
        modifier = modifier,
        title = R.string.common_about_me,
        true,
    ) {
        // Error styling and the message below both depend on aboutError, so they switch together;
        // e.g. a valid 42-character text shows "42/500" with normal styling.
        Input(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 140.dp),
            value = viewState.about,
            isError = viewState.aboutError != InputValidationResult.Valid,
            onValueChange = { onUiAction(ProfileDetailsViewModel.UiAction.OnAboutChanged(it)) },
            // Shows the character counter while valid, otherwise the validation message
            errorMessage = if (viewState.aboutError == InputValidationResult.Valid) {
                "${viewState.about.length}/$CHARACTERS_LIMIT"
            } else {
                viewState.aboutError.resolveError()
            }
        )
    }
}

/**
 * Only interpolated into the counter text; nothing here cuts input at this length.
 */
private const val CHARACTERS_LIMIT = "500"
