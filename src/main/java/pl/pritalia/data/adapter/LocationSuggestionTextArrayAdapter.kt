/*
 * Shows location suggestions in a dropdown, keeping them in its own results list instead of the
 * ArrayAdapter's internal storage, and getItem and getCount read only from that list. A null entry
 * marks the loading state. setLoadingState replaces the contents with a single null, and
 * submitList replaces them with fresh items. setNotLoading drops the marker, and clearSuggestions
 * empties both this list and the base adapter's storage. getView and getDropDownView both build
 * their rows through getCustomView, which connects location rows to the optional click listener.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.model.LocationItem
import pl.pritalia.databinding.DropdownLoadingItemBinding
import pl.pritalia.databinding.LocationListItemBinding

class LocationSuggestionTextArrayAdapter(pContext: Context): ArrayAdapter<LocationItem>(pContext, R.layout.location_list_item) {

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(App.applicationContext()) }
    /**
     * Backing list for getItem and getCount. It accepts nulls so the loading marker can sit among
     * or instead of real items.
     */
    private val results = mutableListOf<LocationItem?>()

    private var dropDownItemClickListener: onDrodownItemClickListener? = null




    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    /*
     * A null item in the results is rendered as a loading row, any other item as a location row
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }



    /**
     * Reads from results, not from ArrayAdapter storage, so items added through the base class's
     * add() are never shown. A position outside results throws.
     */
    override fun getItem(position: Int): LocationItem? {
        return results.get(position)
    }

    override fun getCount(): Int {
        return results.size
    }



    fun setDropdownItemClickListener(listener:onDrodownItemClickListener?){
        dropDownItemClickListener = listener
    }



    /**
     * convertView is ignored, so a new binding is inflated on every call. Example: results [null]
     * gives one loading row, while results [a, b] at position 1 gives a row showing b.display
     * whose click reports position 1 and b.
     */
    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val localListItem = getItem(position);
        val retVal: View
        if (localListItem != null) {
            val listItem: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.location_list_item, parent, false)

            (listItem as LocationListItemBinding).let {
                it.tvText.text = localListItem.display
                Log.d("onLocationInput", "[adapter] listItem -> ${localListItem.display}")
                // The listener field is read when the click happens, so a listener set after the
                // row was built still receives it. With no listener the click does nothing.
                it.root.setOnClickListener { view -> dropDownItemClickListener?.onClick(view, position, localListItem) }
            }

            retVal = listItem.root
        } else {
            Log.d("onLocationInput", "[adapter] DropdownLoadingItem")
            val dropdownLoadingItem: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dropdown_loading_item, parent, false)

            retVal = (dropdownLoadingItem as DropdownLoadingItemBinding).root
        }

        return retVal
    }



    /**
     * Sets a null item to indicate that a request for fresh data is in progress.
     * getView(...) checks for null to show the loading item instead
     */
    fun setLoadingState() {
            // Loading state is present if list contains a null item
                        Log.d("onLocationInput", "[adapter] setLoadingState !!!!!!!!!")
            // Clearing first leaves exactly one element, so getCount is 1 and only the loading row
            // is drawn.
            results.clear()
            results.add(0, null)
            notifyDataSetChanged()
    }



    /**
     *  Removes loading state if present
     */
    fun setNotLoading() {
            // Returns early when there is no marker, which avoids a needless redraw. remove(null)
            // drops only the first null, which matches the single one that setLoadingState adds.
            if(!results.contains(null))return
                        Log.d("onLocationInput", "[adapter] setNotLoading")
            results.remove(null)
            notifyDataSetChanged()
    }



    fun clearSuggestions(){
            results.clear()
            // clear() empties the base ArrayAdapter's storage, which is separate from results.
            clear();
            notifyDataSetChanged()
    }




    /**
     * Clearing before adding also removes any loading marker, so fresh results replace the spinner
     * row.
     */
    fun submitList(freshList:List<LocationItem>){
            results.clear()
            results.addAll(freshList)
            notifyDataSetChanged()
    }



    /**
     * Only location rows get a click handler, so the loading row never triggers this callback.
     */
    interface onDrodownItemClickListener{
        fun onClick(view: View, position: Int, item: LocationItem)
    }
}
