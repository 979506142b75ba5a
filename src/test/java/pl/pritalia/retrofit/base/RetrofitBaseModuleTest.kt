/*
 * Builds the main OkHttpClient of RetrofitBaseModule with its real interceptors, sends one request
 * to a local MockWebServer and checks the headers the server received.
 */
package pl.pritalia.retrofit.base

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor
import pl.pritalia.retrofit.base.interceptors.NetworkLogStore

/** The main client RetrofitBaseModule builds sends the session's token and the app version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitBaseModuleTest {

    /**
     * Each test instance starts its own server when it is constructed, and tearDown shuts that
     * server down.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun mainClientSendsTokenAndAppVersion() {
        val sessionManager = SessionManager(ApplicationProvider.getApplicationContext())
        // The test expects AuthInterceptor to send the token saved here on the request.
        sessionManager.saveAuthToken("token-1")
        val client = RetrofitBaseModule().provideOkHttpClient(LogStoreInterceptor(NetworkLogStore()), AuthInterceptor(sessionManager), AppVersionInterceptor())
        // The queued response lets execute return; close releases it, and takeRequest then gives
        // the request as the server recorded it.
        server.enqueue(MockResponse().setBody("{}"))
        client.newCall(Request.Builder().url(server.url("/v2/user-api/basket")).build()).execute().close()
        val request = server.takeRequest()

        assertEquals("token-1", request.getHeader("X-AUTH-TOKEN"))
        assertEquals("1.5.2", request.getHeader("APP-VERSION"))
    }
}
