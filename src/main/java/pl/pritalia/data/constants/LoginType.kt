/*
 * A Serializable marker that tells a normal login apart from a social one.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class LoginType: Serializable {
    NORMAL,
    SOCIAL
}
