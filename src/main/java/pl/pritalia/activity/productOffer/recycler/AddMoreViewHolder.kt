package pl.pritalia.activity.productOffer.recycler

import android.view.View
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.ImageAddMoreListItemBinding

class AddMoreViewHolder(private val binding: ImageAddMoreListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden item takes no space in the list.
        binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
    // The click listener is set once the button is attached and cleared when it is detached.
    fun setOnClickListener(onClick: () -> Unit) = with(binding.btAddPhotos) {
        // Runs at once if already attached, otherwise once on the next attach.
        doOnAttach {
            setOnClickListener {
                onClick()
            }
        }
        doOnDetach {
            setOnClickListener(null)
        }
    }

}
