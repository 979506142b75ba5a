/*
 * Immutable screen state, which starts not loading and with no FAQ entries.
 */
package pl.pritalia.ui.profile.faq

import pl.pritalia.domain.common.model.Faq

data class FaqViewState(
    val isLoading: Boolean = false,
    val content: List<Faq> = emptyList()
)
