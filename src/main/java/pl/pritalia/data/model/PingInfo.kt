/*
 * Pairs a pong flag with the elapsed milliseconds.
 */
package pl.pritalia.data.model

data class PingInfo(val pong: Boolean,
                    val elapsedMillis: Long) {

    override fun toString(): String {
        return "pong = $pong\n" +
               "elapsedMillis = $elapsedMillis"
    }
}
