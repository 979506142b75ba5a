package pl.pritalia.retrofit.base

@Suppress("ConstPropertyName")
object BaseUrlStore {
    /**
     * Host only with no path, so Retrofit accepts it without a trailing slash.
     */
    const val baseUrl = "https://marketplace.example"
    const val inpostBaseUrl = "https://api-pl-points.easypack24.net/"

}
