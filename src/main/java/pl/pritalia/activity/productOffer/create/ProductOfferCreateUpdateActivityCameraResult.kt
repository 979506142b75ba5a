package pl.pritalia.activity.productOffer.create

import android.net.Uri
import id.zelory.compressor.Compressor
import pl.pritalia.activity.productOffer.recycler.ImageListItem
import pl.pritalia.util.extension.createFileFromUri

/**
 * Kopiuje zdjęcie zrobione kamerą do pliku, kompresuje je i przekazuje do view modelu
 */
internal suspend fun ProductOfferCreateUpdateActivity.handleCameraResult(
    isSuccess: Boolean,
    uri: Uri,
) {
    // A failed or cancelled capture stops here, before any file is created or the view model is
    // called.
    if (!isSuccess) return

    val imageFile = createFileFromUri(uri, "temp_img_", ".png")
    // Compress suspends, so this must run inside a coroutine.
    val compressedFile = Compressor.compress(this, imageFile)

    // The single photo is wrapped in a one-element list to reuse the same view model entry point
    // as the gallery.
    viewModel.onPhotosSelected(listOf(compressedFile).map { ImageListItem.Image(it) })
}
