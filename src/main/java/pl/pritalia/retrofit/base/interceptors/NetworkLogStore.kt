/*
 * Singleton holder of the in-memory list that LogStoreInterceptor appends network logs to.
 */
package pl.pritalia.retrofit.base.interceptors

import javax.inject.Inject
import javax.inject.Singleton
import pl.pritalia.retrofit.base.model.RetrofitLog

@Singleton
class NetworkLogStore @Inject constructor() {
    val logs = mutableListOf<RetrofitLog>()
}
