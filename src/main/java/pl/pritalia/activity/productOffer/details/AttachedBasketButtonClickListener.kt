/*
 * Click handler for the basket button. A logged-in user triggers the activity's basket callback
 * when one is set, and any other user gets the register dialog.
 */
package pl.pritalia.activity.productOffer.details

import android.view.View
import com.google.android.material.button.MaterialButton
import pl.pritalia.util.extension.showRegisterDialog

class AttachedBasketButtonClickListener(
    private val targetView: View?,
    private val activity: ProductOfferDetailsActivity
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val addToBasketButton = targetView as MaterialButton
        // The login flag must already hold a value, or this throws.
        if (activity.viewModel.isUserLogged.value!!)
            activity.onBasketButtonClick?.invoke()
        else {
            activity.showRegisterDialog()
        }
    }
}
