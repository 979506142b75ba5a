/*
 * Creates BasketApi from the unqualified Retrofit; Reusable lets Dagger cache the instance instead
 * of calling create again.
 */
package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import dagger.Reusable
import pl.pritalia.network.api.BasketApi
import retrofit2.Retrofit

@Module
class BasketModule {

    @Reusable
    @Provides
    fun provideBasketModule(retrofit: Retrofit): BasketApi = retrofit.create(BasketApi::class.java)
}
