/*
 * Creates CommonApi from the unqualified Retrofit; the binding is unscoped, so each injection
 * builds a new proxy.
 */
package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import pl.pritalia.network.api.CommonApi
import retrofit2.Retrofit

@Module
class CommonModule {

    @Provides
    fun provideCommonApi(retrofit: Retrofit): CommonApi = retrofit.create(CommonApi::class.java)
}
