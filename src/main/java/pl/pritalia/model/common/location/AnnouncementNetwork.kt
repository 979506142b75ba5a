/*
 * Holds an announcement's id, title, image path and favourite flag as a kotlinx-serializable
 * value.
 */
package pl.pritalia.model.common.location

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementNetwork(
    val id: Int,
    val title: String,
    val imagePath: String,
    val isFavorite: Boolean,
)
