/*
 * Fragment helpers for collecting flows along the view lifecycle, showing snackbars and rounded
 * Material dialogs, opening this app's system settings page, and copying content behind a URI into
 * a cache file. Each helper calls requireView, requireContext or requireActivity, so each throws
 * if the fragment is not attached. The dialog helpers build and show their dialog at once, and
 * only showRegisterDialog returns it to the caller.
 */
package pl.pritalia.util.extension

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import pl.pritalia.R
import pl.pritalia.activity.loginOptions.LoginOptionsActivity
import pl.pritalia.data.constants.Extras

fun <T> Fragment.collectOnViewLifecycle(flow: Flow<T>, collector: FlowCollector<T>) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection starts each time the view reaches STARTED and is cancelled when it falls
        // below that state, so the collector never runs while the view is stopped.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

fun Fragment.showSnackbar(message: String) {
    Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
        .show()
}

fun Fragment.showRegisterDialog(): AlertDialog {
    return MaterialAlertDialogBuilder(requireContext())
        .setMessage(getString(R.string.common_register_needed_message))
        .setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_rounded))
        .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
            val intent = Intent(requireContext(), LoginOptionsActivity::class.java)
            // The login options screen receives REGISTER set to true.
            intent.putExtra(Extras.REGISTER, true)
            startActivity(intent)
        }
        .setNeutralButton(R.string.common_no) { dialog, _ ->
            dialog.dismiss()
        }
        .show()
}

/**
 * The positive button is always added; the neutral and negative buttons appear only when their
 * click handler is passed, labelled with the matching text.
 */
fun Fragment.showMessageDialog(
    title: String? = null,
    message: String,
    onPositiveClick: (dialog: DialogInterface) -> Unit,
    onNeutralClick: ((dialog: DialogInterface) -> Unit)? = null,
    onNegativeClick: ((dialog: DialogInterface) -> Unit)? = null,
    positiveText: String,
    neutralText: String? = null,
    negativeText: String? = null
) {

    val builder = MaterialAlertDialogBuilder(requireContext())
    builder.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_rounded))
    // Without a title, the dialog shows only the message and buttons.
    if (title != null) builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(positiveText) { dialog, _ ->
        onPositiveClick(dialog)
    }
    if (onNeutralClick != null) {
        builder.setNeutralButton(neutralText) { dialog, _ ->
            onNeutralClick(dialog)
        }
    }
    if (onNegativeClick != null) {
        builder.setNegativeButton(negativeText) { dialog, _ ->
            onNegativeClick(dialog)
        }
    }
    builder.show()
}

fun Fragment.openApplicationSettings() {
    val packageName = requireActivity().packageName
    val packageUri = Uri.fromParts("package", packageName, null)

    val openAppDetailsSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)

    // The settings screen is started in its own task.
    openAppDetailsSettings.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    openAppDetailsSettings.data = packageUri

    startActivity(openAppDetailsSettings)
}

/**
 * Copies the URI's content into a new temp file in the cache directory, named from the prefix, a
 * generated part and the extension. For example, prefix "img" with extension ".jpg" gives a name
 * like img123.jpg.
 */
fun Fragment.createFileFromUri(uri: Uri, filePrefix: String, fileExtension: String): File {
    val inputStream = requireActivity().contentResolver.openInputStream(uri)
    val file = File.createTempFile(filePrefix, fileExtension, requireContext().cacheDir)
    // When openInputStream returns null, nothing is copied and the empty file is still returned;
    // use closes both streams even if copying throws.
    inputStream.use { input ->
        FileOutputStream(file).use { outputStream -> input?.copyTo(outputStream) }
    }
    return file
}
