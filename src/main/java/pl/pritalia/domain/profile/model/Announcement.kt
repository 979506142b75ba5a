/*
 * Domain announcement: identifier, title, image path and whether it is a favorite.
 */
package pl.pritalia.domain.profile.model

data class Announcement(
    val id: Int,
    val title: String,
    val imagePath: String,
    val isFavorite: Boolean,
)
