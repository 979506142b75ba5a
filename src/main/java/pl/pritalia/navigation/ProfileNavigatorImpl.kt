/*
 * Opens product offer and announcement details screens for the profile module, building extras
 * with the injected compatibility mapper and starting explicit intents from the given Context. The
 * product path builds the same extras as ProductNavigatorImpl.navigateProductDetails and picks the
 * owner or regular screen by the product's owner flag. The announcement path always opens the
 * owner screen.
 */
package pl.pritalia.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import pl.pritalia.activity.announcement.owner.AnnouncementDetailsOwnerActivity
import pl.pritalia.activity.productOffer.details.ProductOfferDetailsActivity
import pl.pritalia.activity.productOffer.owner.ProductOfferDetailsOwnerActivity
import pl.pritalia.activity_fragment.product.mapper.ProductCompatibilityMapper
import pl.pritalia.data.constants.Extras
import pl.pritalia.domain.common.model.AnnouncementsDetails
import pl.pritalia.domain.product.model.temp._ProductDetailsOld
import pl.pritalia.ui.profile.navigation.ProfileExternalNavigation

class ProfileNavigatorImpl @Inject constructor(
    private val mapper: ProductCompatibilityMapper
) : ProfileExternalNavigation {
    /**
     * The id parameter is not read; Extras.ID is filled from product.id instead.
     */
    override fun navigateProductOwnerDetails(id: Int, product: _ProductDetailsOld, context: Context) {
        val bundle = Bundle()
        val offer = mapper.mapOffer(product)
        bundle.putSerializable(Extras.ID, product.id)
        bundle.putSerializable(Extras.PRODUCT, offer)
        bundle.putBoolean(Extras.BUY_CLICKED, false)

        val activityClass = if (product.owner) {
            ProductOfferDetailsOwnerActivity::class.java
        } else {
            ProductOfferDetailsActivity::class.java
        }
        val intent = Intent(context, activityClass)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * As with products, the id argument is ignored in favour of announcement.id, the mapped item
     * goes under ANNOUNCEMENT, and BUY_CLICKED is always false.
     */
    override fun navigateAnnouncementOwnerDetails(
        id: Int,
        announcement: AnnouncementsDetails,
        context: Context
    ) {
        val bundle = Bundle()
        val item = mapper.mapAnnouncement(announcement)
        bundle.putSerializable(Extras.ID, announcement.id)
        bundle.putSerializable(Extras.ANNOUNCEMENT, item)
        bundle.putBoolean(Extras.BUY_CLICKED, false)
        // There is no owner check here, so the owner announcement screen opens for every
        // announcement passed in.
        val intent = Intent(context, AnnouncementDetailsOwnerActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
