package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.apache.http.NameValuePair
import org.json.JSONObject
import pl.pritalia.data.constants.CategoryType
import pl.pritalia.data.model.ItemImage
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning

object ApiRequestHandler : CoroutineScope {

    // Asks the server to delete the given images of a product offer or an announcement.
   @Synchronized
    suspend fun imagesRemove(type: CategoryType, imageList: List<ItemImage>?): ApiResult {

       val TAG = "imagesRemoveTAG"

       Flog.a(TAG, "type -> $type")
       Flog.a(TAG, "imagesRemove -> ${imageList?.size}")

       // A null or empty list counts as success without any request, so callers need not check it
       // first.
       if (imageList == null || imageList.isEmpty()) {
           Flog.a(TAG, "no need to call this method. list is null or empty.")
           return ApiResult(true, null)
       }

        try {
            val bodyParameters = ArrayList<NameValuePair>()

            // The ids go comma-joined into the query string, for example ids 4, 7 and 9 give
            // "4,7,9"; the body stays empty.
            val urlPartParams = imageList.joinToString(",") { "${it.id}" }
            // Any type other than PRODUCT uses the announcement endpoint.
            val endpoint = if (type == CategoryType.PRODUCT) SecretKeyProvider.API.Url.productOffer() else SecretKeyProvider.API.Url.announcement()

            Flog.a(TAG, "urlPartParams -> $urlPartParams")
            Flog.a(TAG, "endpoint -> $endpoint")

            // The parts are concatenated in this order, and the same array is joined with "" for
            // the log entries below.
            val urlPath = arrayOf(
                url,
                endpoint,
                File.separator,
                SecretKeyProvider.API.Endpoint.deleteImages(),
                "?${SecretKeyProvider.API.Fields.ids()}=$urlPartParams")

            val headerParameters = getPreparedHeaderList(TAG)

            val lightningResponse = Lightning.post(TAG, urlPath, headerParameters, bodyParameters, null, false)

            Flog.a(TAG, "code -> ${lightningResponse.code}")
            Flog.a(TAG, "response -> ${lightningResponse.response}")

            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlPath.joinToString(""),
                    statusCode = lightningResponse.code,
                    message = TAG,
                    responseText = lightningResponse.response,
                    sentHeaderParameters = headerParameters,
                    sentBodyParameters = bodyParameters)

                return ApiResult(false, ErrorCode(null))
            }

            // Checking before parsing keeps a non-JSON reply on the logged failure path instead of
            // the catch block.
            if (!containsJSONObject(lightningResponse.response)) {
                mosquitoLogEntry(
                    urlPath.joinToString(""),
                    statusCode = lightningResponse.code,
                    message = TAG,
                    responseText = lightningResponse.response,
                    sentHeaderParameters = headerParameters,
                    sentBodyParameters = bodyParameters)

                return ApiResult(false, ErrorCode(null))
            }

            val responseJSONObject = JSONObject(lightningResponse.response)

            if (Base.isNull(responseJSONObject)) {
                mosquitoLogEntry(
                    urlPath.joinToString(""),
                    statusCode = lightningResponse.code,
                    message = TAG,
                    responseText = lightningResponse.response,
                    sentHeaderParameters = headerParameters,
                    sentBodyParameters = bodyParameters)

                return ApiResult(false, ErrorCode(responseJSONObject))
            }

            // Only state 1 means the server deleted the images; every other state is logged and
            // returned as a failure.
            when (getResponseState(responseJSONObject)) {
                1 -> {
                    imageList?.forEach {
                        it.isRemote()
                    }
                    return ApiResult(true, null)
                }
                else -> {
                    mosquitoLogEntry(
                        urlPath.joinToString(""),
                        statusCode = lightningResponse.code,
                        message = TAG,
                        responseText = lightningResponse.response,
                        sentHeaderParameters = headerParameters,
                        sentBodyParameters = bodyParameters)

                    return ApiResult(false, ErrorCode(responseJSONObject))
                }
            }
        } catch (e: Exception) {
            Flog.a(TAG, "Exception -> ${e.message}")
            Flog.adv(
                false,
                EventType.EXCEPTION,
                this::class.java,
                e.message
            )
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

}
