/*
 * Defines a fixed palette of ARGB colors and maps it into two Material 3 color schemes, one light
 * and one dark, which getColorSchema picks between by a boolean flag. Both schemes are built once,
 * as top-level values, and the same instance is handed to every caller. Any color role a scheme
 * does not name keeps the default that lightColorScheme or darkColorScheme supplies for it.
 */
package pl.pritalia.ui.util.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

// Pink
val Pink100 = Color(0xFFB18B8A)
val Pink80 = Color(0xFFB59097)
val Pink60 = Color(0xFFBF9AA3)
val Pink20 = Color(0xFFE1D2D1)
val Pink10 = Color(0xFFECE3E3)

// Blue
val Blue100 = Color(0xFF243351)
val Blue50 = Color(0xFF3A4965)
val Blue30 = Color(0xFF39435C)

// Gray
val Gray100 = Color(0xFFA3A3A3)
val Gray90 = Color(0xFFA9A9A9)
val Gray60 = Color(0xFFDBDDE2)
val Gray50 = Color(0xFFFEF7FB)
val Gray30 = Color(0xFFF5F6F6)
val Gray20 = Color(0xFFE4E4E4)
val Gray10 = Color(0xFFF6F6F7)

// Red
val Red100 = Color(0xFFA40321)
val Red50 = Color(0xFFBE3131)
val Red10 = Color(0xFFEFEFEF)

private val lightColorScheme =
    lightColorScheme(
        primary = Pink80,
        onPrimary = Color.White,
        primaryContainer = Pink60,
        onPrimaryContainer = Pink10,
        secondary = Blue100,
        onSecondary = Color.White,
        secondaryContainer = Blue100,
        onSecondaryContainer = Color.White,
        background = Color.White,
        surface = Gray30,
        onSurface = Gray100,
        surfaceVariant = Gray100,
        inverseSurface = Gray60,
        error = Red100,
        onError = Color.White,
        outline = Gray90,
        outlineVariant = Red10,
        scrim = Red10,
    )

/**
 * Shares most roles with the light scheme but uses Gray50 for background and sets inverseOnSurface
 * in place of inverseSurface; onPrimaryContainer and outline are not set here, so they take
 * darkColorScheme defaults.
 */
private val darkColorScheme =
    darkColorScheme(
        primary = Pink80,
        onPrimary = Color.White,
        primaryContainer = Pink60,
        secondary = Blue100,
        onSecondary = Color.White,
        secondaryContainer = Blue100,
        onSecondaryContainer = Color.White,
        background = Gray50,
        surface = Gray30,
        onSurface = Gray100,
        surfaceVariant = Gray100,
        inverseOnSurface = Gray60,
        error = Red100,
        onError = Color.White,
        outlineVariant = Red10,
        scrim = Red10,
    )

fun getColorSchema(
    isDarkTheme: Boolean
): ColorScheme{
    // For example, true returns darkColorScheme and false returns lightColorScheme, with no new
    // scheme built per call.
    return if (isDarkTheme) darkColorScheme else lightColorScheme
}
