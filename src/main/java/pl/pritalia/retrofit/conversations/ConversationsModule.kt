/*
 * Dagger module building ConversationsApi from the default, unqualified Retrofit instance.
 */
package pl.pritalia.retrofit.conversations

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ConversationsModule {

    @Provides
    fun provideConversationsApi(retrofit: Retrofit): ConversationsApi = retrofit.create(ConversationsApi::class.java)
}
