package pl.pritalia.testing

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * RobolectricTestRunner for tests that start App. Before Robolectric creates App it installs
 * FakeAndroidKeyStore (App.onCreate reads the secure preferences) and, as Android does, has the
 * manifest's content providers created before Application.onCreate (Robolectric leaves them out
 * unless asked): FacebookInitProvider initializes the Facebook SDK that App.onCreate configures,
 * PicassoProvider gives Picasso its context, androidx.startup's provider starts ProcessLifecycleOwner.
 * Crashlytics hands an uncaught exception of a background thread on to the default handler and
 * ends the process when there is none; the handler set here prints it, as a plain JVM does.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught exception in thread ${thread.name}")
            error.printStackTrace()
        }
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val keyStore = sandbox.bootstrappedClass<Any>(FakeAndroidKeyStore::class.java)
        keyStore.getMethod("install").invoke(keyStore.getField("INSTANCE").get(null))
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
