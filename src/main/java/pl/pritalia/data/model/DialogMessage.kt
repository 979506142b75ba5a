/*
 * Immutable pair of an optional title and optional message text, compared and copied by content.
 */
package pl.pritalia.data.model

data class DialogMessage (
        val title: String?,
        val message: String?
)
