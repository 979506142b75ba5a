package pl.pritalia.retrofit.base

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.datasource.util.SessionManager
import pl.pritalia.retrofit.base.interceptors.AppVersionInterceptor
import pl.pritalia.retrofit.base.interceptors.AuthInterceptor
import pl.pritalia.retrofit.base.interceptors.LogStoreInterceptor
import pl.pritalia.retrofit.base.interceptors.NetworkLogStore

/** The clients RetrofitBaseModule builds: the headers their interceptors add and the log they keep. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitBaseModuleTest {

    private val server = MockWebServer().apply { start() }
    private val sessionManager = SessionManager(ApplicationProvider.getApplicationContext())
    private val logStore = NetworkLogStore()
    private val module = RetrofitBaseModule()

    @After
    fun tearDown() = server.shutdown()

    private fun call(client: OkHttpClient) = server.enqueue(MockResponse().setBody("{}")).let {
        client.newCall(Request.Builder().url(server.url("/v2/user-api/basket")).build()).execute().close()
        server.takeRequest()
    }

    @Test
    fun mainClientSendsTokenAndAppVersionAndLogsTheCall() {
        sessionManager.saveAuthToken("token-1")
        val request = call(module.provideOkHttpClient(LogStoreInterceptor(logStore), AuthInterceptor(sessionManager), AppVersionInterceptor()))

        assertEquals("token-1", request.getHeader("X-AUTH-TOKEN"))
        assertEquals("1.5.2", request.getHeader("APP-VERSION"))
        assertEquals(1, logStore.logs.size)
        assertEquals(200, logStore.logs[0].response.httpCode)
        assertEquals(server.url("/v2/user-api/basket").toString(), logStore.logs[0].request.url)
    }

    @Test
    fun signedOutCallsGoWithoutToken() {
        sessionManager.saveAuthToken(null)
        val request = call(module.providePublicHttpClient(LogStoreInterceptor(logStore), AppVersionInterceptor(), AuthInterceptor(sessionManager)))

        assertNull(request.getHeader("X-AUTH-TOKEN"))
        assertEquals("1.5.2", request.getHeader("APP-VERSION"))
    }

    @Test
    fun inpostClientSendsNeitherTokenNorAppVersion() {
        sessionManager.saveAuthToken("token-1")
        val request = call(module.provideInpostHttpClient(LogStoreInterceptor(logStore)))

        assertNull(request.getHeader("X-AUTH-TOKEN"))
        assertNull(request.getHeader("APP-VERSION"))
    }
}
