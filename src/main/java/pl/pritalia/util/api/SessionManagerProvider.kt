/*
 * Builds a new SessionManager around the application context every time it is invoked.
 */
package pl.pritalia.util.api

import pl.pritalia.App
import pl.pritalia.datasource.util.SessionManager

internal object SessionManagerProvider : () -> SessionManager {

    override fun invoke(): SessionManager =
        SessionManager(App.applicationContext())
}
