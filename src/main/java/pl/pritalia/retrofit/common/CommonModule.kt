/*
 * Dagger module supplying CommonApi from the default Retrofit instance and PublicCommonApi from
 * the instance qualified @Named("public").
 */
package pl.pritalia.retrofit.common

import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class CommonModule {

    @Provides
    fun provideCommonApi(retrofit: Retrofit): CommonApi = retrofit.create(CommonApi::class.java)

    @Provides
    fun providePublicCommonApi(@Named("public") retrofit: Retrofit): PublicCommonApi = retrofit.create(PublicCommonApi::class.java)

}
