/*
 * SaveAttachListener installs this listener after attachment. Each click asks the activity's view
 * model to save, and the target must be a MaterialButton.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View
import com.google.android.material.button.MaterialButton

class DeferredSaveClickListener(
    private val targetView: View,
    private val activity: ProductOfferCreateUpdateActivity,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val targetView = targetView as MaterialButton
        activity.viewModel.onSaveClicked()
    }
}
