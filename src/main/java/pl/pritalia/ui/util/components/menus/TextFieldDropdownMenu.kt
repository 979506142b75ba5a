/*
 * Renders a text field that opens an anchored dropdown of labeled items and reports the chosen
 * item's value back to the caller. A remembered expanded flag is flipped by the surrounding
 * ExposedDropdownMenuBox and cleared on dismiss or after a selection. It only has an effect while
 * enabled is true. Typed text is forwarded to onInputChanged when one is given. The popup's size
 * comes from the screen width and the item count, and no popup is built for an empty list.
 */
package pl.pritalia.ui.util.components.menus

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import pl.pritalia.ui.util.components.input.ClickableInput

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : Any> TextFieldDropdownMenu(
    modifier: Modifier = Modifier,
    items: List<MenuItemWrapper<T>>,
    placeholder: Int? = null,
    selectedText: String,
    label: Int? = null,
    enabled: Boolean = true,
    readOnly: Boolean = true,
    isError: Boolean = false,
    supportingText: String? = null,
    onInputChanged: ((String) -> Unit)? = null,
    onItemSelected: (T) -> Unit,
) {
    // Held with remember, so it survives recomposition but starts closed again if this composable
    // leaves composition.
    val expanded = remember { mutableStateOf(false) }

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // Screen width minus 32dp, so a 360dp-wide screen gives a 328dp menu.
    val menuWidth = (screenWidth - 32).dp
    // Lists longer than eight entries get a fixed, scrollable height
    val menuHeight = when {
        // Three items give 144dp and nine give the 500dp cap, where the list scrolls.
        items.size > 8 -> 500.dp
        else -> (48 * items.size).dp
    }

    // The callback ignores the value the box proposes and simply flips the flag. While disabled,
    // the flag stays unchanged.
    ExposedDropdownMenuBox(
        expanded = expanded.value && enabled,
        onExpandedChange = { if (enabled) expanded.value = !expanded.value },
    ) {
        // onClick is empty here, so opening relies on the box acting through menuAnchor.
        ClickableInput(
            modifier = modifier.menuAnchor().focusable(enabled = false),
            value = selectedText,
            readOnly = readOnly,
            isError = isError,
            label = label,
            placeholder = placeholder,
            errorMessage = supportingText,
            onValueChange = remember(onInputChanged) {
                { newValue -> onInputChanged?.invoke(newValue) }
            },
            onClick = { },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded.value) },
        )
        // With no items the menu height would be 0dp, so the popup is not created at all.
        if (items.isNotEmpty()) {
            DropdownMenu(
                expanded = expanded.value && enabled,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .exposedDropdownSize()
                    .background(Color.White),
                scrollState = rememberScrollState(),
                properties = PopupProperties(),
            ) {
                // The explicit size gives the lazy list bounded constraints inside the menu's own
                // scrollable column. Without it, that column would offer unbounded height.
                LazyColumn(modifier = Modifier.size(width = menuWidth, height = menuHeight)) {
                    items(items) {
                        // Choosing an item first passes its value to onItemSelected and then
                        // closes the menu.
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = it.label,
                                    color = MaterialTheme.colorScheme.secondary,
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        fontWeight = FontWeight.W500,
                                    ),
                                )
                            },
                            onClick = {
                                onItemSelected(it.item)
                                expanded.value = false
                            },
                        )
                    }
                }
            }
        }
    }
}
