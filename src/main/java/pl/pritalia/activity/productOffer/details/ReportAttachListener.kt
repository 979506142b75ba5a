package pl.pritalia.activity.productOffer.details

import android.view.View

// Installs the report click listener once the view gets attached to a window.
class ReportAttachListener(
    private val doOnAttachView: View?,
    private val clickView: View?,
    private val activity: ProductOfferDetailsActivity
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregistering before installing the click handler keeps this a one-time setup done on
        // the first attach only.
        doOnAttachView!!.removeOnAttachStateChangeListener(this)
        clickView!!.setOnClickListener(
            AttachedReportClickListener(
                clickView,
                activity
            )
        )
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
