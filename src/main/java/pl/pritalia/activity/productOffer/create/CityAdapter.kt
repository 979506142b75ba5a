/*
 * Shows cities in an adapter-backed list, with each row reading either the city name or "name,
 * province name". submitList swaps the backing list and calls notifyDataSetChanged. getItem,
 * getCount and getItemId all read that swapped list, not the one handed to the ArrayAdapter
 * constructor. getView reuses the recycled row or inflates layoutRes, then writes the label into
 * the tvText view.
 */
package pl.pritalia.activity.productOffer.create

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import pl.pritalia.R
import pl.pritalia.domain.model.product.CityUI

class CityAdapter(
    context: Context,
    private val layoutRes: Int,
    items: List<CityUI>,
    private val displayProvince: Boolean = false
) : ArrayAdapter<CityUI>(context, layoutRes, items) {

    private var cities: List<CityUI> = items

    fun submitList(items: List<CityUI>) {
        cities = items
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): CityUI? = cities[position]

    override fun getCount(): Int = cities.size

    override fun getItemId(position: Int): Long = cities[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            // Requires the adapter's Context to be an Activity; any other Context makes this cast
            // throw, and it sits outside the try below.
            val layoutInflater = (context as Activity).layoutInflater
            view = layoutInflater.inflate(layoutRes, parent, false)
        }

        try {
            val item: CityUI? = getItem(position)

            view?.findViewById<TextView>(R.id.tvText)?.text = if (displayProvince) {
                "${item?.name}, ${item?.province?.name}"
            } else {
                item?.name
            }
        } catch (e: Exception) {
            // Any failure while filling the label is only logged, so the row is still returned,
            // possibly showing stale text from a recycled view.
            Log.e("ARRAY_ADAPTER", e.message.toString())
        }

        return view!!
    }
}
