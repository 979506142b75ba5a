/*
 * Dagger module providing ProductApi from the default Retrofit instance and ProductPublicApi from
 * the instance qualified @Named("public").
 */
package pl.pritalia.retrofit.product

import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class ProductModule {

    @Provides
    fun provideProductApi(retrofit: Retrofit): ProductApi = retrofit.create(ProductApi::class.java)

    @Provides
    fun providePublicProductApi(@Named("public") retrofit: Retrofit): ProductPublicApi = retrofit.create(ProductPublicApi::class.java)

}
