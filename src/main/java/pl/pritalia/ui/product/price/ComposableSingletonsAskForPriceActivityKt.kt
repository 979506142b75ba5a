/*
 * Holds two reusable composable lambdas: one shows a progress dialog inside an animated visibility
 * scope, the other renders a snackbar from its data and dismisses it when tapped.
 */
package pl.pritalia.ui.product.price

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import pl.pritalia.ui.util.components.ProgressDialog
import pl.pritalia.ui.util.components.snackbar.Snackbar
import pl.pritalia.ui.util.components.snackbar.SnackbarVisuals

object ComposableSingletonsAskForPriceActivityKt {

  @Suppress("ktlint:standard:property-naming")
  internal var `lambda-1`: @Composable (`this`: AnimatedVisibilityScope) -> Unit =
    { it: AnimatedVisibilityScope ->
      ProgressDialog()
    }

  @Suppress("ktlint:standard:property-naming")
  internal var `lambda-2`: @Composable (`data`: SnackbarData) -> Unit =
    { snackbarData: SnackbarData ->
      Snackbar(
        (snackbarData.visuals as SnackbarVisuals).message,
        (snackbarData.visuals as SnackbarVisuals).type,
        (snackbarData.visuals as SnackbarVisuals).actionLabel,
        { snackbarData.dismiss() },
      )
    }
}
