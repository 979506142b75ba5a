/*
 * Formats an epoch-milliseconds Long as a dd-MM-yyyy string in the Polish locale, logging and
 * returning null if formatting throws.
 */
package pl.pritalia.ui.util.utils.extensions

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Long.millisToDate(): String? {
    val formatter = SimpleDateFormat("dd-MM-yyyy", Locale("PL"))
    val calendar = Calendar.getInstance()
    return try {
        calendar.timeInMillis = this
        formatter.format(calendar.time)
    } catch (e: Exception) {
        Log.e("DATE_FORMATTER", e.message.toString())
        null
    }
}
