/*
 * Exposes SecurePreferences.getInstance() for injection; the binding is unscoped, so each
 * injection calls getInstance again.
 */
package pl.pritalia.di.modules

import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import dagger.Module
import dagger.Provides

@Module
class UtilsModule {

    @Provides
    fun provideSecurePreferences(): SecurePreferences = SecurePreferences.getInstance()
}
