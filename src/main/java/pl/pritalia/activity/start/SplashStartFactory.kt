/*
 * Hilt assisted factory supplying SplashStartViewModel's runtime Application and optional Intent.
 */
package pl.pritalia.activity.start

import android.app.Application
import android.content.Intent

import dagger.assisted.AssistedFactory

@AssistedFactory
interface SplashStartFactory {
    fun create(application: Application, data: Intent?): SplashStartViewModel
}
