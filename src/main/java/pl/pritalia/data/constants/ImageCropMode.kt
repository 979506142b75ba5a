/*
 * Image crop modes for avatars or item images, Serializable for Java serialization.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class ImageCropMode : Serializable {
    AVATAR,
    ITEM_IMAGE
}
