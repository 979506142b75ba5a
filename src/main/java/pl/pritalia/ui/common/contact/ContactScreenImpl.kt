/*
 * Renders the contact form as a stateless Compose screen. It draws only what ContactViewState
 * holds and turns each user event into a ContactViewModel.UiAction passed to onUiAction. The
 * screen stacks a white form section, with a topic dropdown and a message field, above a footer
 * holding the send button. The only local state is whether the topic menu is open; the chosen
 * topic, the message text and whether the button is enabled all come back through viewState after
 * the actions are handled.
 */
package pl.pritalia.ui.common.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.common.R
import pl.pritalia.ui.util.components.buttons.SecondaryButton
import pl.pritalia.ui.util.components.input.Input
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * Entry point of the screen. The keyboard controller is nullable and only reaches the footer,
 * which uses it when send is tapped.
 */
@Composable
fun ContactScreenImpl(
    modifier: Modifier = Modifier,
    viewState: ContactViewState,
    onUiAction: (ContactViewModel.UiAction) -> Unit,
    controller: SoftwareKeyboardController?,
) {
    // SpaceBetween pushes the form to the top and the footer to the bottom, so the outlineVariant
    // background shows in the gap between them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.outlineVariant),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        FormSection(
            state = viewState,
            onUiAction = onUiAction,
        )
        Footer(
            state = viewState,
            onUiAction = onUiAction,
            controller = controller,
        )
    }
}


/**
 * Both inputs are controlled: they show state values and report edits only through onUiAction.
 */
@Composable
private fun FormSection(
    state: ContactViewState,
    onUiAction: (ContactViewModel.UiAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopicMenu(
            state = state,
            onUiAction = onUiAction,
        )
        // The height is fixed at 140dp by equal min and max bounds, and verticalScroll lets longer
        // text scroll inside it. The errorMessage slot shows a character counter, for example
        // "37/500" when the message has 37 characters and messageLimit is 500.
        Input(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .sizeIn(minHeight = 140.dp, maxHeight = 140.dp)
                .verticalScroll(rememberScrollState()),
            value = state.message,
            label = R.string.fragment_contact_message_label,
            placeholder = R.string.fragment_contact_message,
            errorMessage = "${state.message.length}/${state.messageLimit}",
            onValueChange = { onUiAction(ContactViewModel.UiAction.OnMessageChanged(it)) }
        )
    }
}

/**
 * The footer sits outside the white form column and uses the theme background colour.
 */
@Composable
private fun Footer(
    state: ContactViewState,
    onUiAction: (ContactViewModel.UiAction) -> Unit,
    controller: SoftwareKeyboardController?
) {
    Box(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The keyboard is hidden before OnSendClicked is sent. When controller is null, only the
        // action is sent.
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.fragment_contact_send,
            enabled = state.buttonEnabled,
            onClick = {
                controller?.hide()
                onUiAction(ContactViewModel.UiAction.OnSendClicked)
            }
        )
    }
}

/**
 * menuAnchor and exposedDropdownSize are members of the ExposedDropdownMenuBox scope, so both
 * modifiers work only inside that box.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopicMenu(
    state: ContactViewState,
    onUiAction: (ContactViewModel.UiAction) -> Unit,
) {
    // The open or closed flag lives only in this composable. It starts false and resets whenever
    // TopicMenu leaves the composition.
    var expanded by remember { mutableStateOf(false) }

    // Each expand request flips the flag, so tapping the anchor opens a closed menu and closes an
    // open one.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        }
    ) {
        // This is a read-only field that acts as the menu anchor. With no selected topic its value
        // is an empty string, so the placeholder shows instead.
        Input(
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(),
            value = state.selectedTopic?.title.orEmpty(),
            label = R.string.fragment_contact_placeholder_label,
            placeholder = R.string.fragment_contact_placeholder,
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            onValueChange = {}
        )

        // Dropdown menu content
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .exposedDropdownSize()
                .background(color = Color.White),
        ) {
            // The menu has one item per topic, in list order. A click sends OnTopicSelected and
            // then closes the menu, and the field shows the new title once the state updates.
            state.topics.forEach { topic ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = topic.title,
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                fontWeight = FontWeight.W500,
                            )
                        )
                    },
                    onClick = {
                        onUiAction(ContactViewModel.UiAction.OnTopicSelected(topic))
                        expanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                )
            }
        }
    }
}

/**
 * This preview renders PritaliaTheme with an empty content block.
 */
@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {
    }
}
