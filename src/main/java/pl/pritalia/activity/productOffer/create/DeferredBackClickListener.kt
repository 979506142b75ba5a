/*
 * BackAttachListener installs this click listener once its view attaches. Each click triggers the
 * activity's back dispatch, and the target must be an ImageView.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View
import android.widget.ImageView

class DeferredBackClickListener(
    private val targetView: View,
    private val activity: ProductOfferCreateUpdateActivity,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val targetView = targetView as ImageView
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
