/*
 * Binds a platform banner row. When the item has a URL, it loads the image through the shared
 * Picasso loader, reports the display to the action listener and sets up two separate click
 * handlers. A tap on the main frame records the click on the item, then passes the adapter
 * position and item to the action listener. A tap on the root view goes to the optional
 * BannerListener instead.
 */
package pl.pritalia.data.adapter.holder

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.data.adapter.interfaces.OnPlatformBannerAdActionListener
import pl.pritalia.data.model.PlatformBannerAd
import pl.pritalia.databinding.PlatformBannerAdListItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader

class PlatformBannerAdViewHolder(
    val binding: PlatformBannerAdListItemBinding,
    val picasso: PicassoLoader,
    var actionListener: OnPlatformBannerAdActionListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PlatformBannerAd, bannerListener: BannerListener? = null) {
        // Image errors are only logged, so the listeners below are still wired up.
        try {
            if (!Base.isNull(item.imageUrl)) {
                picasso.loadListItem(item.imageUrl, binding.ivImage, true)
            }
        }
        catch (e: Exception) {
            Log.d("PlatformBannerAdViewHolder", "Exception -> ${e.message}")
        }

        // Runs on every bind, so each rebinding of a row reports another display.
        actionListener?.onDisplayed()

        binding.flMain.setOnClickListener {
            item.notifyClickAction()
            // absoluteAdapterPosition is read when the tap happens, not when the row is bound.
            actionListener?.onClick(absoluteAdapterPosition, item)
        }

        binding.root.setOnClickListener {
            bannerListener?.onClick(item)
        }
    }
}
