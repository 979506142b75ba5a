/*
 * Orders conversation items by lastMessageDateMillis, newest first.
 */
package pl.pritalia.activity.main

import kotlin.comparisons.compareValues
import pl.pritalia.data.model.ConversationItem

class ConversationDateComparator<T> : Comparator<ConversationItem> {

    /**
     * The arguments are swapped, so an item at 2000 ms sorts before one at 1000 ms.
     */
    override fun compare(o: ConversationItem, o1: ConversationItem): Int =
        compareValues(o1.lastMessageDateMillis, o.lastMessageDateMillis)
}
