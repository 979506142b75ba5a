package pl.pritalia.stubserver

/*
 * Part of the stand-in server (see StubServer): the log server that Flog uploads its logs and
 * crash logs to (com.norvilin.library.flog.util.APIRequestHandler). Its path, key and field names
 * are hidden strings, taken from Flog's ApiEndpointInfo at run time, as Flog takes them.
 */

import com.norvilin.library.flog.util.ApiEndpointInfo
import com.norvilin.library.flog.util.ApiEndpointInfo.FieldName
import org.json.JSONArray
import org.json.JSONObject
import java.net.URI

class FlogRoutes(private val store: Store) {

    fun register(server: StubServer) = with(server) {
        val path = ApiEndpointInfo.Urls.getLogUrl()?.let { URI.create(it).rawPath } ?: return@with
        on("POST", path) { call ->
            if (call.headers[FieldName.getAuthenticationKey().lowercase()] != ApiEndpointInfo.Keys.getAPIKey()) {
                return@on Reply(401, JSONObject().put(FieldName.getError(), true).put(FieldName.getResult(), "Unauthorized").toString())
            }
            val logs = call.value(FieldName.getLogs())?.let { JSONArray(it) } ?: JSONArray()
            synchronized(store) {
                for (item in logs.objects()) {
                    store.logs.add(item.keys().asSequence().associateWith { item.get(it).toString() } +
                        (FieldName.getType() to call.value(FieldName.getType()).orEmpty()))
                }
            }
            Reply.json(JSONObject().put(FieldName.getError(), false).put(FieldName.getResult(), logs.length()))
        }
    }
}
