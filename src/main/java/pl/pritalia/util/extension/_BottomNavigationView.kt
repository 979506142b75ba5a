/*
 * BottomNavigationView helpers: clearing the checked state of every menu item, and showing a
 * numeric badge on a tab by finding or inflating a badge TextView inside that tab.
 */
package pl.pritalia.util.extension

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import pl.pritalia.R

@SuppressLint("RestrictedApi")
fun BottomNavigationView.uncheckAllItems() {
    // While the group is exclusive, setting a checked state keeps one item checked. Exclusivity is
    // therefore off during the loop and restored after it.
    menu.setGroupCheckable(0, true, false)
    for (i in 0 until menu.size()) {
        menu.getItem(i).isChecked = false
    }
    menu.setGroupCheckable(0, true, true)
}
fun BottomNavigationView.setBadge(tabResId: Int, badgeValue: Int) {
    getOrCreateBadge(this, tabResId)?.let {
        // For example, 3 shows "3". A value of 0 or below hides the badge and leaves its old text
        // in place.
        val badgeVisibility = if (badgeValue > 0) {
            it.text = badgeValue.toString()
            View.VISIBLE
        } else {
            View.GONE
        }
        it.visibility = badgeVisibility
    }
}
/**
 * Inflates R.layout.badge into the tab only when no menuItemBadge view exists yet. Returns null if
 * no view has the tab id.
 */
private fun getOrCreateBadge(bottomBar: View, tabResId: Int): TextView? =
        bottomBar
            .findViewById<ViewGroup>(tabResId)
            ?.run {
                findViewById<TextView>(R.id.menuItemBadge) ?:
                run {
                    LayoutInflater
                        .from(context)
                        .inflate(R.layout.badge, this, true)
                    findViewById<TextView>(R.id.menuItemBadge)
                }
            }
