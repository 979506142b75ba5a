/*
 * Immutable static page UI state; a null type means nothing can load yet.
 */
package pl.pritalia.ui.profile.staticPage

import pl.pritalia.domain.common.model.StaticPageType

data class StaticPageViewState(
    val isLoading: Boolean = false,
    val title: String = "",
    val content: String = "",
    val type: StaticPageType? = null,
)
