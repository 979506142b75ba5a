/*
 * Shows text search suggestions from a list the adapter keeps itself, apart from the
 * ArrayAdapter's own storage. submitList replaces that list and notifies observers, and
 * getCustomView builds every row, whether in the dropdown or not.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import pl.pritalia.App
import pl.pritalia.R
import pl.pritalia.data.model.SearchSuggestionTextItem
import pl.pritalia.databinding.SearchSuggestionListItemBinding

class SearchSuggestionTextArrayAdapter(pContext: Context) :
    ArrayAdapter<SearchSuggestionTextItem>(pContext, R.layout.search_suggestion_list_item) {

    private val inflater by lazy {
        LayoutInflater.from(App.applicationContext())
    }
    private val list = mutableListOf<SearchSuggestionTextItem>()
    private var highlightText: String? = null

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    /**
     * getItem and getCount both read the private list, so they match what submitList last set and
     * ignore items added through the base class.
     */
    override fun getItem(position: Int): SearchSuggestionTextItem? = list[position]

    override fun getCount(): Int = list.size

    /**
     * Inflates a new row on each call without reusing convertView, and shows only the item's
     * display text.
     */
    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.search_suggestion_list_item, parent, false
        ) as SearchSuggestionListItemBinding

        binding.tvText.text = list[position].display

        return binding.root
    }

    fun submitList(highlightText: String?, freshList: List<SearchSuggestionTextItem>) {
        this.highlightText = highlightText
        list.clear()
        list.addAll(freshList)
        notifyDataSetChanged()
    }
}
