/*
 * Dagger module that binds CoroutineDispatcher to Dispatchers.IO, the dispatcher meant for
 * blocking I/O.
 */
package pl.pritalia.di.modules

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class DispatchersModule {

    @Provides
    fun provideDispatcherIO(): CoroutineDispatcher = Dispatchers.IO
}
