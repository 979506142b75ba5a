/*
 * Provides an empty AppInitializer set, which gives startup no initializers to run.
 */
package pl.pritalia.di.modules

import dagger.Module
import dagger.Provides
import pl.pritalia.di.config.AppInitializer

@Module
class InitializersModule {

    @Provides
    fun provideInitializers(): Set<AppInitializer> = emptySet()
}
