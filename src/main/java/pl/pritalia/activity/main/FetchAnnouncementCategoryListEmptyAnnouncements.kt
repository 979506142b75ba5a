/*
 * Clears the announcement list in MainViewModel by passing a new empty ArrayList.
 */
package pl.pritalia.activity.main

internal class FetchAnnouncementCategoryListEmptyAnnouncements(private val model: MainViewModel) {

    operator fun invoke() {

        model.setAnnouncementList(false, ArrayList())
    }
}
