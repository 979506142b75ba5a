/*
 * Shows a modal confirmation dialog built entirely from a ConfirmDialogViewState: an optional
 * title, a message from a string resource, an optional dismiss button and a confirm button. Back
 * press, taps outside and onDismissRequest all do nothing, so the dialog closes only when the
 * caller reacts to the view state's click callbacks and stops composing it. Both button labels are
 * resolved from string resources and passed through capitalizeFirstChar.
 */
package pl.pritalia.ui.util.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import pl.pritalia.ui.util.utils.extensions.capitalizeFirstChar

/**
 * Because usePlatformDefaultWidth is false, fillMaxWidth spans the whole window, and the 24dp
 * horizontal padding makes the side margins. The 10dp clip matches the column's rounded
 * background, so the corners line up.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDialog(
    viewState: ConfirmDialogViewState
) = AlertDialog(
    onDismissRequest = {},
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp, vertical = 0.dp)
        .clip(RoundedCornerShape(10.dp)),
    properties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = true
    ),
    content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When the title is null, no title text is composed and the message comes first. The
            // message keeps its own 16dp top padding, which is added below the column's 20dp
            // vertical padding.
            viewState.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.secondary,
                    textAlign = viewState.textAlignment.toTextAlign(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The message is a string resource id, and it uses the same viewState.textAlignment as the
            // title.
            Text(
                text = stringResource(viewState.messageRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 0.dp),
                color = MaterialTheme.colorScheme.secondary,
                textAlign = viewState.textAlignment.toTextAlign(),
                style = MaterialTheme.typography.bodyLarge
            )
            // SpaceBetween places the dismiss button at the start and the confirm button at the
            // end. When there is no dismiss button, the confirm button is the only child, and
            // SpaceBetween places a single child at the start.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The dismiss button is composed only when a label resource is given. Its
                // onDismissClicked callback is then one of the two ways out of this
                // non-dismissable dialog.
                viewState.dismissBtnRes?.let {
                    TextButton(
                        onClick = { viewState.onDismissClicked.invoke() },
                        content = {
                            Text(
                                text = stringResource(viewState.dismissBtnRes).capitalizeFirstChar(),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                    )
                }
                // The confirm button is always shown. Its label uses the background colour so that
                // it contrasts with the primary container colour.
                Button(
                    onClick = { viewState.onConfirmClicked.invoke() },
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    ),
                    content = {
                        Text(
                            text = stringResource(viewState.confirmBtnRes).capitalizeFirstChar(),
                            color = MaterialTheme.colorScheme.background,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                )
            }
        }
    }
)
