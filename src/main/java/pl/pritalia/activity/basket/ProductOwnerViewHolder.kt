/*
 * Shows a basket product owner's username in a row and passes taps on it to a callback, along with
 * the row's adapter position.
 */
package pl.pritalia.activity.basket

import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.ItemBasketProductOwnerBinding
import pl.pritalia.domain.model.basket.BasketItemUI
import pl.pritalia.util.extension.setSafeOnClickListener

class ProductOwnerViewHolder(val binding: ItemBasketProductOwnerBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: BasketItemUI.ProductOwner) {
        binding.usernameTextView.text = item.username
    }

    fun setOnUsernameClickListener(onClick: (position: Int) -> Unit) {
        binding.usernameTextView.setSafeOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so it reflects
            // any moves made since binding.
            onClick.invoke(absoluteAdapterPosition)
        }
    }
}
