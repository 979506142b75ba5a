package pl.pritalia.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.pritalia.R
import java.lang.reflect.Modifier

/**
 * Every app layout inflates through its generated binding class under the app theme, and each
 * binding finds every view it declares (data-binding layouts through the mapper and their root tag).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    // an activity's inflater (fragment containers such as the map need one) under the app theme
    private val inflater by lazy {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup().get().layoutInflater
    }

    private fun bindingClassOf(layout: String): Class<*>? {
        val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
        return listOf("pl.pritalia.databinding.", "com.norvilin.toaster.databinding.").firstNotNullOfOrNull {
            runCatching { Class.forName(it + name) }.getOrNull()
        }
    }

    @Test
    fun everyLayoutInflatesThroughItsBindingWithAllItsViews() {
        val layouts = R.layout::class.java.fields.map { it.name }.filter { bindingClassOf(it) != null }
        // 121 binding layouts of the app plus the toaster's toast_view
        assertTrue("binding layouts found: ${layouts.size}", layouts.size >= 122)
        val failures = layouts.mapNotNull { layout ->
            runCatching {
                val type = bindingClassOf(layout)!!
                // a <merge> layout (badge) inflates only into a parent
                val binding = runCatching { type.getMethod("inflate", LayoutInflater::class.java) }.getOrNull()?.invoke(null, inflater)
                    ?: type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(inflater.context))
                val root = when (binding) {
                    is ViewDataBinding -> binding.root.also { binding.executePendingBindings() }
                    is ViewBinding -> binding.root
                    else -> error("not a binding: $type")
                }
                assertNotNull(root)
                type.fields.filter { !Modifier.isStatic(it.modifiers) }.forEach {
                    assertNotNull("$layout: ${it.name}", it.get(binding))
                }
            }.exceptionOrNull()?.let { "$layout: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
