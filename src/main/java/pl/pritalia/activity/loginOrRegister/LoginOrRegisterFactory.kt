/*
 * Assisted factory that builds LoginOrRegisterViewModel from the application and the starting
 * intent.
 */
package pl.pritalia.activity.loginOrRegister

import android.app.Application
import android.content.Intent
import dagger.assisted.AssistedFactory

@AssistedFactory
interface LoginOrRegisterFactory {
    fun create(application: Application, data: Intent?): LoginOrRegisterViewModel
}
