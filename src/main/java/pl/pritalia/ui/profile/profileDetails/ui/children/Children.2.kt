package pl.pritalia.ui.profile.profileDetails.ui.children

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import pl.pritalia.ui.profile.R

/**
 * A null content description keeps accessibility services from announcing this icon. The tint
 * follows the theme's secondary colour.
 */
private val removeIconFirst = @Composable {
    Icon(
        painterResource(id = R.drawable.ic_remove),
        null,
        tint = MaterialTheme.colorScheme.secondary
    )
}

private val removeIconSecond = @Composable {
    Icon(
        painterResource(id = R.drawable.ic_remove),
        null,
        tint = MaterialTheme.colorScheme.secondary
    )
}
