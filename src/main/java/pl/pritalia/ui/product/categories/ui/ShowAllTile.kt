/*
 * Draws a full-width clickable row with a label on the left and an arrow icon on the right; a tap
 * anywhere on it calls onShowAllClicked.
 */
package pl.pritalia.ui.product.categories.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.product.R

/**
 * The row under a parent category that searches the whole parent category.
 */
@Composable
fun ShowAllTile(
    modifier: Modifier = Modifier,
    onShowAllClicked: () -> Unit,
) {
    // clickable comes before padding, so the whole padded area, not only the text, responds to
    // taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onShowAllClicked)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is written here as a literal rather than taken from string resources.
        Text(
            text = "Pokaż wszystkie",
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.primary,
        )
        // The null contentDescription makes accessibility services skip the arrow and read only
        // the label.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(end = 10.dp),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}
