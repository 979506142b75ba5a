/*
 * Draws one category row with the category's tinted image and name. On the left it optionally
 * shows a back arrow, and on the right a forward arrow, which appears only when the back arrow is
 * hidden. Tapping anywhere on the row calls onClick, while the back arrow has its own click
 * handler that calls onBackClick.
 */
package pl.pritalia.ui.product.categories.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import pl.pritalia.domain.product.model.Category
import pl.pritalia.ui.product.R

@Composable
fun CategoryTile(
    modifier: Modifier = Modifier,
    category: Category,
    backArrowVisible: Boolean = false,
    onClick: () -> Unit,
    onBackClick: () -> Unit = {},
) {
    // Kept across recompositions and passed with a null indication, so tapping the row shows no
    // ripple.
    val source = remember { MutableInteractionSource() }
    // SpaceBetween pushes the forward arrow to the far end, apart from the image and name group.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(source, null, onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back arrow and the forward arrow at the end never show together. Exactly one of
            // them appears, depending on backArrowVisible.
            if (backArrowVisible) {
                // The outer end padding sits outside the clickable, so that gap does not respond
                // to taps. The inner 12dp padding enlarges the arrow's tap area. The arrow's own
                // clickable takes the tap, so it calls onBackClick rather than the row's onClick.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .clickable {
                            onBackClick()
                        }
                        .padding(12.dp),
                    tint = MaterialTheme.colorScheme.outline
                )
            }
            // The image is loaded asynchronously from imagePath and tinted with the same secondary
            // color as the name text.
            AsyncImage(
                model = category.imagePath,
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .size(22.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.secondary),
            )
            Text(
                text = category.name,
                modifier = Modifier.padding(start = 22.dp),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.secondary,
            )
        }
        // The forward arrow is the inverse of the back arrow condition.
        if (!backArrowVisible) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp),
                tint = MaterialTheme.colorScheme.outline
            )
        }
    }
}
