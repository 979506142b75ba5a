/*
 * Lays out one filter row: a label in a column taking 30% of the row's width, and the caller's
 * composable content stacked vertically in a column taking the other 70%, both top-aligned.
 */
package pl.pritalia.ui.product.search.filter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FilterSection(modifier: Modifier, label: String, content: @Composable ColumnScope.() -> Unit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Row splits width by weight, 0.3 to 0.7, so in a 400dp row the label column gets 120dp
        // and the content column 280dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.3f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // With both columns top-aligned, the 16dp top padding sets the label 16dp below the
            // row's top edge.
            Text(
                modifier = Modifier
                    .padding(top = 16.dp),
                text = label,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.7f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Content runs in this column's ColumnScope, so whatever the caller emits stacks
            // vertically within the 70% share.
            content()
        }
    }
}
