package pl.pritalia.ui.product.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import pl.pritalia.ui.product.R
import pl.pritalia.ui.product.home.ui.MoreButton

/**
 * The last tile of a home section's row; it opens the whole section.
 */
@Composable
fun SeeAllButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    MoreButton(
        modifier = modifier,
        text = stringResource(R.string.home_fragment_see_more),
        onClick = onClick,
    )
}
