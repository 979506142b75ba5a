/*
 * Lets Dagger inject ProfileApi, created from the shared Retrofit instance.
 */
package pl.pritalia.retrofit.profile

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal class ProfileModule {

    @Provides
    fun provideProfileApi(retrofit: Retrofit): ProfileApi =
        retrofit.create(ProfileApi::class.java)
}
