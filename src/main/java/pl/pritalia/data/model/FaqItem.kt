/*
 * Holds one FAQ entry built from values or from JSON, with an opened flag that starts false and is
 * flipped by toggleOpened.
 */
package pl.pritalia.data.model

import com.norvilin.library.jason.Jason
import java.io.Serializable
import org.json.JSONObject
import pl.pritalia.util.SecretKeyProvider.API

/**
 * Model of a Frequently Asked Question item
 */
class FaqItem : Serializable {
    /**
     * Set only by the JSON constructor; the value-based constructor leaves it null.
     */
    var orderNumber : Int? = null

    /**
     * FAQ id
     */
    var id : Long? = null
    var question : String? = null
    var answer : String? = null
    /**
     * Flag marking an opened FAQ item
     */
    var opened = false

    constructor(id : Long?, question : String?, answer : String?, opened : Boolean) {
        this.id = id
        this.question = question
        this.answer = answer
        this.opened = opened
    }

    /**
     * With null data only orderNumber is set; id, question and answer stay null.
     */
    constructor(orderNumber : Int?, data : JSONObject?) {
        this.orderNumber = orderNumber

        if (data != null) {
            // A null result from Jason.getInt leaves id null rather than -1.
            this.id = Jason.getInt(data, API.Fields.id(), -1)?.toLong()
            this.question = Jason.getString(data, API.Fields.question(), null)
            this.answer = Jason.getString(data, API.Fields.answer(), null)
            this.opened = false
        }
    }

    fun toggleOpened() {
        this.opened = !opened
    }

    /**
     * Lists id, question, answer and opened on separate lines; orderNumber is not included.
     */
    override fun toString(): String {
        val newLine = "\n"
        val sb = StringBuilder()

        sb.append("id = " + id)
        sb.append(newLine)
        sb.append("question = " + question)
        sb.append(newLine)
        sb.append("answer = " + answer)
        sb.append(newLine)
        sb.append("opened = " + opened)

        return sb.toString()
    }
}
