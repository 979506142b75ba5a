/*
 * Dagger module that builds three OkHttp clients and three Retrofit instances, paired by
 * qualifier: "public", unqualified and "inpost". The public and unqualified pairs share the same
 * interceptor setup and base URL, while the inpost pair uses its own base URL and only stores
 * logs. Each Retrofit decodes JSON through the injected kotlinx Json. @Reusable lets Dagger cache
 * an instance without promising a single one.
 */
package pl.pritalia.retrofit.base

import dagger.Module
import dagger.Provides
import dagger.Reusable
import java.util.concurrent.TimeUnit
import javax.inject.Named
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
class RetrofitBaseModule {

    @Provides
    @Reusable
    @Named("public")
    fun providePublicHttpClient(
        logStoreInterceptor: LogStoreInterceptor,
        appVersionInterceptor: AppVersionInterceptor,
        authInterceptor: AuthInterceptor
    ): OkHttpClient {

        // Application interceptors run in the order they are added: auth adds the token, then the
        // log store records the request, then APP-VERSION is added. The logging interceptor is a
        // network interceptor, so it sees the final request, including that header.
        return OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .apply {
                HttpLoggingInterceptor().apply {
                    // HEADERS level prints request and response lines and headers, without bodies.
                    level = HttpLoggingInterceptor.Level.HEADERS
                    // Keep the auth token out of the log output
                    redactHeader("X-AUTH-TOKEN")
                }.also {
                    addNetworkInterceptor(it)
                }
            }
            .addInterceptor(authInterceptor)
            .addInterceptor(logStoreInterceptor)
            .addInterceptor(appVersionInterceptor)
            .build()
    }

    /**
     * Unqualified, so this is the client supplied wherever an OkHttpClient is injected without a
     * name; its setup matches the public client.
     */
    @Provides
    @Reusable
    fun provideOkHttpClient(
        logStoreInterceptor: LogStoreInterceptor,
        authInterceptor: AuthInterceptor,
        appVersionInterceptor: AppVersionInterceptor
    ): OkHttpClient {

        return OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .apply {
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.HEADERS
                    // Keep the auth token out of the log output
                    redactHeader("X-AUTH-TOKEN")
                }.also {
                    addNetworkInterceptor(it)
                }
            }
            .addInterceptor(authInterceptor)
            .addInterceptor(logStoreInterceptor)
            .addInterceptor(appVersionInterceptor)
            .build()
    }

    /**
     * Has no auth or app-version interceptor, so its requests carry neither header, and no header
     * is redacted in its log output.
     */
    @Provides
    @Reusable
    @Named("inpost")
    fun provideInpostHttpClient(
        logStoreInterceptor: LogStoreInterceptor
    ): OkHttpClient {

        return OkHttpClient.Builder()
            .callTimeout(30, TimeUnit.SECONDS)
            .apply {
                HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }.also {
                    addNetworkInterceptor(it)
                }
            }
            .addInterceptor(logStoreInterceptor)
            .build()
    }

    /**
     * The qualifier on the client parameter selects the matching client; without it, Dagger would
     * supply the unqualified one.
     */
    @ExperimentalSerializationApi
    @Provides
    @Reusable
    @Named("public")
    fun providePublicRetrofit(
        @Named("public") client: OkHttpClient,
        json: Json,
    ): Retrofit {
        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(BaseUrlStore.baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
    }

    @ExperimentalSerializationApi
    @Provides
    @Reusable
    fun provideRetrofit(
        client: OkHttpClient,
        json: Json,
    ): Retrofit {
        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(BaseUrlStore.baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
    }

    /**
     * Same as the other Retrofit providers except for the inpost client and base URL.
     */
    @ExperimentalSerializationApi
    @Provides
    @Reusable
    @Named("inpost")
    fun provideInpostRetrofit(
        @Named("inpost") client: OkHttpClient,
        json: Json,
    ): Retrofit {
        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .baseUrl(BaseUrlStore.inpostBaseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
    }
}
