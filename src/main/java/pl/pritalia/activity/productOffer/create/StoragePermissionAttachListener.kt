/*
 * Waits for a view to attach, then removes itself and makes the target button check storage
 * permission before opening the image picker.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View

class StoragePermissionAttachListener(
    private val attachView: View,
    private val targetView: View,
    private val activity: ProductOfferCreateUpdateActivity,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Removed first so that this runs for the first attach only.
        attachView.removeOnAttachStateChangeListener(this)
        targetView.setOnClickListener(
            DeferredStoragePermissionClickListener(
                targetView = targetView,
                activity = activity,
            ),
        )
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
