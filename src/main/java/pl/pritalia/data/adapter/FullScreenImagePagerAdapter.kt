/*
 * Pages through full-screen images, given as URL strings, inside a ViewPager. submitList replaces
 * the URLs, and because getItemPosition always reports POSITION_NONE, every page is rebuilt on
 * refresh. Each page is inflated in instantiateItem, added to the pager container and returned as
 * its own key, which isViewFromObject compares against. Taps on a page reach the
 * OnImageClickListener with the page position and URL only while user interaction is enabled.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import pl.pritalia.R
import pl.pritalia.databinding.FullscreenImageListItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.extension.load

class FullScreenImagePagerAdapter(
        private val context: Context,
        private val isTablet: Boolean
) : PagerAdapter() {

    private var imageClickListener: OnImageClickListener? = null
    private val picasso: PicassoLoader by lazy {
        PicassoLoader.getInstance().apply {
            setDefaultDrawables(android.R.color.transparent, android.R.color.transparent)
        }
    }

    /**
     * Shown when the path is treated as null. It is resolved once, on first use.
     */
    private val placeHolderImage: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_avatar_placeholder)
    }

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private val list: MutableList<String> = mutableListOf()
    /**
     * Gates page taps and is changed through setUserInteraction.
     */
    private var userInteraction = true

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val inflate = FullscreenImageListItemBinding.inflate(inflater, parent, false)

        val url = list[position]
        Log.d(TAG, "url -> $url")
        displayImage(url, inflate.ivImage)

        // position and url are captured when the page is created. They stay current because a list
        // change rebuilds every page.
        inflate.flMain.setOnClickListener {
            if (!userInteraction) return@setOnClickListener

            imageClickListener?.onClick(position, url)
        }

        // Returning false leaves long presses unconsumed.
        inflate.flMain.setOnLongClickListener {
            false
        }

        parent.tag = position
        parent.addView(inflate.root)
        return inflate.root
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page after notifyDataSetChanged
     * instead of keeping old views.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    private fun displayImage(imagePath: String, imageView: ImageView?) {
        // When Base.isNull accepts the path, the placeholder is shown and no load starts.
        if (Base.isNull(imagePath)) {
            imageView?.setImageDrawable(placeHolderImage)
            return
        }

        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                imageView?.setImageBitmap(bitmap)
            }

            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable) {
                imageView?.visibility = View.VISIBLE
                imageView?.setImageDrawable(placeHolderImage)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable) {
                imageView?.visibility = View.VISIBLE
            }
        }

        imageView?.tag = target
        // The image itself is fetched through the ImageView load extension.
        imageView?.load(imagePath)
    }

    fun setOnImageClickListener(listener: OnImageClickListener?) {
        this.imageClickListener = listener
    }

    @Synchronized
    fun setUserInteraction(enabled: Boolean) {
        userInteraction = enabled
    }

    @Synchronized
    fun submitList(freshList: List<String>) {
        list.clear()
        // Null entries, which a list coming from Java can hold, are dropped so list[position]
        // always yields a URL string.
        this.list.addAll(freshList.filterNotNull())
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

    interface OnImageClickListener {
        fun onClick(position: Int, url: String?)
    }

    companion object {
        private const val TAG = "FullScreenImagePagerAdapter"
    }
}
