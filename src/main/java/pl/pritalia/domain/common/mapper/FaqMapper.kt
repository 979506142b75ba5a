/*
 * Copies a network FAQ entry's id, question and answer into the domain Faq model.
 */
package pl.pritalia.domain.common.mapper

import javax.inject.Inject

import pl.pritalia.domain.common.model.Faq
import pl.pritalia.model.common.location.FaqNetwork

class FaqMapper @Inject constructor() {
    fun map(faqNetwork: FaqNetwork) = Faq(
        faqNetwork.id,
        faqNetwork.question,
        faqNetwork.answer,
    )
}
