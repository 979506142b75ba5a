/*
 * Holds an optional lower price bound stamped with its creation time, and recomputes id and
 * valuePLN from those two fields on every read.
 */
package pl.pritalia.data.model

import java.io.Serializable

import pl.pritalia.util.PLNConverter

/**
 * Represents price range item
 */
class PriceRangeFromItem(from : Int?) : Serializable {
    var value : Int? = from
    var dateMillis : Long = -1

    val valuePLN : Float?
        get() {
            return PLNConverter.groszToPLN(value)
        }

    init {
        dateMillis = System.currentTimeMillis()
    }

    override fun toString(): String {
        return "id = ${id}\n" +
                "from = $value\n" +
                "dateMillis = $dateMillis\n"
    }

    /**
     * Hash of the timestamp's decimal text, so two items created in the same millisecond share an
     * id.
     */
    val id : Int
        get() {
            return dateMillis.toString().hashCode()
        }
}
