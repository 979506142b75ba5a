/*
 * Detaches a view from its parent when that parent is a ViewGroup.
 */
package pl.pritalia.util.extension

import android.view.View
import android.view.ViewGroup

fun View?.removeSelf() {
    val parentViewGroup = this?.parent as? ViewGroup ?: return
    parentViewGroup.removeView(this)
}
