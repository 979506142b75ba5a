package pl.pritalia.activity.pickDeliveryPoint

import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.MenuItemLocationBinding
import pl.pritalia.domain.model.product.CityUI

class DeliveryPointCityViewHolder(
    private val binding: MenuItemLocationBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(city: CityUI) = with(binding) {
        tvText.text = "${city.name}, ${city.province?.name}"
    }

    // The click listener lives only while the view is attached to the window
    fun setOnClickListener(onPositionClick: (Int) -> Unit) = with(binding) {
        tvText.doOnAttach {
            it.setOnClickListener {
                // Position is read at tap time, not bind time, so it stays right after rows move.
                // It is NO_POSITION (-1) while the holder is being removed.
                onPositionClick(this@DeliveryPointCityViewHolder.absoluteAdapterPosition)
            }
        }
        tvText.doOnDetach {
            it.setOnClickListener(null)
        }
    }
}
