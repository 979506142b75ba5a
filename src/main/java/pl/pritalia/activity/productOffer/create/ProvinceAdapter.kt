/*
 * Feeds province names into an ArrayAdapter-backed widget, inflating one row layout per position
 * and filling its text view. Count, item and id lookups all read the replaceable provinces list
 * rather than the list held by the superclass.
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
import pl.pritalia.domain.model.product.ProvinceUI

class ProvinceAdapter(
    context: Context,
    private val layoutRes: Int,
    private val items: MutableList<ProvinceUI>
): ArrayAdapter<ProvinceUI>(context, layoutRes, items) {

    /**
     * Starts as the constructor list; submitList swaps the whole reference.
     */
    private var provinces: List<ProvinceUI> = items

    fun submitList(items: List<ProvinceUI>) {
        provinces = items
    }

    override fun getItem(position: Int): ProvinceUI? {
        // Indexes directly, so a position outside provinces throws.
        return provinces[position]
    }

    override fun getCount(): Int {
        return provinces.size
    }

    override fun getItemId(position: Int): Long {
        return provinces[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var column = convertView
        if (column == null) {
            val inflater = (context as Activity).layoutInflater
            // The context must be an Activity for this cast; rows are created without attaching to
            // parent.
            column = inflater.inflate(layoutRes, parent, false)
        }
        // A failing lookup or a missing tvText is logged and the row is still returned.
        try {
            val item = getItem(position)
            column?.apply {
                findViewById<TextView>(R.id.tvText).text = item?.name
            }
        } catch (e: Exception) {
            Log.e("ARRAY_ADAPTER", e.message.toString())
        }
        return column!!
    }
}
