/*
 * Reports whether a list holds at least one local or remote photo, ignoring the add-more button
 * entry.
 */
package pl.pritalia.activity.productOffer.recycler

import pl.pritalia.activity.productOffer.recycler.ImageListItem.Image
import pl.pritalia.activity.productOffer.recycler.ImageListItem.RemoteImage

fun List<ImageListItem>.containsPhotos() =
    filterIsInstance<Image>().isNotEmpty() || filterIsInstance<RemoteImage>().isNotEmpty()
