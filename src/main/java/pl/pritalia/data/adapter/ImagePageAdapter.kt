/*
 * Feeds a ViewPager with one image page per URL string. submitList replaces the backing list and
 * notifies the pager. instantiateItem inflates a page, starts its image load and wires a click
 * that reports the page position and URL; destroyItem removes the page view again. Clicks are
 * ignored while setUserInteraction(false) is in effect. Because getItemPosition always returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager rebuild its pages from the new list.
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
import pl.pritalia.databinding.ImageListItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader
import pl.pritalia.util.extension.load

class ImagePageAdapter(
    private val context: Context,
    private val isTablet: Boolean
) : PagerAdapter() {
  private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
  private val picasso: PicassoLoader by lazy {
    PicassoLoader.getInstance().apply {
      setDefaultDrawables(android.R.color.transparent, android.R.color.transparent)
    }
  }
  private var imageClickListener: OnImageClickListener? = null
  private val placeHolderImage: Drawable? by lazy {
    ContextCompat.getDrawable(context, R.drawable.ic_avatar_placeholder)
  }

  private val list = mutableListOf<String>()

  private var userInteraction: Boolean = true

  fun setOnImageClickListener(listener: OnImageClickListener?) {
    imageClickListener = listener
  }

  override fun instantiateItem(parent: ViewGroup, position: Int): Any {
    val binding = ImageListItemBinding.inflate(inflater, parent, false)
    // The pager only asks for positions below getCount(), so this index stays within the list as
    // long as it is not changed between notification and rebuild.
    val url = list[position]

    Log.d(TAG, "url -> $url")

    displayImage(url, binding.ivImage)

    binding.flMain.setOnClickListener {
      // The flag is read when the click happens, not when the page is built, so toggling it also
      // affects pages already on screen.
      if (!userInteraction) return@setOnClickListener
      imageClickListener?.onClick(position, url)
    }

    // Returning false leaves the long press unconsumed.
    binding.flMain.setOnLongClickListener { false }

    // Each new page overwrites this tag, so it holds the position of the most recently
    // instantiated page, which may be one built ahead of the visible one.
    parent.tag = position
    parent.addView(binding.root)
    return binding.root
  }

  override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
    collection.removeView(view as View)
  }

  override fun getCount(): Int = list.size

  override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

  override fun getPageTitle(position: Int): CharSequence? = null

  /**
   * Treating every page as stale means that after submitList all existing pages are destroyed and
   * recreated, not matched up with the new data.
   */
  override fun getItemPosition(obj: Any): Int = POSITION_NONE

  private fun displayImage(imagePath: String, imageView: ImageView?) {
    // When Base.isNull reports the path, no load starts and the image view keeps its layout
    // default.
    if (Base.isNull(imagePath)) return
    val target = object: Target {
      override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        imageView?.setImageBitmap(bitmap)
      }

      override fun onBitmapFailed(e: Exception, errorDrawable: Drawable) {
        imageView?.visibility = View.VISIBLE
      }

      override fun onPrepareLoad(placeHolderDrawable: Drawable) {
        imageView?.visibility = View.VISIBLE
      }
    }
    // Kept in the view's tag so the target stays referenced for as long as the view is; the load
    // below is not given this target.
    imageView?.tag = target
    imageView?.load(imagePath)
  }

  @Synchronized
  fun setUserInteraction(enabled: Boolean) {
    userInteraction = enabled
  }

  @Synchronized
  fun submitList(freshList: MutableList<String>) {
    list.clear()
    // Drops null entries a Java caller can slip into the platform-typed list.
    list.addAll(freshList.filterNotNull())
    notifyDataSetChanged()
  }

  interface OnImageClickListener {
    fun onClick(position: Int, url: String)
  }

  companion object {
    private const val TAG = "ImagePageAdapter"
  }
}
