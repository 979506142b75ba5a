package pl.pritalia.ui.profile.profileDetails.ui.children

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import pl.pritalia.ui.profile.R

/**
 * Held as a file-level composable lambda so one instance serves as the date picker title, in the
 * theme's secondary colour.
 */
private val datePickerTitle = @Composable {
    Text(
        text = stringResource(id = R.string.fragment_profile_details_choose_date),
        modifier = Modifier.padding(
            DatePickerTitlePadding
        ),
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.bodyMedium,
    )
}
