/*
 * Shows a Material 3 date dialog for one child, opened in text-input mode, with years limited to a
 * window ending at the current year. On save, it clears focus, waits 300 ms on a coroutine, then
 * reports the child id and the chosen time in milliseconds through onDateSelected. Cancel and
 * dismiss requests both call onDismiss. The composable keeps no visibility state of its own, so
 * the caller decides when to stop showing it.
 */
package pl.pritalia.ui.profile.profileDetails.ui.children

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.pritalia.ui.profile.R
import pl.pritalia.ui.util.R as UiUtilR
import pl.pritalia.ui.util.components.buttons.TextButton

private val DatePickerTitlePadding = PaddingValues(
    start = 24.dp,
    top = 16.dp,
    end = 12.dp,
)

/**
 * Composable lambda passed as the picker's title slot; being top-level, the same instance is
 * reused on every recomposition.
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChildDatePicker(
    modifier: Modifier = Modifier,
    childId: Int,
    onDateSelected: (Int, Long) -> Unit,
    onDismiss: () -> Unit,
) {
    // Read afresh on each recomposition; it sets the year window and supplies the fallback time on
    // save.
    val currentCalendar = Calendar.getInstance()
    // Years selectable: the last 18 years up to the current one
    val datePickerState = rememberDatePickerState(
        yearRange = IntRange(currentCalendar.get(Calendar.YEAR) - 18, currentCalendar.get(Calendar.YEAR)),
        initialDisplayMode = DisplayMode.Input,
    )

    // Scope is tied to this composition, so if the dialog leaves the composition during the delay,
    // the job is cancelled and onDateSelected is not called.
    val coroutineScope = rememberCoroutineScope()

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            val focusManager = LocalFocusManager.current
            TextButton(textRes = UiUtilR.string.common_save) {
                coroutineScope.launch {
                    // Clear focus first, then report the date after a short pause
                    focusManager.clearFocus()
                    delay(300L)
                    // selectedDateMillis is null when no valid date has been entered; the current
                    // time, including time of day, is then sent instead.
                    onDateSelected(childId, datePickerState.selectedDateMillis ?: currentCalendar.timeInMillis)
                }
            }
        },
        dismissButton = {
            TextButton(textRes = UiUtilR.string.common_cancel) {
                onDismiss()
            }
        },
    ) {
        // Hiding the toggle keeps the picker in the input mode set above.
        DatePicker(
            state = datePickerState,
            title = datePickerTitle,
            showModeToggle = false,
        )
    }
}
