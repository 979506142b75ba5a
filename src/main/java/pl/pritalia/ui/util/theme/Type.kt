/*
 * Builds the app's Material 3 typography on one Quicksand font family loaded from four font
 * resources. Each of the fifteen private text styles fixes its own size, weight, family and zero
 * letter spacing, and most also fix left alignment and a line height. materialTypography places
 * them into the matching Typography slots, and PritaliaTheme hands the result to MaterialTheme.
 * The weight a style asks for selects which of the four font files draws its text.
 */
package pl.pritalia.ui.util.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import pl.pritalia.ui.util.R

/**
 * The weight given with each resource, not the file name, decides which file a style draws with:
 * quicksand_bold is registered as W600, so every W600 style below uses that file.
 */
private val quicksandLight = Font(R.font.quicksand_light, FontWeight.W300)
private val quicksandRegular = Font(R.font.quicksand, FontWeight.W400)
private val quicksandMedium = Font(R.font.quicksand_medium, FontWeight.W500)
private val quicksandBold = Font(R.font.quicksand_bold, FontWeight.W600)

/**
 * The four members differ only in weight, from W300 to W600, so a weight of W300, W400, W500 or
 * W600 matches one file exactly.
 */
private val QuicksandFontFamily =
    FontFamily(
        quicksandLight,
        quicksandRegular,
        quicksandMedium,
        quicksandBold,
    )

/**
 * displayLarge and displayMedium are identical at 22sp and W600, and neither sets a line height,
 * so that value stays unset.
 */
private val displayLarge =
    TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.W600,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
    )
private val displayMedium =
    TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.W600,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
    )
/**
 * A 20sp font inside a 32sp line leaves 12sp of spacing spread over each line.
 */
private val displaySmall =
    TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W600,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 32.sp
    )
/**
 * At 24sp this headline is larger than every display style above it.
 */
private val headlineLarge =
    TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.W600,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 32.sp
    )

/**
 * Uses W500 rather than the W600 of the other headlines, so it draws with quicksandMedium.
 */
private val headLineMedium =
    TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.W500,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 32.sp
    )

/**
 * Unlike the other styles, this one sets neither alignment nor line height, so both stay unset.
 */
private val headlineSmall =
    TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.W600,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
    )
/**
 * titleLarge and titleMedium both keep a 32sp line height, double and more than double their 16sp
 * and 14sp font sizes.
 */
private val titleLarge =
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 32.sp
    )
private val titleMedium =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 32.sp
    )
/**
 * titleSmall drops its line height to 20sp, so 12sp text here is set far tighter than in the
 * larger titles.
 */
private val titleSmall =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W600,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 20.sp
    )
/**
 * The body styles all use W500, and their line heights of 24sp and 21sp are 1.5 times their 16sp
 * and 14sp sizes.
 */
private val bodyLarge =
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 24.sp
    )

private val bodyMedium =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 21.sp
    )

/**
 * At 16sp, the line height is about 1.33 times the 12sp font size rather than 1.5.
 */
private val bodySmall =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 16.sp
    )

/**
 * The label styles use W400, so they draw with quicksandRegular. All three share a 16sp line
 * height whatever their font size.
 */
private val labelLarge =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 16.sp
    )
private val labelMedium =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 16.sp
    )
/**
 * At 10sp, this style still gets the 16sp line height, which leaves 6sp of extra space on each
 * line.
 */
private val labelSmall =
    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.W400,
        fontFamily = QuicksandFontFamily,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Left,
        lineHeight = 16.sp
    )

/**
 * Returns a new Typography on each call, and PritaliaTheme calls it on every composition.
 * headLineMedium fills the headlineMedium slot.
 */
fun materialTypography(): Typography =
    Typography(
        displayLarge = displayLarge,
        displayMedium = displayMedium,
        displaySmall = displaySmall,
        headlineLarge = headlineLarge,
        headlineMedium = headLineMedium,
        headlineSmall = headlineSmall,
        titleLarge = titleLarge,
        titleMedium = titleMedium,
        titleSmall = titleSmall,
        bodyLarge = bodyLarge,
        bodyMedium = bodyMedium,
        bodySmall = bodySmall,
        labelLarge = labelLarge,
        labelMedium = labelMedium,
        labelSmall = labelSmall,
    )
