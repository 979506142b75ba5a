/*
 * Shows a phone number of up to nine characters as groups of three, so "123456789" becomes "123
 * 456 789", by appending a space after indices 2 and 5. It maps cursor offsets both ways across
 * the two added spaces. Longer input is shown as typed, with identity offsets. The companion
 * delegates to an instance, so the class name serves as a shared transformation.
 */
package pl.pritalia.ui.profile.profileDetails.ui.transformations

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class PhoneNumberVisualTransformation : VisualTransformation {

    companion object : VisualTransformation by PhoneNumberVisualTransformation()

    override fun filter(text: AnnotatedString): TransformedText {
        val outputString = buildAnnotatedString {
            if (text.text.length > PHONE_NUMBER_LENGTH) {
                append(text.text)
            } else {
                text.text.indices.forEach {
                    append(text.text[it])
                    if (it == PHONE_NUMBER_FIRST_SPACE_INDEX || it == PHONE_NUMBER_SECOND_SPACE_INDEX)
                        append(SPACE_STRING)
                }
            }
        }
        return TransformedText(
            text = outputString,
            offsetMapping = object : OffsetMapping {
                // Offsets up to 2 sit before any space, up to 5 past one space, and up to 9 past
                // two; for example, offset 4 maps to 5, after "123 4".
                override fun originalToTransformed(offset: Int): Int {
                    if (text.text.length > PHONE_NUMBER_LENGTH) return offset
                    if (offset <= PHONE_NUMBER_FIRST_SPACE_INDEX) return offset
                    if (offset <= PHONE_NUMBER_SECOND_SPACE_INDEX) return offset + 1
                    if (offset <= PHONE_NUMBER_LENGTH) return offset + 2
                    return offset
                }

                // Each bound is a space index shifted by the spaces before it; for example,
                // transformed offset 5 lies in 4..7 and maps back to 4.
                override fun transformedToOriginal(offset: Int): Int {
                    if (text.text.length > PHONE_NUMBER_LENGTH) return offset
                    if (offset <= PHONE_NUMBER_FIRST_SPACE_INDEX + 1) return offset
                    if (offset <= PHONE_NUMBER_SECOND_SPACE_INDEX + 2) return offset - 1
                    if (offset <= PHONE_NUMBER_LENGTH + 2) return offset - 2
                    return offset
                }
            }
        )
    }
}

private const val PHONE_NUMBER_LENGTH = 9

private const val PHONE_NUMBER_FIRST_SPACE_INDEX = 2

private const val PHONE_NUMBER_SECOND_SPACE_INDEX = 5

private const val SPACE_STRING = " "
