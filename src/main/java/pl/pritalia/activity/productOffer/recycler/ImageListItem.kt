/*
 * Models the rows of the image list: a local file, a remote image with an id and a URL, or the
 * single add-more button.
 */
package pl.pritalia.activity.productOffer.recycler

import java.io.File

sealed class ImageListItem {
    data class Image(val image: File) : ImageListItem()
    data class RemoteImage(val id: Int, val url: String) : ImageListItem()
    object AddMoreButton : ImageListItem()
}
