/*
 * Dagger generates this factory; create passes the Application as the assisted argument when
 * building a RegisterViewModel.
 */
package pl.pritalia.activity.register

import android.app.Application
import dagger.assisted.AssistedFactory

@AssistedFactory
interface RegisterViewModelFactory {
    fun create(application: Application): RegisterViewModel
}
