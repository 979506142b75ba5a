/*
 * Carries a list-of-announcements response with its status and paging values; the list itself may
 * be null.
 */
package pl.pritalia.data.model.RequestResult

import pl.pritalia.data.model.AnnouncementItem

data class AnnouncementRequestResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val list: List<AnnouncementItem>?,

    val page: Int = 0,
    val limit: Int = 100)
