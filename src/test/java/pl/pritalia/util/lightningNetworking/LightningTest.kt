/*
 * Exercises Lightning against an OkHttp MockWebServer that each test instance starts, and that is
 * shut down after each test. Each call takes a tag, the base URL and path as an array, headers and
 * parameters as NameValuePair lists, a flag and a retry count, and returns a result with code and
 * response. The tests check where each verb puts the parameters, how many attempts a retry count
 * allows and what a failed connection returns.
 */
package pl.pritalia.util.lightningNetworking

import android.app.Application
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LightningTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server and its own request
     * count.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * trimEnd drops the slash, so base plus "/offer" has no double slash.
     */
    private val base = server.url("/").toString().trimEnd('/')

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun eachMethodSendsItsOwnVerbWithParameters() {
        // One queued response per call; the server answers them in order.
        repeat(4) { server.enqueue(MockResponse().setBody("ok")) }
        val params = listOf(NameValuePair("page", 2))
        val headers = listOf(NameValuePair("X-Token", "abc"))

        assertEquals("ok", Lightning.get("t", arrayOf(base, "/offer"), headers, params, false, 1).response)
        Lightning.put("t", arrayOf(base, "/offer"), headers, params, false, 1)
        Lightning.delete("t", arrayOf(base, "/offer"), headers, params, false, 1)
        Lightning.post("t", arrayOf(base, "/offer"), headers, params, null, false, 1)

        // takeRequest yields requests in arrival order, matching the calls above. GET, PUT and
        // DELETE put the parameter in the query string, and the header arrives as given.
        server.takeRequest().let { assertEquals("GET", it.method); assertEquals("/offer?page=2", it.path); assertEquals("abc", it.getHeader("X-Token")) }
        server.takeRequest().let { assertEquals("PUT", it.method); assertEquals("/offer?page=2", it.path) }
        server.takeRequest().let { assertEquals("DELETE", it.method); assertEquals("/offer?page=2", it.path) }
        // POST sends it as a form body instead: page=2.
        server.takeRequest().let { assertEquals("POST", it.method); assertEquals("page=2", it.body.readUtf8()) }
    }

    @Test
    fun retriesUntilSuccessOrTheRetryCount() {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("done"))
        // Retry count 5: 500, then 503, then 200 on the third request, so it stops after three.
        val got = Lightning.get("t", arrayOf(base, "/ping"), null, null, false, 5)
        assertEquals(200, got.code)
        assertEquals(3, server.requestCount)

        repeat(3) { server.enqueue(MockResponse().setResponseCode(500)) }
        // Retry count 2 with three 500s queued: two more requests bring the total to 5, and the
        // last 500 is returned.
        val posted = Lightning.post("t", arrayOf(base, "/ping"), null, null, null, false, 2)
        assertEquals(500, posted.code)
        assertEquals(5, server.requestCount)
    }

    @Test
    fun unreachableServerGivesNoResponseInsteadOfThrowing() {
        // The URL is read while the server runs, then the server is shut down, so nothing answers
        // there.
        val url = server.url("/").toString().trimEnd('/')
        server.shutdown()
        val got = Lightning.get("t", arrayOf(url, "/ping"), null, null, false, 2)
        // -1 and a null response mark a request that got no answer.
        assertEquals(-1, got.code)
        assertNull(got.response)
    }
}
