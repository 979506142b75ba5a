/*
 * Checks Jason's round trip between maps, lists and JSON text. It also checks the static
 * JSONObject getters, which return a given fallback or null for a missing key or a value of
 * another type.
 */
package com.norvilin.library.jason

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JasonTest {

    @Test
    fun writesAndReadsBack() {
        val text = Jason.getInstance().getString(mapOf("name" to "rower", "price" to 120))
        val map = Jason.getInstance().getMap<String>(text)
        assertEquals("rower", map["name"])
        // The price must come back as the Int 120, not as a Long or a Double, for this
        // assertEquals to pass.
        assertEquals(120, map["price"])
        assertEquals(listOf(1, 2), Jason.getInstance().getList(Int::class.javaObjectType, "[1,2]"))
    }

    @Test
    fun jsonObjectGettersFallBackOnMissingOrWrongKeys() {
        val json = JSONObject("""{"count": 3, "title": "a", "flag": true}""")
        assertEquals(3, Jason.getInt(json, "count"))
        assertEquals("fallback", Jason.getString(json, "missing", "fallback"))
        assertEquals(true, Jason.getBoolean(json, "flag"))
        // "title" holds a string, so asking for an object under it gives null.
        assertNull(Jason.getJSONObject(json, "title"))
    }
}
