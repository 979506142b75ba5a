/*
 * Builds a centre-aligned Material 3 top app bar with a back button on the left, an optional title
 * and caller-supplied actions on the right. Private helpers map theme colours onto the bar and the
 * icon button, so the title, icon and background follow the theme. A preview renders the bar
 * inside PritaliaTheme.
 */
package pl.pritalia.ui.util.components.appBars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview

/**
 * The transparent container lets the bar background show through the button; only its content
 * takes the secondary colour.
 */
@Composable
private fun getButtonColors() = IconButtonDefaults.iconButtonColors(
    containerColor = Color.Transparent,
    contentColor = MaterialTheme.colorScheme.secondary,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun getAppBarColors() = TopAppBarDefaults.topAppBarColors(
    containerColor = MaterialTheme.colorScheme.background,
    navigationIconContentColor = MaterialTheme.colorScheme.secondary,
    titleContentColor = MaterialTheme.colorScheme.secondary,
)

/**
 * actions defaults to an empty lambda, which leaves the right side blank.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArrowBackTopBar(
    title: String?,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: () -> Unit,
) {
    // A null title becomes an empty string, so the bar still lays out with a blank title slot.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title ?: "",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyLarge,
            )
        },
        modifier = Modifier.shadow(elevation = 2.dp),
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                colors = getButtonColors(),
            ) {
                // The icon content comes from a shared composable, while the surrounding button
                // supplies the click handler and colours.
                ComposableSingletonsArrowBackTopBarKt.backArrowIcon()
            }
        },
        actions = actions,
        colors = getAppBarColors(),
    )
}

/**
 * Wrapped in PritaliaTheme so MaterialTheme colors and typography resolve in the preview.
 */
@DefaultPreview
@Composable
private fun Preview() = PritaliaTheme {
    ComposableSingletonsArrowBackTopBarKt.preview()
}
