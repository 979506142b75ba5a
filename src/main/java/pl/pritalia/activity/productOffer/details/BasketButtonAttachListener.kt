package pl.pritalia.activity.productOffer.details

import android.view.View

// Installs the basket click listener once the view gets attached to a window.
class BasketButtonAttachListener(
    private val doOnAttachView: View?,
    private val clickView: View?,
    private val activity: ProductOfferDetailsActivity
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing itself first means the click handler is installed on the first attach only;
        // later re-attachments change nothing.
        doOnAttachView!!.removeOnAttachStateChangeListener(this)
        clickView!!.setOnClickListener(
            AttachedBasketButtonClickListener(
                clickView,
                activity
            )
        )
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
