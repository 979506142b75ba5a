/*
 * Offer states as lowercase enum constants with no extra data.
 */
package pl.pritalia.domain.profile.model

enum class OfferType {
    active,
    inactive,
    paid,
    unpaid,
    published,
    unpublished,
}
