/*
 * Adds AuthInterceptor, built around SessionManager, to the multibound Interceptor set and creates
 * AuthApi from the unqualified Retrofit.
 */
package pl.pritalia.di.modules.api

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import okhttp3.Interceptor
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.network.api.AuthApi
import pl.pritalia.network.interceptors.AuthInterceptor
import retrofit2.Retrofit

@Module
class AuthModule {

    /**
     * IntoSet places this interceptor in the injectable Set<Interceptor> alongside any other
     * contributions.
     */
    @Provides
    @IntoSet
    fun provideAuthInterceptor(sessionManager: SessionManager): Interceptor = AuthInterceptor(sessionManager)

    @Provides
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
}
