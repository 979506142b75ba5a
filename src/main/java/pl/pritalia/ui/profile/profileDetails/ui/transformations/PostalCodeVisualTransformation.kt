/*
 * Shows a postal code of at most five characters with a dash after the second, and maps cursor
 * offsets across that dash. Characters after the fifth are left out of the display, and offsets
 * beyond them clamp to the end of the formatted text.
 */
package pl.pritalia.ui.profile.profileDetails.ui.transformations

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class PostalCodeVisualTransformation : VisualTransformation {

    companion object : VisualTransformation by PostalCodeVisualTransformation()

    override fun filter(text: AnnotatedString): TransformedText {
        val trimmedText = if (text.text.length >= 5) {
            text.text.substring(0..4)
        } else text.text
        // Shown as "XX-XXX"
        val outputString = buildAnnotatedString {
            trimmedText.indices.forEach {
                append(trimmedText[it])
                // The test it % 3 == 1 holds for indices 1 and 4, and excluding 4 leaves one dash
                // after the second character.
                if (it % 3 == 1 && it != 4)
                    append("-")
            }
        }
        return TransformedText(
            text = outputString,
            offsetMapping = object : OffsetMapping {
                // Offset 3 maps to 4, landing after "12-3"; any offset above 4 clamps to 6, the
                // full formatted length.
                override fun originalToTransformed(offset: Int): Int {
                    if (offset <= 1) return offset
                    if (offset <= 4) return offset + 1
                    return 6
                }

                // Transformed offset 3, just after the dash, maps back to 2; positions above 6
                // clamp to 5.
                override fun transformedToOriginal(offset: Int): Int {
                    if (offset <= 2) return offset
                    if (offset <= 6) return offset - 1
                    return 5
                }
            }
        )
    }
}
