package pl.pritalia.stubserver

/*
 * Stand-in for the app's backend, which can't be had. A small HTTP server (plain JDK
 * com.sun.net.httpserver) on a loopback port, with in-memory state in one Store, answering the
 * endpoints the app calls: the Retrofit interfaces (network/, retrofit/), the old /api and
 * /public-api calls of util/api/ApiRequestHandler, the InPost points path, the log servers (Flog
 * uploads, error entries) and the payment page the payment browser opens (a page that does not
 * pay). Catalogue data comes from stubs/resources/stubserver/seed.json. The app is pointed at it
 * by the system properties pritalia.api.url, pritalia.inpost.url and pritalia.log.url.
 */

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.concurrent.Executors
import pl.pritalia.util.SecretKeyProvider.API.Fields as F

class StubServer private constructor() {

    val store = Store(Seed.load())
    private val routes = ArrayList<Route>()

    /** Request headers that carry the user's token. */
    val tokenHeaders = mutableListOf("x-auth-token")

    /** Other names under which a request value may come (name -> other names). */
    val aliases = HashMap<String, MutableList<String>>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)

    /** The server's address, with no trailing slash, e.g. http://127.0.0.1:40123 */
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        OldApiRoutes(store).register(this)
        AccountRoutes(store).register(this)
        OfferRoutes(store).register(this)
        OrderRoutes(store).register(this)
        MessageRoutes(store).register(this)
        ContentRoutes(store).register(this)
        FlogRoutes(store).register(this)
        store.baseUrl = url
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.start()
    }

    /** While true the server drops every connection unanswered, as a server that is down (for tests). */
    @Volatile
    var down = false

    /** Lets a request value asked for as [name] come under [other] too. */
    fun alias(name: String, other: String) {
        aliases.getOrPut(name) { ArrayList() }.add(other)
    }

    /** Points the app at this server: the properties that BaseUrlStore, SecretKeyProvider and Flog read. */
    fun setProperties() {
        System.setProperty(API_URL, url)
        System.setProperty(INPOST_URL, "$url/")
        System.setProperty(LOG_URL, url)
    }

    /**
     * Adds a route. [path] segments in braces match one segment each. A trailing slash (or a
     * space, as one Retrofit path has) is not significant.
     */
    fun on(method: String, path: String, handler: (Call) -> Reply) {
        if (path.contains("null")) return // a provider that could not decode its segment
        // Matched as a client sends it: a URL string ends its path at '#' or '?', which a hidden
        // segment may hold.
        val sent = "http://localhost/${path.trimStart('/')}".toHttpUrlOrNull()?.encodedPath ?: path
        routes.add(Route(method, split(sent), handler))
    }

    private fun handle(exchange: HttpExchange) {
        if (down) return exchange.close()
        val reply = try {
            val call = Call(exchange, this)
            val path = split(call.path)
            val route = routes.firstOrNull { it.method == call.method && it.matches(path, call.params) }
            route?.handler?.invoke(call) ?: Reply.error(404, "Not found: ${call.method} ${call.path}", call.old)
        } catch (e: Reply.Failure) {
            e.reply
        } catch (e: Exception) {
            Reply.error(500, e.toString(), false)
        }
        val bytes = reply.bytes
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        // HttpServer drops idle connections long before OkHttp stops reusing them
        exchange.responseHeaders.add("Connection", "close")
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply) {
        fun matches(path: List<String>, params: MutableMap<String, String>): Boolean {
            val found = HashMap<String, String>()
            for ((i, s) in segments.withIndex()) {
                if (i >= path.size) return false
                if (s.startsWith("{")) found[s.trim('{', '}')] = path[i]
                else if (s != path[i]) return false
            }
            if (path.size != segments.size) return false
            params.putAll(found)
            return true
        }
    }

    companion object {
        const val API_URL = "pritalia.api.url"
        const val INPOST_URL = "pritalia.inpost.url"
        const val LOG_URL = "pritalia.log.url"

        @Volatile private var shared: StubServer? = null

        /**
         * The one server of this process, started on first use, with the system properties set to
         * it. The app reads its URLs once a process, so every test and run shares this server.
         */
        @Synchronized
        fun shared(): StubServer = shared ?: StubServer().also { it.setProperties(); shared = it }

        internal fun split(path: String) =
            path.trim().trim('/').split('/').map { URLDecoder.decode(it, "UTF-8").trim() }.filter { it.isNotEmpty() }
    }
}

