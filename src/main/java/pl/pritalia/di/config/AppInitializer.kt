/*
 * One startup step that is given the Application to set up.
 */
package pl.pritalia.di.config

import android.app.Application

interface AppInitializer {
    fun initialize(app: Application)
}
