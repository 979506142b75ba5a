/*
 * Binds a basket list row that shows a fixed label, one space and then the username in the
 * highlight colour. Taps on the whole row go to a callback with the row's adapter position. bind
 * sets only the text, while setOnClickListener wires the tap handler to the view's attach and
 * detach events.
 */
package pl.pritalia.activity.basket

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.R
import pl.pritalia.databinding.ItemBasketMoreProductsBinding
import pl.pritalia.domain.model.basket.BasketItemUI

class BasketMoreItemsViewHolder(val binding: ItemBasketMoreProductsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: BasketItemUI.MoreProducts) {
        // The colour span starts after the label and the space, so only the username is coloured.
        binding.moreItemsLabelTextView.text = SpannableStringBuilder()
            .append(binding.moreItemsLabelTextView.context.getString(R.string.activity_basket_more_products_list_item))
            .append(SPACING)
            .append(
                item.username,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        binding.moreItemsLabelTextView.context,
                        R.color.colorPrimaryHighlight
                    )
                ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
    }

    fun setOnClickListener(onClick: (Int) -> Unit) = with(binding.root) {
        // The position is read when the tap happens, not when the listener is set, so it follows
        // moved items. doOnAttach and doOnDetach each run their action once.
        doOnAttach {
            setOnClickListener {
                onClick(absoluteAdapterPosition)
            }
        }
        doOnDetach {
            setOnClickListener(null)
        }
    }

    companion object {
        private const val SPACING = " "
    }
}
