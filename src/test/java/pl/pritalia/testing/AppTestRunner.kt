package pl.pritalia.testing

import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.norvilin.eagle.util.SecurePreferences.SecurePreferences
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import pl.pritalia.App
import pl.pritalia.util.api.ApiRequestHandler

/**
 * RobolectricTestRunner for tests that start App. Before Robolectric creates App it installs
 * FakeAndroidKeyStore (App.onCreate reads the secure preferences) and, as Android does, has the
 * manifest's content providers created before Application.onCreate (Robolectric leaves them out
 * unless asked): FacebookInitProvider initializes the Facebook SDK that App.onCreate configures,
 * PicassoProvider gives Picasso its context, androidx.startup's provider starts ProcessLifecycleOwner.
 * Crashlytics hands an uncaught exception of a background thread on to the default handler and
 * ends the process when there is none; the handler set before each test prints it, as a plain JVM
 * does (and the handlers of an earlier test's App, Flog's and Crashlytics', are dropped with it).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught exception in thread ${thread.name}")
            error.printStackTrace()
        }
        val keyStore = sandbox.bootstrappedClass<Any>(FakeAndroidKeyStore::class.java)
        keyStore.getMethod("install").invoke(keyStore.getField("INSTANCE").get(null))
        val singletons = sandbox.bootstrappedClass<Any>(AppSingletons::class.java)
        singletons.getMethod("forget").invoke(singletons.getField("INSTANCE").get(null))
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        singletons.getMethod("repostComposeDispatch").invoke(singletons.getField("INSTANCE").get(null))
    }
}

/**
 * Robolectric keeps one class loader for the tests it runs, so the app's singletons outlive the App
 * of the test that first used them, while each test gets a new App with empty preferences. The
 * shared SecurePreferences and ApiRequestHandler's lazy session, preferences and file helpers are
 * forgotten before each test, so that they are made again from the test's own App, as in a new process.
 */
object AppSingletons {
    fun forget() {
        SecurePreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val uninitialized = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
        for (field in ApiRequestHandler::class.java.declaredFields) {
            if (!field.name.endsWith("\$delegate")) continue
            val name = field.name.removeSuffix("\$delegate").replaceFirstChar { it.uppercase() }
            val provider = runCatching { Class.forName("pl.pritalia.util.api.${name}Provider") }.getOrNull() ?: continue
            renew(field.apply { isAccessible = true }.get(null), provider.getField("INSTANCE").get(null), uninitialized)
        }
        // App.securePrefs (read by the view models) holds the shared SecurePreferences too.
        renew(App::class.java.getDeclaredField("securePrefs\$delegate").apply { isAccessible = true }.get(null),
            Class.forName("pl.pritalia.util.api.SecurePrefsProvider").getField("INSTANCE").get(null), uninitialized)
    }

    /** Makes a spent `by lazy` compute its value again, from [initializer]. */
    private fun renew(lazy: Any, initializer: Any, uninitialized: Any) {
        lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, initializer)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, uninitialized)
    }

    /**
     * Compose's main-thread dispatcher (AndroidUiDispatcher.Main) is made once as well, but after each
     * test Robolectric empties the main looper and the Choreographer's callback queues: a frame or
     * message the dispatcher had posted then is dropped while it still counts it as posted, so it never
     * posts again and no Compose screen of a later test recomposes or runs an animation. It is posted anew.
     */
    fun repostComposeDispatch() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        val callback = field("dispatchCallback")
        synchronized(field("lock")) {
            if (field("scheduledFrameDispatch") as Boolean) {
                dispatcher.choreographer.removeFrameCallback(callback as Choreographer.FrameCallback)
                dispatcher.choreographer.postFrameCallback(callback)
            }
            if (field("scheduledTrampolineDispatch") as Boolean) {
                val handler = field("handler") as Handler
                handler.removeCallbacks(callback as Runnable)
                handler.post(callback)
            }
        }
    }
}
