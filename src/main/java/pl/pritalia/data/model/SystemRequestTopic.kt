/*
 * Holds one request topic, an id and a title, set either directly or from a JSON object, with null
 * data leaving both null.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import org.json.JSONObject
import pl.pritalia.util.SecretKeyProvider
import java.io.Serializable

class SystemRequestTopic : Serializable {

    var id: Long? = null
    var title: String? = null

    constructor(id: Long?, title: String?) {
        this.id = id
        this.title = title
    }

    constructor(data: JSONObject?) : this(null, null) {
        if (data != null) {
            // Takes whatever Jason returns, widened to Long, so id may be the -1 fallback or null.
            id = Jason.getInt(data, SecretKeyProvider.API.Fields.id(), -1)?.toLong()
            title = Jason.getString(data, SecretKeyProvider.API.Fields.title(), null)
        }
    }

    override fun toString(): String {
        return "id = $id" +
                "\ntitle = $title"
    }
}
