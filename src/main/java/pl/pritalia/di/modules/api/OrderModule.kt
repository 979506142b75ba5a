/*
 * Creates OrderApi from the unqualified Retrofit; Reusable lets Dagger cache the instance and
 * reuse it across injections.
 */
package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import dagger.Reusable
import pl.pritalia.network.api.OrderApi
import retrofit2.Retrofit

@Module
class OrderModule {

    @Provides
    @Reusable
    fun provideOrderApi(retrofit: Retrofit): OrderApi = retrofit.create(OrderApi::class.java)
}
