package pl.pritalia.stubserver

/*
 * Part of the stand-in server (see StubServer): reads stubs/resources/stubserver/seed.json, the
 * catalogue data the server starts with (categories, provinces and cities, attribute templates,
 * FAQ, static pages, settings, forbidden words, shipping methods, charges, minimum version).
 */

import org.json.JSONObject
import org.json.JSONTokener

class Seed(val json: JSONObject) {

    fun array(name: String) = json.optJSONArray(name)?.objects() ?: emptyList()

    companion object {
        fun load(): Seed {
            val stream = Seed::class.java.classLoader!!.getResourceAsStream("stubserver/seed.json")
                ?: error("stubserver/seed.json is not on the class path")
            return Seed(JSONTokener(stream.bufferedReader().use { it.readText() }).nextValue() as JSONObject)
        }
    }
}
