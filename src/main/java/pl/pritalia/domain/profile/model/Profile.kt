/*
 * Holds a user's editable profile: contact and personal details, marketing consent, bank account,
 * an address with numeric province and city codes, and children.
 */
package pl.pritalia.domain.profile.model

data class Profile(
    val username: String? = null,
    val email: String? = null,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val agreeMarketing: Boolean,
    val bankAccount: String?,
    val about: String?,
    val address: String?,
    val street: String?,
    val province: Int?,
    val city: Int?,
    val postCode: String?,
    val children: List<Child>
)
