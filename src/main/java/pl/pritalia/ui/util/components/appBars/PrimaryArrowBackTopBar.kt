/*
 * Draws a centered top app bar with a back chevron on the left, at most one action icon on the
 * right, and a title. The back and action buttons share one transparent button color set, and the
 * bar has its own color set. Both color sets come from private composable getters that read
 * MaterialTheme, so they can only be used inside a composition. A preview shows the bar with the
 * app name and an empty back handler.
 */
package pl.pritalia.ui.util.components.appBars

import androidx.annotation.DrawableRes
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.pritalia.ui.util.R
import pl.pritalia.ui.util.theme.PritaliaTheme
import pl.pritalia.ui.util.utils.DefaultPreview
import pl.pritalia.ui.util.utils.doNothing

/**
 * A getter instead of a stored value, because MaterialTheme.colorScheme can only be read during
 * composition; each read builds the colors again from the current theme.
 */
private val buttonColors: IconButtonColors
    @Composable
    get() = IconButtonDefaults.iconButtonColors(
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.secondary,
    )

@OptIn(ExperimentalMaterial3Api::class)
private val appBarColors: TopAppBarColors
    /**
     * The bar background uses onPrimaryContainer, while the title and the navigation icon use
     * secondary, the same color as the button content.
     */
    @Composable
    get() = TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
        navigationIconContentColor = MaterialTheme.colorScheme.secondary,
        titleContentColor = MaterialTheme.colorScheme.secondary,
    )

/**
 * A null title shows as empty text, and a null scrollBehavior is passed on as is. A null
 * actionIcon leaves out the action button even when onActionClick is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrimaryArrowBackTopBar(
    title: String?,
    @DrawableRes actionIcon: Int? = null,
    onActionClick: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    onBackClick: () -> Unit,
) {
    // The 2 dp shadow sets the bar apart from the content below it. Both icons have a null
    // contentDescription, so screen readers skip them.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title ?: "",
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyLarge,
            )
        },
        modifier = Modifier.shadow(
            elevation = 2.dp,
        ),
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                colors = buttonColors,
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_left),
                        contentDescription = null,
                    )
                },
            )
        },
        actions = {
            if (actionIcon != null) {
                // When actionIcon is set but onActionClick is null, onClick is the lambda that
                // doNothing() returns, so the button is still drawn.
                IconButton(
                    onClick = onActionClick ?: doNothing(),
                    colors = buttonColors,
                    content = {
                        Icon(
                            painter = painterResource(actionIcon),
                            contentDescription = null,
                        )
                    },
                )
            }
        },
        colors = appBarColors,
        scrollBehavior = scrollBehavior,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@DefaultPreview
@Composable
private fun Preview() {
    // Wrapped in PritaliaTheme so the MaterialTheme colors used above resolve in the preview.
    PritaliaTheme {
        // No actionIcon is passed, so the preview shows only the back button and the title.
        PrimaryArrowBackTopBar(
            title = stringResource(R.string.pritalia_app_name),
            onBackClick = {},
        )
    }
}
