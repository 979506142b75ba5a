/*
 * Pairs an optional ordering field with an optional direction and stamps each instance at
 * construction, so each one gets its own hash-based id.
 */
package pl.pritalia.data.model

import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import java.io.Serializable

class SortOrderItem(
    by: OrderBy?,
    direction: OrderDirection?
) : Serializable {

    var by: OrderBy? = null
    var direction: OrderDirection? = null
    var dateMillis: Long = -1

    init {
        this.by = by
        this.direction = direction
        // Stamped from System.nanoTime, so two items with the same by and direction still hash to
        // different ids in practice.
        this.dateMillis = System.nanoTime()
    }

    // Computed from the current property values on first access
    val id: Int by lazy {
        "${this.by?.name}${this.direction?.name}$dateMillis".hashCode()
    }

    override fun toString(): String {
        return "id = $id" +
                "\nby = ${by?.name}" +
                "\ndirection = ${direction?.name}" +
                "\ndateMillis = $dateMillis" +
                "\nd"
    }
}
