/*
 * Renders the screen for asking about a product from an AskForProductViewState, and sends user
 * actions back as AskForProductViewModel.UiAction values through onUiAction.
 * AskForProductScreenImpl stacks a product header, a divider and the message list in a weighted
 * column, with the text input pinned below them. Header shows the product image, name and price
 * above two buttons. MessageInput turns each edit into OnInputChanged and a tap on the send icon
 * into OnSendClicked. The screen holds no state of its own, so what it shows changes only when the
 * caller passes in a new view state.
 */
package pl.pritalia.ui.conversations.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import pl.pritalia.ui.conversations.AskForProductViewModel
import pl.pritalia.ui.conversations.AskForProductViewState
import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.components.buttons.OutlinedButton
import pl.pritalia.ui.util.components.buttons.SecondaryButton
import pl.pritalia.ui.util.components.input.BlankInput
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

@Composable
fun AskForProductScreenImpl(
    viewState: AskForProductViewState,
    onUiAction: (AskForProductViewModel.UiAction) -> Unit
) {
    // SpaceBetween together with the weighted inner column pushes MessageInput to the bottom edge,
    // on top of the outlineVariant background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.outlineVariant),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this column all the height left after MessageInput is measured, so the
        // input stays at the bottom however few messages there are.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(state = viewState)
            // A 1dp line in the surface colour separates the header from the messages.
            Divider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.surface
            )
            MessageList(
                messages = viewState.messages,
            )
        }
        MessageInput(viewState, onUiAction)
    }
}

@Composable
private fun Header(modifier: Modifier = Modifier, state: AskForProductViewState) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Coil loads imageUrl asynchronously, and the null contentDescription leaves the image
            // out of accessibility. Because padding comes before size, the image takes 48dp plus
            // an 8dp gap, 56dp in all, and the clip rounds only the 48dp square.
            AsyncImage(
                model = state.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(48.dp)
                    .clip(
                        RoundedCornerShape(4.dp)
                    )
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = state.productName,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = state.productPrice,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // Both buttons have weight(1f), so they split the row's width equally, and the 4dp end and
        // 4dp start paddings add up to an 8dp gap between them.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .weight(1f),
                textRes = R.string.placeholder,
            ) {
            }
            SecondaryButton(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f),
                textRes = R.string.placeholder
            ) {
            }
        }
    }
}

@Composable
private fun MessageInput(
    state: AskForProductViewState,
    onUiAction: (AskForProductViewModel.UiAction) -> Unit
) {
    // The white Box fills the 16dp margin around the rounded field, so the outlineVariant
    // background does not show there.
    Box(
        modifier = Modifier
            .background(Color.White)
    ) {
        // Padding comes before clip and background, so the rounded surface-coloured field sits
        // 16dp inside the white area.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The input is controlled: it shows state.input, and each keystroke only emits
            // OnInputChanged, so the text changes on screen only after a new state comes back.
            BlankInput(
                value = state.input,
                placeholder = R.string.placeholder,
                onValueChange = { text -> onUiAction(AskForProductViewModel.UiAction.OnInputChanged(text)) }
            )
            // The tint comes from sendButtonColor in the state. Clickable follows the 24dp end
            // padding, so that margin does not respond to taps. OnSendClicked carries no text, so
            // its handler must use its own copy of the input.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_send_message),
                modifier = Modifier
                    .padding(end = 24.dp)
                    .clickable { onUiAction(AskForProductViewModel.UiAction.OnSendClicked) },
                tint = state.sendButtonColor,
                contentDescription = null
            )
        }
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    PritaliaTheme {

    }
}
