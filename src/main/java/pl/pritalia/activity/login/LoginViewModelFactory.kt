/*
 * Assisted-injection factory interface that Dagger implements to build a LoginViewModel from an
 * Application.
 */
package pl.pritalia.activity.login

import android.app.Application
import dagger.assisted.AssistedFactory

@AssistedFactory
interface LoginViewModelFactory {
    fun create(application: Application): LoginViewModel
}
