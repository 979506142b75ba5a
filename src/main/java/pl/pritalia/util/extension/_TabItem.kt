/*
 * Shows a numeric badge inside a view found by id, reusing a badge view already inflated there or
 * inflating one.
 */
package pl.pritalia.util.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import com.google.android.material.tabs.TabItem
import pl.pritalia.R

/**
 * Positive values show their number; zero or negatives hide the badge. Nothing happens if no view
 * with tabResId is found.
 */
fun TabItem.setBadge(@IdRes tabResId: Int, badgeValue: Int) {
    getOrCreateBadge(this, tabResId)?.let { badge ->
        badge.visibility = if (badgeValue > 0) {
            badge.text = badgeValue.toString()
            View.VISIBLE
        } else View.GONE
    }
}

private fun getOrCreateBadge(bottomBar: View, tabResId: Int): TextView? {
    val itemViewGroup = bottomBar.findViewById<ViewGroup?>(tabResId)
    itemViewGroup?.let { v ->
        val view = v.findViewById<TextView?>(R.id.menuItemBadge) ?: run {
            // Because attachToRoot is true, inflate returns v itself, so the next lookup searches
            // v, where the badge now sits.
            val newView = LayoutInflater.from(v.context).inflate(R.layout.badge, v, true)
            newView.findViewById<TextView?>(R.id.menuItemBadge)
        }

        return view
    } ?: return null
}
