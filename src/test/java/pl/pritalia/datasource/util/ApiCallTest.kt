/*
 * Runs CommonDataSource over a MockWebServer to check how apiCall maps responses. A wrapped
 * success is unwrapped to its result. An HTTP error keeps its status and the body's message field,
 * and a non-JSON error body leaves the message null. A refused connection becomes code 0 with
 * non-empty error text. Each test enqueues at most one response before the call. The server is
 * started when the test instance is built and shut down after each test.
 */
package pl.pritalia.datasource.util

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.pritalia.datasource.common.CommonDataSource
import pl.pritalia.model.common.ApiResponse
import pl.pritalia.retrofit.base.RetrofitBaseModule
import pl.pritalia.retrofit.common.CommonApi
import pl.pritalia.retrofit.common.PublicCommonApi
import pl.pritalia.serialization.SerializationModule

/** apiCall as the data sources use it: answers, HTTP errors with and without a message, no connection. */
class ApiCallTest {

    private val server = MockWebServer().apply { start() }
    private val json = SerializationModule().provideJsonSerialization()
    /**
     * Both APIs are rebuilt from the base Retrofit with the mock server's root as base URL, so
     * every request goes to it while the app's serializer stays in place.
     */
    private val dataSource = RetrofitBaseModule().provideRetrofit(OkHttpClient(), json).let { retrofit ->
        CommonDataSource(retrofit.newBuilder().baseUrl(server.url("/")).build().create(CommonApi::class.java),
            retrofit.newBuilder().baseUrl(server.url("/")).build().create(PublicCommonApi::class.java), json)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun answerIsUnwrappedAndUnknownKeysAreSkipped() = runBlocking {
        // The order key is not expected by the FAQ model, so decoding has to skip unknown keys for
        // this to succeed.
        server.enqueue(MockResponse().setBody("""{"state":1,"result":[{"id":3,"question":"Q","answer":"A","order":7}]}"""))

        val response = dataSource.getFaq()

        assertEquals("Q", (response as ApiResponse.Success).data.single().question)
        // The recorded request path confirms that getFaq called the public FAQ endpoint.
        assertEquals("/api/public/faq", server.takeRequest().path)
    }

    @Test
    fun httpErrorKeepsCodeAndMessageField() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"The old password is wrong"}"""))

        // The expected Error is compared with the result by equality, so both the code and the
        // message read from the body's message field must match.
        assertEquals(ApiResponse.Error<Unit>(400, "The old password is wrong"), dataSource.changePassword("a", "b"))
    }

    @Test
    fun httpErrorWithoutJsonHasNoMessage() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500).setBody("Internal error"))

        assertEquals(ApiResponse.Error<Unit>(500, null), dataSource.changePassword("a", "b"))
    }

    @Test
    fun noConnectionIsCodeZero() = runBlocking {
        // Shutting the server down before the call makes the connection fail, and apiCall reports
        // that failure as code 0.
        server.shutdown()

        val response = dataSource.getFaq() as ApiResponse.Error

        assertEquals(0, response.code)
        assertTrue(response.error!!.isNotEmpty())
    }
}
