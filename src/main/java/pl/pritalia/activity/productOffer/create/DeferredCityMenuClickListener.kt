/*
 * CityMenuAttachListener installs this listener after attachment. Each click shows the city popup
 * list, and a target that is not a MaterialAutoCompleteTextView makes the cast throw.
 */
package pl.pritalia.activity.productOffer.create

import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class DeferredCityMenuClickListener(
    private val targetView: View,
    private val cityMenu: ListPopupWindow,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val targetView = targetView as MaterialAutoCompleteTextView
        cityMenu.show()
    }
}
