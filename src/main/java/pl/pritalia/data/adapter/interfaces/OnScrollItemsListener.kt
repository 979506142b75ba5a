/*
 * Callback contract for scrolling: it reports the last visible item position and when scrolling
 * has finished.
 */
package pl.pritalia.data.adapter.interfaces

interface OnScrollItemsListener {
    fun onCurrentLastVisibleItem(position: Int)
    fun onScrollFinished()
}
