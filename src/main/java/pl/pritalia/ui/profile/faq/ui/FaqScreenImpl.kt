/*
 * Renders a padded, scrollable list of FAQ entries from the view state, each shown as a question
 * that expands to reveal its answer when tapped. FaqScreenImpl walks viewState.content and hands
 * each entry to FaqItem, with dividers between entries. Each FaqItem keeps its own expanded flag
 * in remembered composition state, so expansion is per item and never written back to the view
 * state. Question and answer text are converted from HTML before display.
 */
package pl.pritalia.ui.profile.faq.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.pritalia.domain.common.model.Faq
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.profile.faq.FaqViewState
import pl.pritalia.ui.util.utils.extensions.fromHtml

@Composable
fun FaqScreenImpl(
    modifier: Modifier = Modifier,
    viewState: FaqViewState,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        itemsIndexed(
            items = viewState.content,
        ) { index, item ->
            FaqItem(item)
            // A divider follows every entry except the last, so three entries get dividers after
            // indexes 0 and 1, and an empty list draws nothing.
            if (index != viewState.content.lastIndex) {
                Divider(
                    modifier = Modifier.padding(vertical = 5.dp),
                    color = MaterialTheme.colorScheme.outline,
                )
            }
        }
    }
}

@Composable
internal fun FaqItem(
    faq: Faq,
) {
    // Remembered per item, so the flag resets to collapsed when the item leaves composition, for
    // example when scrolled out of the LazyColumn.
    var isExpanded: Boolean by remember {
        mutableStateOf(
            false,
        )
    }

    // Colour and icon both derive from isExpanded, so every toggle switches them together.
    val primaryColor =
        if (isExpanded) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.secondary
        }

    val iconRes =
        if (isExpanded) {
            R.drawable.ic_dropdown_arrow_up
        } else {
            R.drawable.ic_dropdown_arrow
        }

    Column {
        // Clickable comes before padding, so the vertical padding is inside the tappable area.
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .clickable { isExpanded = !isExpanded }
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The weight lets the question take the remaining width, so long text wraps and the
            // arrow icon stays at the end.
            Row(
                modifier =
                Modifier
                    .padding(top = 4.dp)
                    .weight(1f),
                verticalAlignment = Alignment.Top,
            ) {
                // The number comes from faq.id, not the list index, so id 7 shows "7." wherever it
                // sits.
                Text(
                    text = "${faq.id}.",
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The question is trimmed after HTML conversion to drop surrounding whitespace;
                // the answer below is not trimmed.
                Text(
                    text = faq.question.fromHtml().trim().toString(),
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = primaryColor,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = primaryColor,
            )
        }
        // The answer is composed only while expanded and animates in and out on each toggle.
        AnimatedVisibility(visible = isExpanded) {
            Text(
                text = faq.answer.fromHtml().toString(),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
