/*
 * Feeds location suggestions (provinces, cities and postcodes) to a dropdown and reports a tapped
 * suggestion to a listener with its position and typed value. The adapter keeps its own list
 * instead of the ArrayAdapter's storage, and it overrides getCount and getItem to read that list.
 * setLoadingState shows a single loading row, submitList swaps in results, and setNotLoading or
 * clearSuggestions remove rows. Each of these edits the list first and then calls
 * notifyDataSetChanged.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationPostcode
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.databinding.DropdownLoadingItemBinding
import pl.pritalia.databinding.LocationListItemBinding

class LocationPartsTextArrayAdapter(pContext: Context) : ArrayAdapter<Any?>(pContext, R.layout.location_list_item) {

    // A null entry stands for the loading indicator
    private val items: MutableList<Any?> = ArrayList()

    /**
     * Inflates with the application context from App, not with the context given to the
     * constructor.
     */
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(App.applicationContext())
    }

    private var dropDownItemClickListener: onDrodownItemClickListener? = null

    /**
     * The collapsed view and the dropdown rows share one rendering path.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getCount(): Int {
        return items.size
    }
    override fun getItem(position: Int): Any? {
        return items[position]
    }

    interface onDrodownItemClickListener {
        fun onLocationVoivodeshipClick(view: View?, position: Int, item: LocationProvince)
        fun onLocationPostcodeClick(view: View?, position: Int, item: LocationPostcode)
        fun onLocationCityClick(view: View?, position: Int, item: LocationCity)
    }

    fun setDropdownItemClickListener(listener: onDrodownItemClickListener?) {
        this.dropDownItemClickListener =  listener
    }

    /**
     * Inflates a fresh view on every call and ignores convertView, so no views are reused. A
     * non-null item is shown according to its type: provinces and cities by name, postcodes by
     * postCode, and each type is wired to its own listener method. Any other type gets empty text
     * and no click listener.
     */
    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup) : View {
        val item = getItem(position)
        if (item != null) {
            val binding: LocationListItemBinding = DataBindingUtil.inflate(inflater, R.layout.location_list_item, parent, false)
            when (item) {
                is LocationProvince -> {
                    binding.tvText.text = item.name
                    // The listener field is read only at tap time, so a listener set after the
                    // view is built still receives the click.
                    binding.root.setOnClickListener {
                        dropDownItemClickListener?.onLocationVoivodeshipClick(it, position, item)

                    }
                }
                is LocationCity -> {
                    binding.tvText.text = item.name
                    binding.root.setOnClickListener {
                        dropDownItemClickListener?.onLocationCityClick(it, position, item)
                    }
                }
                is LocationPostcode -> {
                    binding.tvText.text = item.postCode
                    binding.root.setOnClickListener {
                        dropDownItemClickListener?.onLocationPostcodeClick(it, position, item)
                    }
                }
                else -> {
                    binding.tvText.text = null
                }
            }

            return binding.root
        }
        else {
            Log.d("onLocationInput", "[adapter] DropdownLoadingItem")
            val binding: DropdownLoadingItemBinding = DataBindingUtil.inflate(inflater, R.layout.dropdown_loading_item, parent, false)
            return binding.root
        }
    }

    fun setLoadingState() {
        Log.d("onLocationInput", "[adapter] setLoadingState !!!!!!!!!")
        items.clear()
        // Replaces all suggestions with one null entry, so the dropdown shows only the loading
        // row.
        items.add(0, null)
        notifyDataSetChanged()
    }

    fun setNotLoading() {
        // Returns without notifying when there is no loading row, which avoids a needless refresh.
        if (!items.contains(null)) {
            return
        }
        Log.d("onLocationInput", "[adapter] setNotLoading")
        // Removes only the first null, so any other nulls that came in through submitList stay as
        // loading rows.
        items.remove(null)
        notifyDataSetChanged()
    }

    fun clearSuggestions() {
        items.clear()
        // Also clears the base ArrayAdapter's storage, which getCount and getItem here do not
        // read.
        clear()
        notifyDataSetChanged()
    }

    /**
     * Submits items to this adapter
     * @param freshList list of the new location suggestions
     */
    fun submitList(freshList: List<Any?>) {
        // Replaces the list wholesale and so drops any loading row, but any null inside freshList
        // still renders as a loading row.
        items.clear()
        items.addAll(freshList)
        notifyDataSetChanged()
    }
}
