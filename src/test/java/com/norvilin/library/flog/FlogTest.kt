/*
 * Runs Flog against an in-memory SQLite database. It checks that event logs and crash logs are
 * stored encrypted, and that stored logs are posted to a server. Each check decrypts through
 * SecretProvider, using the key and IV that Flog put in SecurePreferences. setUp must install the
 * key store and the exception handler before Flog is built, because Flog takes over the default
 * handler then. tearDown restores the earlier handler and clears the log URL property.
 */
package com.norvilin.library.flog

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.flog.util.SecretProvider
import com.norvilin.library.flog.util.data.LogDBAdapter
import com.norvilin.library.flog.util.data.SecureSharedPreferences.SecurePreferences
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.testing.FakeAndroidKeyStore
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlogTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: LogDBAdapter
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        // Passing null gives a database held only in memory, so nothing is left on disk between
        // runs.
        val database = SQLiteDatabase.create(null)
        LogDBAdapter.createTables(database)
        // Flog hands a crash on to the handler it replaced; this one stops there, before Flog ends the process.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> throw IllegalStateException("handed on") }
        Flog(context, database, "package-key")
        // LogDBAdapter keeps the first database it is given, so empty it for each test.
        db = LogDBAdapter.getInstance()
        db.removeAllLogs()
        db.removeAllCrashLogs()
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        System.clearProperty("pritalia.log.url")
    }

    /**
     * Reads through a new SecurePreferences on the same context, which sees the values Flog
     * stored.
     */
    private fun prefs(key: String) = SecurePreferences(context).getString(key, null)

    @Test
    fun logsToItsDatabaseAndReadsBack() {
        Flog.adv(false, EventType.ACTION, FlogTest::class.java, "basket opened")

        val logs = db.allLogs
        assertEquals(1, logs.size)
        val key = prefs("alias_logs_hashed_encryption_file_contents_password_key")
        val iv = prefs("alias_logs_hashed_encryption_file_contents_iv_parameter")
        assertEquals("basket opened", SecretProvider.showLog(key, iv, logs[0].content))
        assertEquals("action", SecretProvider.showOther(logs[0].eventType))
    }

    @Test
    fun keepsCrashLogs() {
        // Flog's handler is called directly on the test thread, which under Robolectric is the
        // main looper's thread.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom"))

        val crashes = db.allCrashLogs
        assertEquals(1, crashes.size)
        val key = prefs("alias_logs_hashed_encryption_file_contents_password_key")
        val iv = prefs("alias_logs_hashed_encryption_file_contents_iv_parameter")
        assertEquals("RuntimeException: boom", SecretProvider.showLog(key, iv, crashes[0].message))
        // The crash came on the main thread.
        assertTrue(crashes[0].uiThread)
    }

    @Test
    fun uploadsStoredLogsToTheLogServer() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("{}"))
            server.start()
            // This property points the upload at the MockWebServer, without the trailing slash
            // that url("/") adds.
            System.setProperty("pritalia.log.url", server.url("/").toString().trimEnd('/'))
            Flog.adv(false, EventType.ACTION, FlogTest::class.java, "offer liked")

            // The upload may be sent off the test thread, so takeRequest below waits up to five
            // seconds. A timeout gives null, which fails the test at the !!.
            Flog.uploadLogs(true)

            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            assertEquals("POST", request.method)
            assertTrue(request.body.readUtf8().isNotEmpty())
            // Accepted, so the sent logs leave the database.
            assertEquals(0, db.allLogsCount)
        }
    }
}
