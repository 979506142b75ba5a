/*
 * Translates profiles between the network model and the domain model in both directions, copying
 * fields one to one. Children lists are converted element by element through private helpers, and
 * each child's gender is translated between the two enums. The only field that changes shape is
 * the post code. map strips it to digits, while mapToNetwork sends it back as is, so a round trip
 * yields the digit-only form.
 */
package pl.pritalia.domain.profile.mapper

import javax.inject.Inject
import pl.pritalia.domain.profile.model.Child
import pl.pritalia.domain.profile.model.Gender
import pl.pritalia.domain.profile.model.Profile
import pl.pritalia.model.profile.ChildNetwork
import pl.pritalia.model.profile.GenderNetwork
import pl.pritalia.model.profile.ProfileNetwork

class ProfileMapper @Inject constructor() {
    /**
     * For postCode "00-950" the filter gives "00950"; a null post code stays null, and an empty
     * children list gives an empty list.
     */
    fun map(profile: ProfileNetwork): Profile =
        Profile(
            username = profile.username,
            email = profile.email,
            firstName = profile.firstName,
            lastName = profile.lastName,
            phone = profile.phone,
            agreeMarketing = profile.agreeMarketing,
            bankAccount = profile.bankAccount,
            about = profile.about,
            address = profile.address,
            street = profile.street,
            province = profile.province,
            city = profile.city,
            postCode = profile.postCode?.filter { it.isDigit() },
            children = mapChildren(profile.children),
        )

    fun mapToNetwork(profile: Profile): ProfileNetwork =
        ProfileNetwork(
            username = profile.username,
            email = profile.email,
            firstName = profile.firstName,
            lastName = profile.lastName,
            phone = profile.phone,
            agreeMarketing = profile.agreeMarketing,
            bankAccount = profile.bankAccount,
            about = profile.about,
            address = profile.address,
            street = profile.street,
            province = profile.province,
            city = profile.city,
            postCode = profile.postCode,
            children = mapChildrenNetwork(profile.children),
        )

    /**
     * Children keep their order, because map preserves list order.
     */
    private fun mapChildren(children: List<ChildNetwork>): List<Child> =
        children.map {
            Child(
                id = it.id,
                name = it.name,
                birthDate = it.birthDate,
                gender = mapGender(it.gender),
                isComing = it.isComing,
            )
        }

    private fun mapChildrenNetwork(children: List<Child>): List<ChildNetwork> =
        children.map {
            ChildNetwork(
                id = it.id,
                name = it.name,
                birthDate = it.birthDate,
                gender = mapGenderNetwork(it.gender),
                isComing = it.isComing,
            )
        }

    /**
     * The when is exhaustive over the nullable enum, so a new GenderNetwork constant stops
     * compilation until a branch is added; null maps to null.
     */
    private fun mapGender(genderNetwork: GenderNetwork?): Gender? =
        when (genderNetwork) {
            GenderNetwork.female -> Gender.FEMALE
            GenderNetwork.male -> Gender.MALE
            GenderNetwork.mixed -> Gender.MIXED
            GenderNetwork.unknown -> Gender.UNKNOWN
            null -> null
        }

    /**
     * Mirrors mapGender, so the two must be kept in step for genders to survive a round trip.
     */
    private fun mapGenderNetwork(gender: Gender?): GenderNetwork? =
        when (gender) {
            Gender.FEMALE -> GenderNetwork.female
            Gender.MALE -> GenderNetwork.male
            Gender.MIXED -> GenderNetwork.mixed
            Gender.UNKNOWN -> GenderNetwork.unknown
            null -> null
        }
}
