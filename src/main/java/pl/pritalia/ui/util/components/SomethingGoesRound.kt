/*
 * Draws a 40 dp indeterminate spinner centered on a rounded panel in the theme's background color.
 */
package pl.pritalia.ui.util.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The spinner that ProgressDialog shows while something loads.
 */
@Composable
fun SomethingGoesRound() {
    // The background comes before the padding in the chain, so the rounded panel also covers the
    // 24 dp margin around the spinner.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(10.dp))
            .padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Uses the primary color against the panel's background color.
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
