/*
 * Displays groups of product offer attributes, each group in its own row with a title and the
 * group's values joined by commas. submitList replaces the whole data set and redraws it.
 * onCreateViewHolder inflates a single row layout, and onBindViewHolder passes each group to the
 * holder's bind, which fills the texts and decides whether the separator line shows. The adapter
 * also keeps the RecyclerView it is attached to.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.model.ProductOfferAttribute
import pl.pritalia.databinding.AttributeTitleContentListItemBinding


/**
 * Each inner list becomes one row, titled by the name of its first element.
 */
internal typealias ProductAttributeList = MutableList<List<ProductOfferAttribute>>


class ProductAttributeDisplayRecyclerAdapter(private val activityContext: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list: ProductAttributeList = mutableListOf()
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(activityContext) }
    // Resolved to pixels on first access, and toInt truncates any fraction toward zero.
    private val bottomMargin by lazy { (App.applicationContext().getResources().getDimension(R.dimen.dp10)).toInt() }
    private val sideMargin by lazy { (App.applicationContext().getResources().getDimension(R.dimen.dp0)).toInt() }
    private var userInteractionEnabled: Boolean = true
    private var recycler: RecyclerView? = null
    private var allowOpen = true
    private var enableItems = true
    private var openAll = false



    companion object{
        val TAG: String = "ProductAttributeDisplayRecyclerAdapter"
    }





    //=================================================================================================
    //----------------------------------------------------------------------------- override functions
    //=================================================================================================

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycler = recyclerView
    }





    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout whatever viewType is, so the cast to the generated
        // binding always matches.
        return AttributeDisplayViewHolder((DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.attribute_title_content_list_item, parent, false) as AttributeTitleContentListItemBinding))
    }




    // The cast holds because onCreateViewHolder only ever creates AttributeDisplayViewHolder.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as AttributeDisplayViewHolder).bind(list.get(position))
    }




    override fun getItemCount(): Int {
        return list.size
    }





    //---------------------------------------------------------------------------------- init\reset RVA
    @Synchronized
    fun submitList(freshList: List<List<ProductOfferAttribute>>){
            // @Synchronized on the adapter instance keeps concurrent submitList calls from
            // interleaving clear and addAll. The inner lists are added as they are, not copied.
            list.clear();
            list.addAll(freshList);
            notifyDataSetChanged();
    }









    //========================================================================================= Holder
    inner class AttributeDisplayViewHolder(val binding: AttributeTitleContentListItemBinding):RecyclerView.ViewHolder(binding.root){

        /**
         * The last-row test compares itemCount - 1 with the absolute adapter position. With 3
         * rows, position 2 hides the grey line and positions 0 and 1 show it.
         */
        fun bind(items: List<ProductOfferAttribute>){
            // An empty group gives a null title and empty content text.
            binding.tvTitle.text = items.firstOrNull()?.name

            // Keeps the first attribute for each distinct value, so values [red, blue, red] become
            // "red, blue". A null value prints as "null".
            binding.tvContent.text = items
                .distinctBy { it.value }
                .joinToString(", ") { it.value.toString() }

            // The separator line is hidden under the last item
            binding.llGreyLine?.visibility = if(itemCount-1 == this.getAbsoluteAdapterPosition()) View.GONE else View.VISIBLE
        }

    }



}
