/*
 * Forwards each click to the save handler of the activity's view model. The target view must be a
 * MaterialButton, or the cast throws.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View
import com.google.android.material.button.MaterialButton

class SaveClickListener(
    private val targetView: View,
    private val activity: ProductOfferCreateUpdateActivity,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val targetView = targetView as MaterialButton
        activity.viewModel.onSaveClicked()
    }
}
