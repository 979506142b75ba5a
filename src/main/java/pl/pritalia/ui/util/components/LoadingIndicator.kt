/*
 * Centers one small spinner across the full width, with 10 dp of space above and below it.
 */
package pl.pritalia.ui.util.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The small spinner under a paged list while its next page loads.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // Full width with a centered arrangement keeps the spinner in the middle at any parent width.
    // The caller's modifier is applied before these.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // No progress value is passed, so the spinner is indeterminate; it is 20 dp with a 2 dp
        // stroke.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp,
        )
    }
}
