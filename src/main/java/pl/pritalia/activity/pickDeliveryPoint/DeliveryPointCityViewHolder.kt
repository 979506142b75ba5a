/*
 * Holds one city row and reports taps on its text as the row's adapter position at tap time. The
 * listener is kept in a field and applied by the attach listener, or at once if the text is
 * already attached, so set and attach may happen in either order.
 */
package pl.pritalia.activity.pickDeliveryPoint

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.MenuItemLocationBinding
import pl.pritalia.domain.model.product.CityUI

class DeliveryPointCityViewHolder(
    private val binding: MenuItemLocationBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(city: CityUI) = with(binding) {
        // Example: name Gdańsk with province Pomorskie shows "Gdańsk, Pomorskie"; with no province
        // it shows "Gdańsk".
        tvText.text = city.province?.name?.let { "${city.name}, $it" } ?: "${city.name}"
    }

    private var clickListener: View.OnClickListener? = null

    init {
        binding.tvText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.setOnClickListener(clickListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.setOnClickListener(null)
            }
        })
    }

    // The click listener lives only while the view is attached to the window
    fun setOnClickListener(onPositionClick: (Int) -> Unit) = with(binding) {
        clickListener = View.OnClickListener {
            // This is RecyclerView.NO_POSITION while the row has no current adapter position, such
            // as when it is being removed.
            onPositionClick(this@DeliveryPointCityViewHolder.absoluteAdapterPosition)
        }
        if (tvText.isAttachedToWindow) tvText.setOnClickListener(clickListener)
    }
}
