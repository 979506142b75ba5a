package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import pl.pritalia.network.api.ProfileApi
import pl.pritalia.network.publicApi.PublicProfileApi
import retrofit2.Retrofit

@Module
class ProfileModule {

    @Provides
    fun provideProfileModule(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)

    /**
     * Built from the same Retrofit as ProfileApi, so both share its client and interceptors.
     */
    @Provides
    fun publicProfileModule(retrofit: Retrofit): PublicProfileApi = retrofit.create(PublicProfileApi::class.java)
}
