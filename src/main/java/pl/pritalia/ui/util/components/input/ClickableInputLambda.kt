/*
 * Composable lambda showing ClickableInput with fixed text, whose change and click handlers do
 * nothing.
 */
package pl.pritalia.ui.util.components.input

import androidx.compose.runtime.Composable
import pl.pritalia.ui.util.R

val clickableInputLambda = @Composable {
    ClickableInput(value = "asfasfasf", label = R.string.placeholder, onValueChange = {}, onClick = {})
}
