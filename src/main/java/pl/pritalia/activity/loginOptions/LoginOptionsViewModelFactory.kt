/*
 * Hilt assisted factory that builds LoginOptionsViewModel from the Application passed in.
 */
package pl.pritalia.activity.loginOptions

import android.app.Application
import dagger.assisted.AssistedFactory

@AssistedFactory
interface LoginOptionsViewModelFactory {
  fun create(application: Application): LoginOptionsViewModel
}
