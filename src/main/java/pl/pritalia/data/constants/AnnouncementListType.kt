/*
 * The kinds of announcement list, as plain constants with no values or lookup.
 */
package pl.pritalia.data.constants

enum class AnnouncementListType {
    OTHER_USER,
    FOR_CATEGORY,
    FAVOURITES,
    CONVERSATIONS,
    ACTIVE;
}
