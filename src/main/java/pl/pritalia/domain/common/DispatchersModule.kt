/*
 * Dagger module that makes Dispatchers.IO the unqualified CoroutineDispatcher, so any class
 * injecting that type runs its work there.
 */
package pl.pritalia.domain.common

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A second unqualified CoroutineDispatcher binding in the same component would be a
 * duplicate-binding error.
 */
@Module
class DispatchersModule {

    @Provides
    fun provideDispatcherIO(): CoroutineDispatcher = Dispatchers.IO
}
