/*
 * Holds a file-private constant for the profile details view state.
 */
@file:JvmName("ProfileDetailsViewStateKt")

package pl.pritalia.ui.profile.profileDetails

private const val EMPTY_STRING = ""
