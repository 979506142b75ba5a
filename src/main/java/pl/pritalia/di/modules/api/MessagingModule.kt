/*
 * Creates MessagingApi from the unqualified Retrofit; the binding has no scope, so each injection
 * creates a new proxy.
 */
package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import pl.pritalia.network.api.MessagingApi
import retrofit2.Retrofit

@Module
class MessagingModule {

    @Provides
    fun provideMessagingApi(retrofit: Retrofit): MessagingApi = retrofit.create(MessagingApi::class.java)
}
