/*
 * Holds one in-memory list of captured request/response logs, shared app-wide through injection.
 */
package pl.pritalia.network.interceptors

import javax.inject.Inject
import javax.inject.Singleton

import pl.pritalia.network.model.RetrofitLog

@Singleton
class NetworkLogStore @Inject constructor() {
    val logs: MutableList<RetrofitLog> = mutableListOf()
}
