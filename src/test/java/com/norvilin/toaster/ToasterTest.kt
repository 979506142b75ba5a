/*
 * Builds a toast through Toaster.Config and uses Robolectric's ShadowToast to check three things:
 * show() posts that very toast, the toast's own view holds the text, and the given length becomes
 * the toast's duration.
 */
package com.norvilin.toaster

import android.app.Application
import android.widget.TextView
import android.widget.Toast
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToasterTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun showsItsToastWithTheText() {
        val toast = Toaster.Config(context).text("Saved").length(Toast.LENGTH_SHORT).build()
        toast.show()

        assertSame(toast, ShadowToast.getLatestToast())
        // The text sits in the toaster's own layout, found through this package's R.id.text.
        assertEquals("Saved", toast.view!!.findViewById<TextView>(R.id.text).text.toString())
        assertEquals(Toast.LENGTH_SHORT, toast.duration)
    }
}
