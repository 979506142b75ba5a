package pl.pritalia.util.contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

/**
 * Takes a photo into the given Uri, like ActivityResultContracts.TakePicture, and hands back
 * whether it succeeded together with that Uri. The Uri is kept in the screen's saved state, so a
 * result that comes to a screen made anew after the app's process was killed still finds it; a
 * result with no Uri counts as failed, with Uri.EMPTY.
 */
class TakePictureContract(
    private val savedStateRegistry: SavedStateRegistry,
) : ActivityResultContract<Uri, Pair<Boolean, Uri>>() {

    private var imageUri: Uri? = null

    init {
        savedStateRegistry.registerSavedStateProvider(KEY) { bundleOf(KEY to imageUri) }
    }

    override fun createIntent(context: Context, input: Uri): Intent {
        imageUri = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    // Results are parsed only while the screen is started, so its saved state is restored by then.
    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri> {
        val uri = imageUri ?: savedStateRegistry.consumeRestoredStateForKey(KEY)?.getParcelable<Uri>(KEY)
        return Pair(resultCode == android.app.Activity.RESULT_OK && uri != null, uri ?: Uri.EMPTY)
    }

    private companion object {
        const val KEY = "TakePictureContract.imageUri"
    }
}
