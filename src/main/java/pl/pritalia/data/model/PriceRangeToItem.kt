/*
 * Holds an optional upper price bound and its creation time, from which id and valuePLN are
 * derived each time they are read.
 */
package pl.pritalia.data.model

import java.io.Serializable

import pl.pritalia.util.PLNConverter

/**
 * Represents price range item
 */
class PriceRangeToItem(to : Int?) : Serializable {
    var value : Int? = to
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
                "to = $value\n" +
                "dateMillis = $dateMillis\n"
    }

    /**
     * Reassigning dateMillis changes this id, and same-millisecond items collide.
     */
    val id : Int
        get() {
            return dateMillis.toString().hashCode()
        }
}
