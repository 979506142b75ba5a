/*
 * Declares how to open owner-detail screens for a product or an announcement, with implementations
 * starting them from the given Context.
 */
package pl.pritalia.ui.profile.navigation

import android.content.Context
import pl.pritalia.domain.common.model.AnnouncementsDetails
import pl.pritalia.domain.product.model.temp._ProductDetailsOld

interface ProfileExternalNavigation {

    fun navigateProductOwnerDetails(id: Int, product: _ProductDetailsOld, context: Context)
    fun navigateAnnouncementOwnerDetails(
        id: Int,
        announcement: AnnouncementsDetails,
        context: Context
    )

}
