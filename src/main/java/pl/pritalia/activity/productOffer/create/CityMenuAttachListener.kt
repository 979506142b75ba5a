/*
 * Waits for a view to attach to a window, then removes itself and makes the target view open the
 * city popup list when clicked.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View
import androidx.appcompat.widget.ListPopupWindow

class CityMenuAttachListener(
    private val attachView: View,
    private val targetView: View,
    private val cityMenu: ListPopupWindow,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Removing first means this swap runs only on the first attach.
        attachView.removeOnAttachStateChangeListener(this)
        targetView.setOnClickListener(
            DeferredCityMenuClickListener(
                targetView = targetView,
                cityMenu = cityMenu,
            ),
        )
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
