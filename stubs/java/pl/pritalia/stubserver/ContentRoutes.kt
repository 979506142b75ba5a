/*
 * Registers content and place handlers that answer from the seed data in store. The two contact
 * handlers are the only ones here that write: contact appends to store.contactMessages under a
 * lock on store. City lists come from cities, which nests each city's province through province.
 */
package pl.pritalia.stubserver

/*
 * Part of the stand-in server (see StubServer): content and places. FAQ, static pages, contact
 * topics and messages, provinces, cities and place search, forbidden words, the minimum app
 * version, and the InPost parcel-locker points (GET /v1/points, the InPost host's path).
 */

import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.cos
import kotlin.math.sqrt

class ContentRoutes(private val store: Store) {

    fun register(server: StubServer) = with(server) {
        on("GET", "/api/public/faq") { Reply.wrapped(store.seed.json.getJSONArray("faq")) }
        on("GET", "/api/public/static-page/{type}") { call ->
            val page = store.seed.array("staticPages").firstOrNull { it.getString("type") == call.path("type") }
                ?: Reply.fail(404, "No such page", call)
            Reply.wrapped(JSONObject().put("id", page.getInt("id")).put("name", page.getString("type"))
                .put("title", page.getString("title")).put("content", page.getString("content")))
        }
        on("GET", "/public-api/system-request/topic") { Reply.wrapped(store.seed.json.getJSONArray("contactTopics")) }
        on("POST", "/api/system-request/topic/") { Reply.wrapped(store.seed.json.getJSONArray("contactTopics")) }
        on("POST", "/public-api/system-request") { call -> contact(call) }
        on("POST", "/api/system-request") { call -> contact(call) }

        on("GET", "/api/province") { Reply.wrapped(JSONArray(store.seed.array("provinces").map { province(it) })) }
        on("GET", "/public-api/province") { Reply.wrapped(JSONArray(store.seed.array("provinces").map { province(it) })) }
        on("GET", "/api/city") { Reply.wrapped(cities { true }) }
        on("GET", "/api/city/{provinceId}") { call -> Reply.wrapped(cities { it.getInt("provinceId") == call.pathInt("provinceId") }) }
        on("GET", "/public-api/city/{provinceId}") { call -> Reply.wrapped(cities { it.getInt("provinceId") == call.pathInt("provinceId") }) }
        on("GET", "/api/location/search/{searchTerm}") { call ->
            val term = call.path("searchTerm").lowercase()
            Reply.wrapped(cities { it.getString("name").lowercase().startsWith(term) })
        }
        on("GET", "/v2/user-api/forbidden-words") { call -> call.user(); Reply.json(store.seed.json.getJSONArray("forbiddenWords")) }
        on("GET", "/v2/public-api/minimal-compatibility-version") { Reply.json(store.seed.json.getInt("minimumVersion")) }

        on("GET", "/v1/points") { call ->
            val points = store.seed.array("deliveryPoints")
            // When relative_point parses as a "lat,lng" pair, points within max_distance metres
            // (10000 by default) are returned nearest first. Otherwise the points are filtered by
            // city and province. Either way at most 25 items are answered.
            val found = call.value("relative_point")?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }?.let { (lat, lng) ->
                val max = call.int("max_distance") ?: 10000
                points.map { it to distance(lat, lng, it.getDouble("latitude"), it.getDouble("longitude")) }
                    .filter { it.second <= max }.sortedBy { it.second }.map { it.first }
            } ?: points.filter { p ->
                call.value("city").let { it.isNullOrEmpty() || p.getString("city").equals(it, true) } &&
                    call.value("province").let { it.isNullOrEmpty() || p.getString("province").equals(it, true) }
            }
            Reply.json(JSONObject().put("page", 1).put("per_page", 25).put("items", JSONArray(found.take(25).map { p ->
                JSONObject().put("name", p.getString("name"))
                    .put("location", JSONObject().put("latitude", p.getDouble("latitude")).put("longitude", p.getDouble("longitude")))
                    .put("location_description", p.getString("location_description")).put("opening_hours", p.getString("opening_hours"))
                    .put("address_details", JSONObject().put("city", p.getString("city")).put("post_code", p.getString("post_code"))
                        .put("street", p.getString("street")).put("building_number", p.opt("building_number") ?: JSONObject.NULL))
            })))
        }
    }

    private fun contact(call: Call): Reply {
        val topic = call.int("topic") ?: call.int("topicId")
        val content = (call.value("content") ?: call.value("message"))?.trim()
        if (store.seed.array("contactTopics").none { it.getInt("id") == topic }) Reply.fail(400, "No such topic", call)
        if (content.isNullOrEmpty()) Reply.fail(400, "The message is empty", call)
        synchronized(store) {
            store.contactMessages.add(JSONObject().put("topic", topic).put("content", content).put("userId", call.userOrNull()?.id ?: JSONObject.NULL))
        }
        return Reply.wrapped(JSONObject())
    }

    fun province(p: JSONObject): JSONObject =
        JSONObject().put("id", p.getInt("id")).put("name", p.getString("name")).put("createdAt", Store.now()).put("updatedAt", Store.now())

    fun cities(filter: (JSONObject) -> Boolean) = JSONArray(store.seed.array("cities").filter(filter).map { c ->
        JSONObject().put("id", c.getInt("id")).put("name", c.getString("name"))
            .put("province", store.province(c.getInt("provinceId"))?.let { province(it) } ?: JSONObject.NULL)
            .put("createdAt", Store.now()).put("updatedAt", Store.now())
    })

    /** Metres between two points (flat approximation, good enough within a city). */
    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dy = (lat2 - lat1) * 111_320.0
        val dx = (lng2 - lng1) * 111_320.0 * cos(Math.toRadians((lat1 + lat2) / 2))
        return sqrt(dx * dx + dy * dy)
    }
}
