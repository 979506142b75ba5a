package pl.pritalia.activity.productOffer.create

import android.net.Uri
import id.zelory.compressor.Compressor
import pl.pritalia.activity.productOffer.recycler.ImageListItem
import pl.pritalia.util.extension.createFileFromUri

/**
 * Kopiuje obrazy z galerii do plików, kompresuje je i przekazuje do view modelu
 */
internal suspend fun ProductOfferCreateUpdateActivity.handleImagesResult(
    uris: List<@JvmSuppressWildcards Uri>?,
) {
    // Null means the picker returned nothing. An empty list still reaches onPhotosSelected.
    uris ?: return
    // Images are copied and compressed one at a time, and the output keeps the order of the uris.
    val files = uris.map { uri ->
        val image = createFileFromUri(uri, "temp_img_", ".png")
        Compressor.compress(this, image)
    }
    viewModel.onPhotosSelected(files.map { ImageListItem.Image(it) })
}
