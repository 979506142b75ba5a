/*
 * Sends each click straight to the activity's back-press dispatcher. Clicking throws a
 * ClassCastException unless the target view is an ImageView.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View
import android.widget.ImageView

class BackClickListener(
    private val targetView: View,
    private val activity: ProductOfferCreateUpdateActivity,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val targetView = targetView as ImageView
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
