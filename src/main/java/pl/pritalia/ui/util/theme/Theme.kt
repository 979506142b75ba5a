package pl.pritalia.ui.util.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun PritaliaTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The isDarkTheme default comes from the system setting each time PritaliaTheme composes.
    val colorScheme = getColorSchema(isDarkTheme)
    val typography = materialTypography()
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content,
    )
}
