package networking

object Constants {
    const val baseUrl = "https://shop.example"
    /**
     * Unlike baseUrl, this one ends with a slash.
     */
    const val inpostBaseUrl = "https://api-pl-points.easypack24.net/"
}
