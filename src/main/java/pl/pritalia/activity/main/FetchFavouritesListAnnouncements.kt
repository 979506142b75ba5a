/*
 * Publishes announcement favourites to MainViewModel, reading the list from a shared Ref.ObjectRef
 * only at invoke time.
 */
package pl.pritalia.activity.main

import kotlin.jvm.internal.Ref
import pl.pritalia.data.model.AnnouncementItem

internal class FetchFavouritesListAnnouncements(private val model: MainViewModel, private val announcementList: Ref.ObjectRef<List<AnnouncementItem>>) {

    operator fun invoke() {

        model.setAnnouncementFavouriteList(false, announcementList.element)
    }
}
