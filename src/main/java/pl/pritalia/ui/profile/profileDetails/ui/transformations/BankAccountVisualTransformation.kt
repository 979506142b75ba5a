/*
 * Formats an account number for a text field by adding a space after the characters at indices 1,
 * 5, 9, 13, 17, 21 and 25. This groups it as two characters, then fours. An offset mapping keeps
 * the cursor consistent between the raw and the spaced text. Input longer than 26 characters is
 * shown as typed, with identity offsets. The companion delegates to an instance, so the class name
 * itself can be passed as a ready VisualTransformation.
 */
package pl.pritalia.ui.profile.profileDetails.ui.transformations

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class BankAccountVisualTransformation : VisualTransformation {

    companion object : VisualTransformation by BankAccountVisualTransformation()

    override fun filter(text: AnnotatedString): TransformedText {
        val outputString = buildAnnotatedString {
            if (text.text.length > NUMBER_LENGTH) {
                append(text.text)
            } else {
                text.text.indices.forEach {
                    append(text.text[it])
                    // Shorter input only gets spaces after the indices it reaches, so partial
                    // numbers are grouped while they are typed.
                    if (it in SPACES) append(SPACE_STRING)
                }
            }
        }
        return TransformedText(
            text = outputString,
            offsetMapping = object : OffsetMapping {
                // Each range adds one for every space already passed; for example, offset 6 is
                // above 5 and at most 9, so it maps to 8, just after "12 3456 ".
                override fun originalToTransformed(offset: Int): Int {
                    if (text.text.length > NUMBER_LENGTH) return offset
                    if (offset <= FIRST_SPACE_INDEX) return offset
                    if (offset <= SECOND_SPACE_INDEX) return offset + 1
                    if (offset <= THIRD_SPACE_INDEX) return offset + 2
                    if (offset <= FOURTH_SPACE_INDEX) return offset + 3
                    if (offset <= FIFTH_SPACE_INDEX) return offset + 4
                    if (offset <= SIXTH_SPACE_INDEX) return offset + 5
                    if (offset <= NUMBER_LENGTH) return offset + 6
                    return offset
                }

                override fun transformedToOriginal(offset: Int): Int {
                    if (text.text.length > NUMBER_LENGTH) return offset
                    // Each bound is the last transformed position before the next space; for
                    // example, transformed offset 7, after "12 3456", is in the 3..7 range and
                    // returns 6.
                    if (offset <= 2) return offset
                    if (offset <= 7) return offset - 1
                    if (offset <= 12) return offset - 2
                    if (offset <= 17) return offset - 3
                    if (offset <= 22) return offset - 4
                    if (offset <= 27) return offset - 5
                    if (offset <= 32) return offset - 6
                    if (offset <= 33) return offset - 7
                    return offset
                }
            }
        )
    }
}

/**
 * Input longer than this is left unformatted by both the text and the offset mapping.
 */
private const val NUMBER_LENGTH = 26

private const val FIRST_SPACE_INDEX = 1

private const val SECOND_SPACE_INDEX = 5

private const val THIRD_SPACE_INDEX = 9

private const val FOURTH_SPACE_INDEX = 13

private const val FIFTH_SPACE_INDEX = 17

private const val SIXTH_SPACE_INDEX = 21

/**
 * These are the indices after which a space is appended; the last one is the final character of a
 * full-length number.
 */
private val SPACES = listOf(
    FIRST_SPACE_INDEX,
    SECOND_SPACE_INDEX,
    THIRD_SPACE_INDEX,
    FOURTH_SPACE_INDEX,
    FIFTH_SPACE_INDEX,
    SIXTH_SPACE_INDEX,
    NUMBER_LENGTH - 1
)

private const val SPACE_STRING = " "
