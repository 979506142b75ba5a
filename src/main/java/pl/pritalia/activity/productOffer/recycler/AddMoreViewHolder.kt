/*
 * Binds the add-more-photos list item, shown or collapsed, and ties its button's click handling to
 * whether the button is attached to a window.
 */
package pl.pritalia.activity.productOffer.recycler

import android.view.View
import androidx.core.view.doOnAttach
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.databinding.ImageAddMoreListItemBinding

class AddMoreViewHolder(private val binding: ImageAddMoreListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private var attachListener: View.OnAttachStateChangeListener? = null

    fun bind(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden item takes no space in the list.
        binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
    // The click listener is set whenever the button is attached and cleared on each detach.
    fun setOnClickListener(onClick: () -> Unit) = with(binding.btAddPhotos) {
        // Sets the click handler now if the button is already attached, otherwise once on its next
        // attach.
        doOnAttach {
            setOnClickListener {
                onClick()
            }
        }
        // Removes the listener from an earlier call, so repeated calls do not stack attach
        // listeners.
        attachListener?.let(this::removeOnAttachStateChangeListener)
        attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = v.setOnClickListener { onClick() }
            override fun onViewDetachedFromWindow(v: View) = v.setOnClickListener(null)
        }.also(this::addOnAttachStateChangeListener)
    }

}
