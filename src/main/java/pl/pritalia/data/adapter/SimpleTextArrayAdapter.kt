/*
 * Feeds a dropdown or suggestion list with plain strings kept in its own list, not in the base
 * adapter's storage. submitList replaces the contents and notifies the view, and getCount and
 * getItem read that list. Both the collapsed view and each dropdown row come from getCustomView,
 * which inflates a new suggestion row, shows its string and sends taps on the row's main layout to
 * the listener set through setDropdownItemClickListener.
 */
package pl.pritalia.data.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import pl.pritalia.R
import pl.pritalia.databinding.SearchSuggestionListItemBinding

class SimpleTextArrayAdapter(pContext: Context) : ArrayAdapter<String>(
    pContext,
    R.layout.search_suggestion_list_item
) {
    /**
     * Backing storage for every count, item and row lookup; positions index straight into it.
     */
    private val list: MutableList<String> = mutableListOf()
    private val inflater by lazy {
        LayoutInflater.from(pContext)
    }
    /**
     * Stays null until set, and a tap with no listener does nothing.
     */
    private var dropDownItemClickListener: onDrodownItemClickListener? = null

    fun setDropdownItemClickListener(listener: onDrodownItemClickListener?) {
        dropDownItemClickListener = listener
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getItem(position: Int): String {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * The convertView argument is not reused, so a new binding is inflated for every call.
     */
    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.search_suggestion_list_item, parent, false
        ) as SearchSuggestionListItemBinding

        binding.tvText.text = list[position]

        // The lambda reads list[position] when the tap happens, so it reports whatever string sits
        // at that position at that moment.
        binding.llMain.setOnClickListener {
            dropDownItemClickListener?.onClick(position, list[position])
        }

        return binding.root
    }

    fun submitList(freshList: List<String>) {
        list.clear()
        list.addAll(freshList)
        notifyDataSetChanged()
    }

    interface onDrodownItemClickListener {
        fun onClick(position: Int, item: String)
    }
}
