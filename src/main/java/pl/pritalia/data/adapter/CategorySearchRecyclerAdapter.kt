/*
 * Shows a mixed list of category rows and "show all" rows in a RecyclerView, with every row using
 * the same item layout. submitList replaces the backing list and rebinds everything, and bind then
 * chooses how to fill each row by the item's runtime type. Row clicks go to the registered
 * listener only while user interaction is enabled. Recycled rows have their pending image loads
 * cancelled.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.App
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.ShowAllCategoryItem
import pl.pritalia.databinding.SearchCategoryListItemBinding
import pl.pritalia.util.Base.Base
import pl.pritalia.util.Picasso.PicassoLoader

/**
 * displayShorterCategoryName is fixed at construction and picks which name field a category row
 * shows.
 */
class CategorySearchRecyclerAdapter(private val applicationContext: Context, private val displayShorterCategoryName: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object {
		private val TAG = "CategorySearchRecyclerAdapter"
	}

	private var recycler: RecyclerView? = null
	private var itemClickListener: OnItemClickListener? = null
	/**
	 * Holds items of any type, but bind fills rows only for CategoryItem and ShowAllCategoryItem.
	 */
	private val list: MutableList<Any> = arrayListOf()
	private val picasso: PicassoLoader by lazy { PicassoLoader.getInstance() }
	private var selectedCategory: CategoryItem? = null
	/**
	 * Click lambdas read this flag when the click happens, so toggling it takes effect without
	 * rebinding rows.
	 */
	private var userInteractionEnabled: Boolean = true
	private val inflater: LayoutInflater by lazy { LayoutInflater.from(applicationContext) }

	interface OnItemClickListener {
		fun onCategoryItemClick(position: Int, category: CategoryItem)
		fun onShowAllCategoryItemClick(position: Int, showAll: ShowAllCategoryItem)
	}


	fun setOnItemClickListener(listener: OnItemClickListener) {
		this.itemClickListener = listener
	}

	/**
	 * viewType is ignored because both item kinds share one layout and one holder class.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = SearchCategoryListItemBinding.inflate(inflater, parent, false)
		return CategorySearchViewHolder(binding)
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val item = list[position]
		(viewHolder as CategorySearchViewHolder).bind(item)
	}

	override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
		super.onViewRecycled(viewHolder)

		val categoryViewHolder = viewHolder as CategorySearchViewHolder
		// Cancels an in-flight load so a late image cannot land in a view that now shows a
		// different item.
		picasso.cancel(categoryViewHolder.binding.ivLeftIcon)
	}

	override fun getItemCount(): Int {
		return list.size
	}

	@Synchronized
	fun submitList(freshList: List<Any>) {

		// Copies the caller's items instead of keeping their list, and an empty list leaves zero
		// rows.
		list.clear()
		list.addAll(freshList)
		notifyDataSetChanged()
	}

	@Synchronized
	fun setUserInteractionState(enabled: Boolean) {
		userInteractionEnabled = enabled
	}

	inner class CategorySearchViewHolder(val binding: SearchCategoryListItemBinding) : RecyclerView.ViewHolder(binding.root) {


		fun bind(o: Any) {
			binding.ivLeftIcon.imageTintList = App.Defaults.Drawables.productOfferCategoryTintList
			binding.ivLeftIcon.imageTintMode = PorterDuff.Mode.SRC_IN

			if (o is CategoryItem) {
				val item = o
				try {
					// INVISIBLE keeps the icon's space, so names stay aligned. For example, a null
					// icon with a set iconRes leaves the view visible and draws the resource.
					binding.ivLeftIcon.visibility = if ((!Base.isNull(item.icon)) || (item.iconRes != null)) View.VISIBLE else View.INVISIBLE
					// A remote icon takes precedence over a local drawable resource
					if (!Base.isNull(item.icon)) picasso.loadListItem(item.icon, binding.ivLeftIcon, true)
					else if (item.iconRes != null) binding.ivLeftIcon.setImageResource(item.iconRes!!)
				} catch (e: Exception) {
					Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> ${e.message}")
				}

				binding.ivChevronLeftIcon.visibility = if ((item.parentId  != null) && (item.parentId!! > 0)) View.VISIBLE else View.GONE
				binding.ivChevronLeftIcon.visibility = View.GONE

				binding.tvName?.text = item.displayName
				binding.tvName?.text = if (displayShorterCategoryName) item.displayNameShorter else item.name

				// absoluteAdapterPosition is read at click time, so it reflects the row's current
				// place after list changes.
				binding.rlMain.setOnClickListener {
					if (!userInteractionEnabled) return@setOnClickListener
					itemClickListener?.onCategoryItemClick(absoluteAdapterPosition, o)
				}
			} else if (o is ShowAllCategoryItem) {
				try {
					// The drawable is set directly, with no remote loading involved.
					binding.ivLeftIcon.visibility = if (o?.icon != null) View.VISIBLE else View.INVISIBLE
					binding.ivLeftIcon.setImageDrawable(o.icon)
				} catch (e: Exception) {
					Log.d("userProfileAvatar", "[getUserProfileAvatar] Exception -> ${e.message}")
				}

				binding.tvName?.text = o.name

				binding.rlMain.setOnClickListener {
					if (!userInteractionEnabled) return@setOnClickListener
					itemClickListener?.onShowAllCategoryItemClick(absoluteAdapterPosition, o)
				}
			}
		}
	}
}
