/*
 * Contact change actions as plain constants, with no values or lookup attached.
 */
package pl.pritalia.data.constants

enum class ContactAction {
    REMOVE,
    UPDATE,
    NEW
}
