/*
 * Orders conversations by latest activity time, ascending. The time is the last message time, or,
 * when Base.isNull holds for the snippet and a proposal exists, the later of that and the proposal
 * update time.
 */
package pl.pritalia.activity.main

import kotlin.comparisons.compareValues

import pl.pritalia.data.model.ConversationItem
import pl.pritalia.util.Base.Base

class UpdateConversationOnListCompareBy<T : Any?> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        // Both arguments are cast to ConversationItem, so anything else throws. Example: message
        // 100 and proposal updated 250 give 250, and a missing proposal time counts as 0.
        val m1 = (a as ConversationItem).run {
            if (Base.isNull(lastMessageSnippet) && priceProposal != null)
                maxOf(lastMessageDateMillis, priceProposal?.updatedAtMillis ?: 0L)
            else
                this.lastMessageDateMillis
        }
        val m2 = (b as ConversationItem).run {
            if (Base.isNull(lastMessageSnippet) && priceProposal != null)
                if ((lastMessageDateMillis) > (priceProposal?.updatedAtMillis ?: 0L)) lastMessageDateMillis
                else priceProposal?.updatedAtMillis ?: 0L
            else
                this.lastMessageDateMillis
        }
        return compareValues(m1, m2)
    }
}
