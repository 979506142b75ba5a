/*
 * Shows SystemRequestTopic objects in a dropdown as their titles, while the list keeps the whole
 * topic. submitList replaces the contents and notifies the view. getCount, getItem and
 * getCustomView all index that list, and getItem and the row text expose only the title. A tap on
 * a row's main layout hands the full topic and its position to the listener set through
 * setDropdownItemClickListener.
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
import pl.pritalia.data.model.SystemRequestTopic
import pl.pritalia.databinding.SearchSuggestionListItemBinding

class SystemRequestTopicArrayAdapter(pContext: Context) : ArrayAdapter<String>(
    pContext,
    R.layout.search_suggestion_list_item
) {
    /**
     * Whole topics are kept here so a click can return the full object, even though the base
     * adapter is typed to String.
     */
    private val list: MutableList<SystemRequestTopic> = mutableListOf()
    private val inflater by lazy {
        LayoutInflater.from(pContext)
    }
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

    /**
     * Returns the topic's title rather than the topic itself, and a null title comes back as null.
     */
    override fun getItem(position: Int): String? {
        return list[position].title
    }

    override fun getCount(): Int {
        return list.size
    }

    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.search_suggestion_list_item, parent, false
        ) as SearchSuggestionListItemBinding

        binding.tvText.text = list[position].title

        binding.llMain.setOnClickListener {
            // Unlike the row text, the listener receives the complete topic at this position.
            dropDownItemClickListener?.onClick(position, list[position])
        }

        return binding.root
    }

    fun submitList(freshList: List<SystemRequestTopic>) {
        list.clear()
        list.addAll(freshList)
        notifyDataSetChanged()
    }

    interface onDrodownItemClickListener {
        fun onClick(position: Int, item: SystemRequestTopic)
    }
}
