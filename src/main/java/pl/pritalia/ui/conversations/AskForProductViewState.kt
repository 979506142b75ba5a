/*
 * Immutable UI state for asking about a product: the typed input, product details, messages and a
 * loading flag, plus a send-button color derived from the input.
 */
package pl.pritalia.ui.conversations

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import pl.pritalia.domain.conversations.model.UserMessage

data class AskForProductViewState(
    val input: String = "",
    val productId: Int = 0,
    val imageUrl: String = "",
    val productName: String = "",
    val productPrice: String = "",
    val messages: List<UserMessage> = emptyList(),
    val isLoading: Boolean = false
) {
    val sendButtonColor: Color
        /**
         * Reads MaterialTheme, so it can only be called from composable code; whitespace-only
         * input such as "  " counts as blank and gets the outline color.
         */
        @Composable get() = run {
            if (input.isBlank()) MaterialTheme.colorScheme.outline
            else MaterialTheme.colorScheme.secondary
        }
}
