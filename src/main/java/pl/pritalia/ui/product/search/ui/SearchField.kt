/*
 * A stateless single-line BlankInput: the caller owns phrase and receives every edit through
 * onPhraseChanged.
 */
package pl.pritalia.ui.product.search.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import pl.pritalia.ui.util.components.input.BlankInput

/**
 * The phrase field of the search and category screens. The keyboard's search key and the search
 * icon both run onSearchClicked.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    phrase: String,
    onPhraseChanged: (String) -> Unit,
    @StringRes placeholder: Int,
    onSearchClicked: () -> Unit,
) {
    // ImeAction.Search gives the keyboard a search key, which KeyboardActions routes to
    // onSearchClicked. The icon's null contentDescription marks it as decorative for accessibility
    // services. The field never clears or changes the phrase itself.
    BlankInput(
        modifier = modifier,
        value = phrase,
        placeholder = placeholder,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearchClicked() }),
        trailingIcon = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.clickable { onSearchClicked() },
                tint = MaterialTheme.colorScheme.secondary,
            )
        },
        onValueChange = onPhraseChanged,
    )
}
