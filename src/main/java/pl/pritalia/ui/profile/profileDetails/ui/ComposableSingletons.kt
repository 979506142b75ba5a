package pl.pritalia.ui.profile.profileDetails.ui

import androidx.compose.runtime.Composable
import pl.pritalia.ui.profile.profileDetails.ProfileDetailsViewState

/**
 * Holding the preview lambda in a val of an object creates it once, so every use shares that one
 * instance.
 */
internal object ComposableSingletons {

  // Shows the screen with a default view state and ignores all UI actions.
  val profileDetailsPreview: @Composable () -> Unit = {
    ProfileDetailsScreenImpl(
      viewState = ProfileDetailsViewState(),
      onUiAction = {},
    )
  }
}
