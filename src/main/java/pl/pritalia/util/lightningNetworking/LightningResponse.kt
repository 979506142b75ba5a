/*
 * Wraps an OkHttp reply as a plain holder of status code, optional URL, body text passed through
 * Base.Text.unicodeToUTF8, and headers. The body is read once during construction; an IOException
 * there is printed and leaves response null, while code and headers are still set.
 */
package pl.pritalia.util.lightningNetworking

import java.io.IOException

import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody

import pl.pritalia.util.Base.Base

class LightningResponse{
    var code: Int = -1
    var url: String? = null
    var response: String? = null
    var headers: Headers? = null

    constructor(url: String?, response: Response?){
        this.url = url
        // A null Response returns early, so code stays -1 and response and headers stay null.
        if(response == null) return
        code = response.code
        try {
            this.response = Base.Text.unicodeToUTF8(response.body!!.string())
        } catch (e: IOException) { e.printStackTrace() }

        headers = response.headers
    }

    constructor(response: Response?){
        if(response == null) return
        code = response.code
        try {
            this.response = Base.Text.unicodeToUTF8(response.body!!.string())
        } catch (e: IOException) { e.printStackTrace() }

        headers = response.headers
    }

    constructor(code: Int, url: String?, headers: Headers?, body: ResponseBody){
        this.code = code
        this.url = url
        try { this.response = Base.Text.unicodeToUTF8(body.string()) }
        catch (e: IOException) { e.printStackTrace() }
        this.headers = headers
    }

    val headersString: String?
        get() = headers?.toString()

    /**
     * Groups repeated headers under one name.
     */
    val headersMap: Map<String, List<String>>?
        get() = headers?.toMultimap()
}
