/*
 * Holds a composable lambda that renders BlankInput with fixed text, and edits to it are ignored.
 */
package pl.pritalia.ui.util.components.input

import androidx.compose.runtime.Composable
import pl.pritalia.ui.util.R

val blankInputLambda = @Composable {
    BlankInput(value = "asfasfasf", placeholder = R.string.placeholder, onValueChange = {})
}
