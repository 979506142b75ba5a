/*
 * Handles basket clicks. It calls onBasketButtonClick, if set, when the view model reports a
 * logged-in user, and otherwise shows the register dialog.
 */
package pl.pritalia.activity.productOffer.details

import android.view.View
import com.google.android.material.button.MaterialButton
import pl.pritalia.util.extension.showRegisterDialog

class BasketButtonClickListener(private val targetView: View?, private val activity: ProductOfferDetailsActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws unless targetView is a MaterialButton.
        val addToBasketButton = targetView as MaterialButton
        if (activity.viewModel.isUserLogged.value!!)
            activity.onBasketButtonClick?.invoke()
        else {
            activity.showRegisterDialog()
        }
    }
}
