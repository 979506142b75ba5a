/*
 * Renders a plain clickable text link, not a Material Button, in the secondary color. Its label is
 * a fixed string, not a resource, so it ignores locale.
 */
package pl.pritalia.ui.util.components.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ReportButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // clickable precedes padding, so the 10 dp vertical padding counts toward the touch area.
    Text(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 0.dp, vertical = 10.dp),
        text = "Zgłoś naruszenie",
        color = MaterialTheme.colorScheme.secondary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall
    )
}
