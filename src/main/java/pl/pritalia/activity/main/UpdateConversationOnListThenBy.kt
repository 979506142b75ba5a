/*
 * Defers to the wrapped comparator and falls back to comparing lastMessageRead only on a tie, so
 * the base order always wins.
 */
package pl.pritalia.activity.main

import kotlin.comparisons.compareValues

import pl.pritalia.data.model.ConversationItem

class UpdateConversationOnListThenBy<T : Any?>(private val baseComparator: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val previousCompare: Int = baseComparator.compare(a, b)
        return if (previousCompare == 0) {
            compareValues((a as ConversationItem).lastMessageRead, (b as ConversationItem).lastMessageRead)
        } else previousCompare
    }
}
