/*
 * A Serializable marker that says whether the owner is the logged-in user or nobody.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class OwnerType: Serializable {
    LOGGED_IN_USER,
    NONE
}
