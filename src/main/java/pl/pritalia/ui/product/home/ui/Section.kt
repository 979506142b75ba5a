/*
 * Builds a titled, full-width block. The title is drawn in the theme's secondary colour with the
 * displaySmall style, followed by a fixed gap and then the caller's content, all top-aligned and
 * start-aligned.
 */
package pl.pritalia.ui.product.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Section(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.displaySmall
        )

        // Keeps a constant 10 dp between the title and the content, whatever the content draws
        // first.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(10.dp)
        )

        // Content runs inside the Column's ColumnScope, so callers can apply weight or align to
        // their children.
        content()
    }
}
