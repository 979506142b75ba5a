package pl.pritalia.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs screens as a user meets them: the launcher activity of the manifest, the activity a screen
 * starts, and what a screen shows (the texts of its visible views and of its Compose semantics).
 */
object Screens {

    /** Starts the manifest's launcher activity (MAIN/LAUNCHER) through its full lifecycle to resumed. */
    fun launch(): ActivityController<Activity> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        return start(intent)
    }

    /** Starts the activity an explicit intent names, as Android would for startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<Activity> {
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /**
     * Lets the main thread and the app's background work run until an activity is started (its
     * intent is returned) or [timeoutMillis] passes (null).
     */
    fun awaitStartedActivity(timeoutMillis: Long = 20_000): Intent? {
        val application = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            application.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** Lets the main thread and background work run for [millis]. */
    fun settle(millis: Long = 2_000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lets the main thread and background work run until [condition] holds or [timeoutMillis]
     * passes; the caller then asserts what it waited for.
     */
    fun awaitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition() && System.currentTimeMillis() < end) settle(100)
    }

    /** The texts a user sees on [activity]: visible text views (hints of empty fields) and Compose texts. */
    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        return texts
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        when {
            view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode, texts)
            view is EditText && view.text.isNullOrEmpty() -> view.hint?.toString()?.takeIf { it.isNotBlank() }?.let(texts::add)
            view is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(texts::add)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun semantics(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }?.let(texts::add)
        node.children.forEach { semantics(it, texts) }
    }
}
