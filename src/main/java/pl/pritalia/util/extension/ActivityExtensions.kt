/*
 * Activity helpers for the UI: lifecycle-aware flow collection, register and message dialogs,
 * styled snackbars, copying a content Uri into a cache file, a loading dialog and opening the
 * app's system settings page. The helpers share no state and do not call each other. The dialogs
 * and snackbars are built and shown at once. The exception is getLoadingDialog, which returns an
 * unshown, non-cancelable dialog that the caller must show and dismiss.
 */
package pl.pritalia.util.extension

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import pl.pritalia.R
import pl.pritalia.activity.loginOptions.LoginOptionsActivity
import pl.pritalia.data.constants.Extras
import java.io.File
import java.io.InputStream
import kotlin.io.use

/**
 * Collects values of the given flow while the activity is at least started
 *
 * @param flow [Flow] to collect
 * @param collector [FlowCollector] receiving the collected values
 */
fun <T> AppCompatActivity.collectOnViewLifecycle(
    flow: Flow<T>,
    collector: FlowCollector<T>
) {
    lifecycleScope.launch {
        // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
        // starts a fresh collect on each return to STARTED, so a cold flow is re-collected from
        // the start.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

fun Activity.showRegisterDialog() = MaterialAlertDialogBuilder(this, R.style.Widget_Pritalia_AlertDialog)
    .setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rounded))
    .setMessage(getString(R.string.common_register_needed_message))
    .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
        val intent = Intent(this, LoginOptionsActivity::class.java)
        // The login screen is opened with Extras.REGISTER set to true.
        intent.putExtra(Extras.REGISTER, true)
        startActivity(intent)
    }
    .setNeutralButton(R.string.common_no) { dialogInterface, _ ->
        dialogInterface.dismiss()
    }.show()

fun Activity.showMessageDialog(
    title: String? = null,
    message: String,
    onPositiveClick: (DialogInterface) -> Unit,
    onNeutralClick: ((DialogInterface) -> Unit)? = null,
    onNegativeClick: ((DialogInterface) -> Unit)? = null,
    positiveText: String,
    neutralText: String? = null,
    negativeText: String? = null,
) {
    val builder = MaterialAlertDialogBuilder(this).apply {
        background = ContextCompat.getDrawable(this@showMessageDialog, R.drawable.bg_rounded)
        title?.also {
            setTitle(title)
        }
        setMessage(message)
        setPositiveButton(positiveText) { dialogInterface, _ ->
            onPositiveClick(dialogInterface)
        }
        // The neutral and negative buttons are added only when their callbacks are non-null, so
        // their texts matter only in that case.
        onNeutralClick?.also {
            setNeutralButton(neutralText) { dialogInterface, _ ->
                onNeutralClick(dialogInterface)
            }
        }
        onNegativeClick?.also {
            setNegativeButton(negativeText) { dialogInterface, _ ->
                onNegativeClick(dialogInterface)
            }
        }
    }
    builder.show()
}

fun Activity.showSnackbar(
    view: View,
    type: SnackbarType,
    message: String = "",
    genericMessage: Int = 0,
    duration: Int = 25000,
    isDismissAction: Boolean = true,
) {
    // A non-empty message wins; otherwise genericMessage is used as a string resource id, so a
    // caller passing an empty message must supply a real id.
    val messageToDisplay = message.ifEmpty { getString(genericMessage) }

    val snackbar = Snackbar.make(view, messageToDisplay, duration)
    val snackbarLayout = snackbar.view
    val snackbarMessage = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
    // getDimension already returns pixels, so the PX unit keeps the sp value from being scaled a
    // second time.
    snackbarMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp20))
    snackbarMessage.maxLines = 10
    // The action only dismisses the snackbar, which matters because the default duration keeps it
    // visible for 25 seconds.
    if (isDismissAction) {
        snackbar.setAction("Schowaj") {
            snackbar.dismiss()
        }
    }

    snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.lightGreyMessage))

    val backgroundColor = when (type) {
        SnackbarType.Positive -> R.color.colorPrimaryHighlight
        SnackbarType.Negative -> R.color.colorAccent
        SnackbarType.Neutral -> R.color.textGrey
    }
    snackbar.setBackgroundTint(ContextCompat.getColor(this, backgroundColor))

    snackbar.show()
}

fun Activity.createFileFromUri(
    uri: Uri,
    filePrefix: String,
    fileExtension: String,
): File {
    // If the resolver returns null, the temp file is still created and returned empty, because
    // copyTo is skipped.
    val inputStream: InputStream? = contentResolver.openInputStream(uri)
    // The suffix is appended verbatim, so the extension should include its dot, for example
    // ".jpg".
    val file = File.createTempFile(filePrefix, fileExtension, cacheDir)
    inputStream.use { input ->
        file.outputStream().use { output ->
            input?.copyTo(output)
        }
    }
    return file
}

fun Activity.getLoadingDialog(): AlertDialog {
    val builder = AlertDialog.Builder(this)
    val inflater = this.layoutInflater
    builder.setView(inflater.inflate(R.layout.loading_dialog, null))
    // With cancelable set to false, back presses and outside taps do not close it; only the
    // caller's dismiss does.
    builder.setCancelable(false)
    return builder.create()
}

fun Activity.openApplicationSettings() {
    val uri = Uri.fromParts("package", this.packageName, null)
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    ).also {
        // NEW_TASK lets the settings screen start in its own task.
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        it.data = uri
    }.also {
        this.startActivity(it)
    }
}
