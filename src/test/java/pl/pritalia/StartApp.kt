package pl.pritalia

import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.Screens
import pl.pritalia.testing.StubServerRule

/**
 * The start command (README): the program as a user opens it. The stand-in server comes up on a
 * loopback port, Robolectric creates App from the manifest, the launcher activity runs and is
 * followed to the screen it opens, and that screen's visible texts are printed.
 * Not a test of its own (surefire's default names leave it out): run it with
 *     mvn -o -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner::class)
class StartApp {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stubServer = StubServerRule()
    }

    @Test
    fun start() {
        val launcher = Screens.launch().get()
        println("[start] stand-in server: ${stubServer.url}")
        println("[start] launcher: ${launcher.javaClass.name}")
        val next = Screens.awaitStartedActivity()
        if (next == null) {
            println("[start] the launcher opened no other screen; it shows:")
            Screens.texts(launcher).forEach { println("  $it") }
            return
        }
        val screen = Screens.start(next).get()
        Screens.settle()
        println("[start] screen: ${screen.javaClass.name}")
        Screens.texts(screen).forEach { println("  $it") }
    }
}
