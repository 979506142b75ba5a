/*
 * Calls onRequestMore while a RecyclerView with a grid layout is scrolled near its end; listeners
 * are made and attached only through paginate.
 */
package pl.pritalia.util.extension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationRecyclerViewScrollListener private constructor(
    var onRequestMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // Layout managers other than GridLayoutManager are ignored.
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return

        // start the request on reach THRESHOLD number of items in end
        val itemCount = recyclerView.adapter?.itemCount ?: return
        if (itemCount == 0) return

        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // With 50 items, requests start once position 40 is fully visible, and fire again on every
        // later scroll event past that point.
        if (lastPosition < itemCount - THRESHOLD) return

        onRequestMore()
    }

    companion object {
        private const val THRESHOLD = 10

        fun paginate(recyclerView: RecyclerView, onRequestMore: () -> Unit) {
            val listener = PaginationRecyclerViewScrollListener(onRequestMore)
            recyclerView.addOnScrollListener(listener)
        }
    }
}
