/*
 * Holds a typed text and a suggestion, with a highlighted rendering built lazily.
 */
package pl.pritalia.data.model

import android.text.Spannable

import pl.pritalia.util.TextHighlightSpan

class SearchSuggestionTextItem(val text: String, val suggestion: String) {
    /**
     * Built once by TextHighlightSpan.get on first access, then reused.
     */
    val display: Spannable by lazy { TextHighlightSpan.get(suggestion, text) }
}
