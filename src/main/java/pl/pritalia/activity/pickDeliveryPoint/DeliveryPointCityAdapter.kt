/*
 * Shows cities in a RecyclerView, one inflated location row each, and reports row taps to the
 * caller as an adapter position. ListAdapter diffs each submitted list with the companion
 * callback, and each bind renders the city and gives the holder a lambda that calls the stored
 * click callback.
 */
package pl.pritalia.activity.pickDeliveryPoint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import pl.pritalia.databinding.MenuItemLocationBinding
import pl.pritalia.domain.model.product.CityUI

class DeliveryPointCityAdapter(
    onClickListener: (Int) -> Unit,
) : ListAdapter<CityUI, DeliveryPointCityViewHolder>(diffUtil) {

    private var onClick: ((Int) -> Unit)? = onClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryPointCityViewHolder {
        return DeliveryPointCityViewHolder(
            binding = MenuItemLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun onBindViewHolder(holder: DeliveryPointCityViewHolder, position: Int) {
        holder.bind(currentList[position])
        // This position is read by the holder at tap time and shadows the bound one, so taps still
        // map to the right row after rows shift without a rebind.
        holder.setOnClickListener { position ->
            onClick?.invoke(position)
        }
    }

    companion object {
        private val diffUtil = object : DiffUtil.ItemCallback<CityUI>() {
            override fun areItemsTheSame(oldItem: CityUI, newItem: CityUI): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CityUI, newItem: CityUI): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
