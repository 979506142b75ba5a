/*
 * Deletes the file behind a local image and ignores deletion failures; remote images and images
 * without a URL are left alone.
 */
package pl.pritalia.activity.announcement.create

import java.io.File

import org.apache.commons.io.FileUtils

import pl.pritalia.data.model.ItemImage
import pl.pritalia.util.Base.Base

suspend fun deleteRemovedImage(image: ItemImage) {
    if (
        image.isLocal &&
        !Base.isNull(image.url)
    ) FileUtils.deleteQuietly(
        File(
            image.url!!
        )
    )
}
