/*
 * Creates InPostApi from the Retrofit bound under @Named("inpost"), not the unqualified Retrofit
 * that the other API modules use.
 */
package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import javax.inject.Named
import pl.pritalia.network.api.InPostApi
import retrofit2.Retrofit

@Module
class InpostModule {

    @Provides
    fun provideInpostApi(@Named("inpost") retrofitClient: Retrofit): InPostApi = retrofitClient.create(InPostApi::class.java)
}