/** One request: method, path, query, headers, and the body read as JSON, form or multipart fields. */
class Call(exchange: HttpExchange, private val server: StubServer) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath
    val old: Boolean = path.startsWith("/api") || path.startsWith("/public-api")
    val params = HashMap<String, String>()
    val query = LinkedHashMap<String, MutableList<String>>()
    val headers: Map<String, String> = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() }
    val bodyText: String
    val json: Any?
    val form = LinkedHashMap<String, MutableList<String>>()
    val files = ArrayList<Pair<String, ByteArray>>() // file name, content

    init {
        parseForm(exchange.requestURI.rawQuery, query)
        val bytes = exchange.requestBody.readBytes()
        bodyText = String(bytes, Charsets.UTF_8)
        val type = headers["content-type"].orEmpty()
        json = if (type.contains("json") || bodyText.startsWith("{") || bodyText.startsWith("[") || bodyText.startsWith("\"")) {
            try { JSONTokener(bodyText).nextValue() } catch (e: Exception) { null }
        } else null
        if (type.startsWith("multipart")) parseMultipart(String(bytes, Charsets.ISO_8859_1), type.substringAfter("boundary=").trim('"'))
        else if (json == null) parseForm(bodyText, form)
    }

    /** The value of a path segment in braces. */
    fun path(name: String): String = params[name] ?: ""
    fun pathInt(name: String): Int = path(name).toIntOrNull() ?: throw Reply.Failure(Reply.error(404, "Not found", old))

    /** A request value: JSON body first, then form and multipart fields, then the query. */
    fun value(name: String): String? {
        for (n in listOf(name) + server.aliases[name].orEmpty()) {
            (json as? JSONObject)?.let { if (it.has(n) && !it.isNull(n)) return it.get(n).toString() }
            (form[n] ?: query[n])?.firstOrNull()?.let { return it }
        }
        return null
    }

    fun values(name: String): List<String> = form[name] ?: form["$name[]"] ?: query[name] ?: query["$name[]"] ?: emptyList()
    fun int(name: String): Int? = value(name)?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }
    fun bool(name: String): Boolean? = value(name)?.let { it == "1" || it.equals("true", true) }
    fun jsonObject(): JSONObject = json as? JSONObject ?: JSONObject()

    /** The user whose token the request carries, or null. */
    fun userOrNull(): Store.User? = server.store.userByToken(server.tokenHeaders.firstNotNullOfOrNull { headers[it] })

    /** The user whose token the request carries; answers 401 when there is none. */
    fun user(): Store.User = userOrNull() ?: throw Reply.Failure(Reply.error(401, "Unauthorized", old))

    private fun parseForm(text: String?, into: MutableMap<String, MutableList<String>>) {
        if (text.isNullOrEmpty()) return
        for (pair in text.split('&')) {
            if (pair.isEmpty()) continue
            val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            into.getOrPut(name) { ArrayList() }.add(value)
        }
    }

    private fun parseMultipart(text: String, boundary: String) {
        for (part in text.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName != null) files.add(fileName to content.toByteArray(Charsets.ISO_8859_1))
            else form.getOrPut(name) { ArrayList() }.add(String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
        }
    }
}

/** An answer: status code, body and content type. */
class Reply(val code: Int, val bytes: ByteArray, val contentType: String) {

    constructor(code: Int, body: String, contentType: String = "application/json; charset=utf-8") :
        this(code, body.toByteArray(Charsets.UTF_8), contentType)

    /** Thrown by a handler to answer at once (an error). */
    class Failure(val reply: Reply) : RuntimeException()

    companion object {
        fun json(value: Any?): Reply = Reply(200, if (value == null) "null" else JSONObject.wrap(value).toString())
        fun bytes(content: ByteArray, contentType: String) = Reply(200, content, contentType)
        fun html(page: String) = Reply(200, page, "text/html; charset=utf-8")

        /** The old paths' envelope: state 1 and the result, under SecretKeyProvider's names. */
        fun wrapped(result: Any?): Reply = json(JSONObject().put(F.state(), 1).put(F.result(), result ?: JSONObject.NULL))

        /**
         * An error: {"message": ...}, which the new generation reads; on the old paths also
         * state 0 and the code as the result, which the old generation reads.
         */
        fun error(code: Int, message: String, old: Boolean, errorCode: String? = null): Reply {
            val body = JSONObject().put("message", message)
            if (old) body.put(F.state(), 0).put(F.result(), errorCode ?: code.toString())
            return Reply(code, body.toString())
        }

        fun fail(code: Int, message: String, call: Call, errorCode: String? = null): Nothing =
            throw Failure(error(code, message, call.old, errorCode))
    }
}

internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
