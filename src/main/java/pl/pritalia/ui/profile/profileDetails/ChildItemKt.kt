/*
 * Converts a form entry to a domain Child; expected children lose name and birthdate and pass
 * true.
 */
@file:JvmName("ChildItemKt")

package pl.pritalia.ui.profile.profileDetails

import pl.pritalia.domain.profile.model.Child

fun ChildItem.toChild() = when (this) {

    is ChildItem.Parent -> Child(this.uuid, this.name, this.birthdate, this.gender, false)
    is ChildItem.Pregnant -> Child(this.uuid, null, null, this.gender, true)

}
