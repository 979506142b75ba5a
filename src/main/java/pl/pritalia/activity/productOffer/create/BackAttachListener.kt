/*
 * Defers wiring the back button until a view is attached to a window. It then unregisters itself
 * and installs a click listener that triggers the activity's back-press dispatch.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View

class BackAttachListener(
    private val attachView: View,
    private val targetView: View,
    private val activity: ProductOfferCreateUpdateActivity,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Unhooked first so that later attaches of the same view do not install another listener.
        attachView.removeOnAttachStateChangeListener(this)
        targetView.setOnClickListener(
            DeferredBackClickListener(
                targetView = targetView,
                activity = activity,
            ),
        )
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
