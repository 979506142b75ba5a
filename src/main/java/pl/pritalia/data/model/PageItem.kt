/*
 * Tracks paging for list requests. page stays null until the first allowed
 * requestNewPageIfPossible call sets it to 0, and each later allowed call adds one. After each
 * response, notifyRequestedPageResults decides whether another page may be requested, and reset
 * restores the starting state.
 */
package pl.pritalia.data.model

import android.util.Log

class PageItem {
    var page: Int? = null
    var limit = 50
    private var canRequestNewPage = true
    private var lastRequestItemsCount = 0

    constructor() {}
    constructor(limit: Int) {
        this.limit = limit
    }

    constructor(page: Int, limit: Int) {
        this.page = page
        this.limit = limit
    }

    fun notifyRequestedPageResults(currentItemsCount: Int, newItemsCount: Int) {
        // Paging continues if the previous response had items or this one filled the limit. With
        // limit 50, responses of 50, 20 and 0 each leave it true, and only a second 0 in a row
        // sets it false.
        canRequestNewPage = lastRequestItemsCount > 0 || newItemsCount >= limit
        lastRequestItemsCount = newItemsCount
        Log.d(TAG, "[notifyRequestedPageResults] lastRequestItemsCount -> " + lastRequestItemsCount + " / canRequestNewPage -> " + canRequestNewPage)
    }

    fun requestNewPageIfPossible(): Boolean {
        if (canRequestNewPage) {
            if (page == null) {
                page = 0
                Log.d(TAG, "canRequestNewPage 1")
            } else {
                page = page!! + 1
                Log.d(TAG, "canRequestNewPage 2")
            }
        }
        Log.d(TAG, "canRequestNewPage -> $canRequestNewPage / page -> $page")
        return canRequestNewPage
    }

    fun decreasePageNumber() {
        // Never goes below 0 and does nothing while page is null.
        if (page != null && page!! > 0) {
            page = page!! - 1
        }
    }

    fun reset() {
        page = null
        canRequestNewPage = true
        lastRequestItemsCount = 0
        Log.d(TAG, "reset !")
    }

    override fun toString(): String {
        return "page = $page\n" +
                "limit = $limit\n" +
                "canRequestNewPage = $canRequestNewPage\n" +
                "lastRequestItemsCount = $lastRequestItemsCount"
    }

    companion object {
        val TAG = "PageItemTAG"
    }
}
