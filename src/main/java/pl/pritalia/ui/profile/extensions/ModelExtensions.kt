/*
 * Converts a list of Child into the item list of the profile children form. The result always
 * starts with one Pregnant item, followed by one Parent item per born child, or by a single blank
 * Parent when no child is born.
 */
package pl.pritalia.ui.profile.extensions

import pl.pritalia.domain.profile.model.Child
import pl.pritalia.ui.profile.profileDetails.ChildItem
import pl.pritalia.ui.util.utils.validators.InputValidationResult

fun List<Child>.toChildItem() = buildList<ChildItem> {
    // Only the first child with isComing is used, and later ones are dropped. With no such child,
    // let still builds an item whose fields are all null and whose checked is false.
    val pregnantItem = this@toChildItem.firstOrNull { it.isComing }.let { pregnant ->
        ChildItem.Pregnant(
            id = pregnant?.id,
            uuid = pregnant?.id,
            gender = pregnant?.gender,
            checked = pregnant?.isComing ?: false
        )
    }
    this.add(pregnantItem)
    val born = this@toChildItem.filter { !it.isComing }
    // For an input of [coming child], the result is [Pregnant(checked=true), blank Parent with id
    // 0], so the form always shows at least one child entry.
    if (born.isEmpty()) {
        this.add(
            ChildItem.Parent(
                id = 0,
                uuid = null,
                gender = null,
                name = null,
                birthdate = null,
                birthDateError = InputValidationResult.Valid
            )
        )
    } else {
        this.addAll(
            born.map {
                // A born child with a null id gets id 0, while its uuid stays null.
                ChildItem.Parent(
                    id = it.id ?: 0,
                    uuid = it.id,
                    gender = it.gender,
                    name = it.name,
                    birthdate = it.birthDate,
                    birthDateError = InputValidationResult.Valid,
                    checked = true
                )
            }
        )
    }
}
