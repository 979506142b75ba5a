/*
 * Opens the city popup list on each click. The target view must be a MaterialAutoCompleteTextView,
 * or the cast throws on every click.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class CityMenuClickListener(
    private val targetView: View,
    private val cityMenu: ListPopupWindow,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val targetView = targetView as MaterialAutoCompleteTextView
        cityMenu.show()
    }
}
