/*
 * Waits for a view to attach to a window, then removes itself and makes the target button call the
 * view model's save handler on click.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View

class SaveAttachListener(
    private val attachView: View,
    private val targetView: View,
    private val activity: ProductOfferCreateUpdateActivity,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Unregistered first so that the click listener is swapped in only once.
        attachView.removeOnAttachStateChangeListener(this)
        targetView.setOnClickListener(
            DeferredSaveClickListener(
                targetView = targetView,
                activity = activity,
            ),
        )
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
