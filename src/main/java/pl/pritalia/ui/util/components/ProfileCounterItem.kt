/*
 * Renders a one-line counter: a small icon on a 16dp circular backdrop, a label from a string
 * resource, then the count in the primary colour. Callers pass resource ids and a modifier that
 * applies only to the outer row. The private preview shows it inside the app theme.
 */
package pl.pritalia.ui.util.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * iconRes and textRes are drawable and string resource ids. count is printed as a plain decimal.
 */
@Composable
fun ProfileCounterItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
    textRes: Int,
    count: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes before background so the fill is drawn in the circle shape; with the order
        // reversed, a square would be painted behind the icon.
        Box(
            modifier = Modifier
                .padding(end = 5.dp)
                .size(width = 16.dp, height = 16.dp)
                .clip(shape = CircleShape)
                .background(color = MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart
        ) {
            // contentDescription is null, so the icon gets no spoken description of its own; the
            // label text beside it names the counter.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.secondaryContainer
            )
        }
        // The 5dp end padding gives the same gap between label and count as between icon and
        // label.
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.padding(end = 5.dp),
            style = MaterialTheme.typography.labelMedium
        )
        // For example, count = 2 shows "2", with no grouping or plural handling.
        Text(
            text = count.toString(),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@DefaultPreview
@Composable
private fun Preview() = PritaliaTheme {
    ProfileCounterItem(
        iconRes = R.drawable.ic_delivery,
        textRes = R.string.delivery,
        count = 2
    )
}
