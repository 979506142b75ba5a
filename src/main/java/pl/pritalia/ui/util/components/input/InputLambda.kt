/*
 * Composable lambda showing Input with fixed text and one string resource used as both label and
 * placeholder.
 */
package pl.pritalia.ui.util.components.input

import androidx.compose.runtime.Composable
import pl.pritalia.ui.util.R

val inputLambda = @Composable {
    Input(value = "asfasfasf", label = R.string.placeholder, placeholder = R.string.placeholder, onValueChange = {})
}
