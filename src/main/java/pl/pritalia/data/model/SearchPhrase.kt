/*
 * Pairs a search text with a time and derives an id from both.
 */
package pl.pritalia.data.model

class SearchPhrase(var text: String, var dateMillis: Long) {
    val id: Int
        get() {
            // The hash is recomputed on every read, so changing text or dateMillis changes the id;
            // "abc" with 5 hashes the string "abc5".
            val hashString = text + dateMillis.toString()
            return hashString.hashCode()
        }
}
