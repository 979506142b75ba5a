/*
 * Carries the result of an announcement details request: a status triple (success flag, code,
 * nullable message), an optional announcement and display user, and non-null lists of charges and
 * user items.
 */
package pl.pritalia.data.model.RequestResult

import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.OrderCharge
import pl.pritalia.data.model.User

data class AnnouncementActivityDetailsRequestResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val announcement: AnnouncementItem?,
    val displayUser: User?,
    val availableCharges: List<OrderCharge>,
    val userItems: List<AnnouncementItem>)
