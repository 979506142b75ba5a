/*
 * Base URLs for the two Retrofit hosts, each overridable by a JVM system property.
 */
package pl.pritalia.retrofit.base

@Suppress("ConstPropertyName")
object BaseUrlStore {
    val baseUrl = System.getProperty("pritalia.api.url") ?: "https://marketplace.example"
    val inpostBaseUrl = System.getProperty("pritalia.inpost.url") ?: "https://api-pl-points.easypack24.net/"

}
