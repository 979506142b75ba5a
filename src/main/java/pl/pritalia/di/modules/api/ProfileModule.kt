package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import javax.inject.Named
import pl.pritalia.network.api.ProfileApi
import pl.pritalia.network.publicApi.PublicProfileApi
import retrofit2.Retrofit

@Module
class ProfileModule {

    @Provides
    fun provideProfileModule(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)

    /**
     * Built from the public Retrofit, whose client adds the same interceptors as ProfileApi's.
     */
    @Provides
    fun publicProfileModule(@Named("public") retrofit: Retrofit): PublicProfileApi = retrofit.create(PublicProfileApi::class.java)
}
