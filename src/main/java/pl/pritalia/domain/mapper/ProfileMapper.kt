/*
 * Builds a ProfileUI from a ProfileResult. User fields are read directly, while the profile part
 * is optional, so every field taken from it becomes null when it is absent.
 */
package pl.pritalia.domain.mapper

import javax.inject.Inject
import pl.pritalia.data.model.profile.ProfileResult
import pl.pritalia.domain.model.profile.ProfileUI

class ProfileMapper @Inject constructor() {

    /**
     * Both id and userId take user.id. A missing sold count or recommended count becomes 0 instead
     * of null.
     */
    fun map(item: ProfileResult): ProfileUI {
        return ProfileUI(
            id = item.user.id,
            userId = item.user.id,
            about = item.profile?.about,
            address = item.profile?.address,
            avatarPath = item.profile?.avatarPath,
            bankAccount = item.profile?.bankAccount,
            firstName = item.profile?.firstName,
            gender = item.profile?.gender,
            lastName = item.profile?.lastName,
            phone = item.profile?.phone,
            username = item.user.username,
            soldCount = item.user.soldProductOffersCount ?: 0,
            recommendationsCount = item.user.recommendedUsersCount ?: 0
        )
    }
}
