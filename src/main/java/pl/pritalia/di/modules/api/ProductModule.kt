package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import pl.pritalia.network.api.ProductApi
import pl.pritalia.network.publicApi.PublicProductApi
import retrofit2.Retrofit

@Module
class ProductModule {

    @Provides
    fun provideProductApi(retrofit: Retrofit): ProductApi = retrofit.create(ProductApi::class.java)

    /**
     * Built from the same Retrofit as ProductApi, so both share its client and interceptors.
     */
    @Provides
    fun providePublicProductApi(retrofit: Retrofit): PublicProductApi = retrofit.create(PublicProductApi::class.java)
}
