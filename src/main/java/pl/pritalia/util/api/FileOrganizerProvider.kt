/*
 * Builds a new FileOrganizer on the application context each time it is invoked.
 */
package pl.pritalia.util.api

import pl.pritalia.App
import pl.pritalia.util.FileOrganizer

internal object FileOrganizerProvider : () -> FileOrganizer {

    override fun invoke(): FileOrganizer =
        FileOrganizer(App.applicationContext())
}
