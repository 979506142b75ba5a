/*
 * Binds one image row, loading either a local file or a remote URL into the image view through the
 * project's load extension, and reports delete taps. Any other item type leaves the view as it is.
 * The delete callback receives the position read at tap time, not at bind time, so it reflects
 * moves made after binding.
 */
package pl.pritalia.activity.productOffer.recycler

import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.activity.productOffer.recycler.ImageListItem.Image
import pl.pritalia.activity.productOffer.recycler.ImageListItem.RemoteImage
import pl.pritalia.databinding.ImageListItemDeleteBinding
import pl.pritalia.util.extension.load

class ImageViewHolder(private val binding: ImageListItemDeleteBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ImageListItem) {
        when (item) {
            is Image -> {
                binding.ivImage.load(item.image)
            }
            is RemoteImage -> {
                binding.ivImage.load(item.url)
            }
            else -> {}
        }
    }

    fun setOnDeleteClickListener(onClick: (Int) -> Unit) {
        binding.fabDelete.setOnClickListener {
            // This can be RecyclerView.NO_POSITION (-1) if the row is tapped while it is being
            // removed.
            onClick(absoluteAdapterPosition)
        }
    }
}
