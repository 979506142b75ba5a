/*
 * Translates each TextPosition into the same-named Compose TextAlign; the when has no else branch,
 * so any new position must be mapped here before it compiles.
 */
@file:JvmName("ConfirmDialogViewStateKt")

package pl.pritalia.ui.util.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

@Composable
fun TextPosition.toTextAlign() = when (this) {
    TextPosition.Start -> TextAlign.Start
    TextPosition.Center -> TextAlign.Center
    TextPosition.End -> TextAlign.End
}
