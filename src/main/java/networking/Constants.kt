/*
 * Holds fixed base URLs for network calls.
 */
package networking

object Constants {
    const val baseUrl = "https://shop.example"
    /**
     * Read once when the object initializes; the system property overrides the default when set.
     */
    val inpostBaseUrl = System.getProperty("pritalia.inpost.url") ?: "https://api-pl-points.easypack24.net/"
}
