package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import javax.inject.Named
import pl.pritalia.network.api.ProductApi
import pl.pritalia.network.publicApi.PublicProductApi
import retrofit2.Retrofit

@Module
class ProductModule {

    @Provides
    fun provideProductApi(retrofit: Retrofit): ProductApi = retrofit.create(ProductApi::class.java)

    /**
     * Built from the public Retrofit, whose client adds the same interceptors as ProductApi's.
     */
    @Provides
    fun providePublicProductApi(@Named("public") retrofit: Retrofit): PublicProductApi = retrofit.create(PublicProductApi::class.java)
}
