/*
 * Immutable snapshot of the contact form, replaced whole through copy.
 */
package pl.pritalia.ui.common.contact

import pl.pritalia.domain.common.model.ContactTopic

data class ContactViewState(
    val isLoading: Boolean = false,
    val topics: List<ContactTopic> = emptyList(),
    val topicsExpanded: Boolean = false,
    val selectedTopic: ContactTopic? = null,
    val message: String = "",
    val messageLimit: Int = 500
) {
    /**
     * Recomputed on every copy, since it is initialized from constructor values.
     */
    val buttonEnabled: Boolean = !isLoading && selectedTopic != null && message.isNotBlank()
}
