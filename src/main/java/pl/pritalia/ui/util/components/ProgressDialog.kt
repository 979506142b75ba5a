/*
 * Shows a modal holding SomethingGoesRound that back press and outside taps cannot dismiss; the
 * preview renders SomethingGoesRound alone, without the dialog.
 */
package pl.pritalia.ui.util.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun ProgressDialog() {
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = true
        )
    ) {
        SomethingGoesRound()
    }
}

@DefaultPreview
@Composable
private fun Preview() = PritaliaTheme() {
    SomethingGoesRound()
}
