/*
 * Reports the list end when dy is positive, meaning a downward scroll, and no further downward
 * scrolling is possible.
 */
package pl.pritalia.util

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtil {

    fun bottomReached(recyclerView: RecyclerView, dy: Int) = dy > 0 && !recyclerView.canScrollVertically(130)
}
