/*
 * Shows a dialog where the user types a city name and picks one from a list of matches.
 * PickCityDialog keeps no state of its own. The caller supplies the text and the list, typed text
 * goes back through onInputChanged, and a tap in CityList reports the chosen City through
 * onSelected. The passed FocusRequester must be the one attached to the input field, because the
 * dialog requests focus on it when it first appears. Back press or the cancel button calls
 * onDismiss, while taps outside the dialog are ignored.
 */
package pl.pritalia.ui.util.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.pritalia.domain.common.model.City
import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.components.buttons.TextButton
import pl.pritalia.ui.util.components.input.Input
import pl.pritalia.ui.util.components.menus.MenuItemWrapper

@Composable
fun PickCityDialog(
    modifier: Modifier = Modifier,
    items: List<MenuItemWrapper<City>>,
    input: String,
    controller: SoftwareKeyboardController? = null,
    focusRequester: FocusRequester,
    onInputChanged: (String) -> Unit,
    onSelected: (City) -> Unit,
    onDismiss: () -> Unit,
) {

    // Keyed on a constant, so focus is requested once each time the dialog enters composition
    // rather than on every recomposition.
    LaunchedEffect(true) {
        focusRequester.requestFocus()
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {
        // Read inside the Dialog content, so this is the focus manager of the dialog's own window,
        // where the input field lives.
        val manager = LocalFocusManager.current
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(10.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Weight 1f gives the input and list all the height the cancel button leaves free,
            // which keeps the button pinned to the bottom edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Input(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    value = input,
                    label = R.string.common_city,
                    onValueChange = { onInputChanged(it) },
                )
                // The shared focus manager lets a tap on a list row take focus away from the input
                // field above it.
                CityList(
                    items = items,
                    onSelected = onSelected,
                    manager = manager
                )
            }
            TextButton(
                modifier = Modifier.align(Alignment.End),
                textRes = R.string.common_cancel,
                onClick = onDismiss
            )
        }
    }
}

@Composable
private fun CityList(
    items: List<MenuItemWrapper<City>>,
    onSelected: (City) -> Unit,
    manager: FocusManager,
) {
    // This scope is tied to CityList's composition, so if the dialog is removed during the pause
    // below, the coroutine is cancelled and onSelected never runs.
    val scope = rememberCoroutineScope()
    // Centering only takes effect when the list is empty.
    LazyColumn(
        verticalArrangement = if (items.isNotEmpty())
            Arrangement.Top
        else Arrangement.Center
    ) {
        if (items.isNotEmpty()) {
            items(items.size) { index ->
                val item = items[index]
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Clear focus first so the keyboard hides before the dialog reacts
                            scope.launch {
                                // Passing true forces focus to clear even if the focused element
                                // would refuse to give it up.
                                manager.clearFocus(true)
                                delay(200)
                                // The wrapper's item is the City itself, and label is only the
                                // text shown in the row.
                                onSelected(item.item)
                            }
                        }
                        .padding(
                            horizontal = 10.dp,
                            vertical = 16.dp
                        ),
                    text = item.label,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.W500
                    )
                )
            }
        } else {
            // An empty list renders a single blank item, so no rows and no message appear.
            item {
            }
        }
    }
}
