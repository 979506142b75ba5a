package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.constants.OwnerType
import pl.pritalia.data.constants.ProductOfferListType
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.ProductTemplate
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    @Synchronized
    suspend fun productTemplateListForCategory(categoryId: Long, forceCheckboxType: Boolean): ApiResult {
        // Used as the log tag and passed to the header and request helpers.
        val selfName = "productTemplateListForCategoryTAG"

        return try {
            val bodyParams: MutableList<NameValuePair> = ArrayList()

            val headerParams: List<NameValuePair> = getPreparedHeaderList(selfName)
            // The pieces are joined without separators. With "/" as the separator, categoryId 42
            // ends the URL in "/42".
            val urlArray = arrayOf(
                SecretKeyProvider.API.Url.publicMain(),
                SecretKeyProvider.API.Url.productTemplate(),
                File.separator,
                categoryId.toString()
            )

            val resultObject: LightningResponse = Lightning.get(selfName, urlArray, headerParams, bodyParams, false, 20)

            Flog.a(selfName, "categoryId -> $categoryId")

            // A missing body gives ErrorCode(null), because there is nothing to parse. The joined
            // URL is logged as the message.
            if (Base.isNull(resultObject.response)) {
                val errMessage = urlArray.joinToString("")
                mosquitoLogEntry(errMessage, resultObject.code, selfName, resultObject.response, headerParams, bodyParams)
                return ApiResult(false, ErrorCode(null))
            }

            var resultResponseObject: JSONObject? = null
            // A body that is not a JSON object gets the same failure result as a missing body,
            // rather than letting the JSONObject constructor throw.
            if (containsJSONObject(resultObject.response)) {
                resultResponseObject = JSONObject(resultObject.response)
            } else {
                val errMessage = urlArray.joinToString("")
                mosquitoLogEntry(errMessage, resultObject.code, selfName, resultObject.response, headerParams, bodyParams)
                return ApiResult(false, ErrorCode(null))
            }

            // Only a response state of 1 counts as success. Otherwise the parsed body goes into
            // ErrorCode so the caller can read the server's error.
            if (!Base.isNull(resultResponseObject) && getResponseState(resultResponseObject) == 1) {

                val resultObj = Jason.getJSONObject(resultResponseObject, SecretKeyProvider.API.Fields.result())

                // A success state without the result field is still a failure, but it keeps the
                // response object.
                if (Base.isNull(resultObj)) {
                    val errMessage = urlArray.joinToString("")
                    mosquitoLogEntry(errMessage, resultObject.code, selfName, resultObject.response, headerParams, bodyParams)
                    return ApiResult(false, ErrorCode(resultResponseObject))
                } else {
                    val productTemplate = ProductTemplate(categoryId, resultObj!!, forceCheckboxType)
                    Flog.a(selfName, "template.attributes -> ${productTemplate.attributes.size}")
                    Flog.a(selfName, "template.name -> ${productTemplate.name}")

                    productTemplate.attributes.forEach {
                        it.values.forEach { product ->
                            Flog.a(selfName, "${it.name} // value -> ${product.name} -> ${product.selected}")
                        }
                    }

                    // The template is stored before it is returned. If storing throws, the catch
                    // below turns the call into a failure.
                    DBAdapter.insertProductTemplateList(listOf(productTemplate))

                    return ApiResult(true, productTemplate)
                }
            } else {
                val errMessage = urlArray.joinToString("")
                mosquitoLogEntry(errMessage, resultObject.code, selfName, resultObject.response, headerParams, bodyParams)
                return ApiResult(false, ErrorCode(resultResponseObject))
            }
        } catch (e: Exception) {
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(null))
        }
    }

    @Synchronized
    suspend fun announcementListForOwner(ownerId: Long): ApiResult {
        val selfName: String = "announcementListForOwnerTAG"

        val announcementListType =
                if( getSecurePrefs().getLong("alias_user_id", -1L) == ownerId) {
                    OwnerType.LOGGED_IN_USER
                } else {
                    OwnerType.NONE
                }


        val bodyParams: MutableList<NameValuePair> = ArrayList()
        bodyParams.add(NameValuePair(SecretKeyProvider.API.Fields.owner(), ownerId))
        // Asks for up to 9000 entries in one request, and no paging is done here.
        // productListForOwner sends the same owner and limit pair.
        bodyParams.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), 9000))

        val headerParams: List<NameValuePair> = getPreparedHeaderList(selfName)
        val urlArray = arrayOf(
            getUrl(),
            SecretKeyProvider.API.Url.announcement(),
            File.separator
        )

        return announcementList(selfName, urlArray, bodyParams, headerParams, false)
    }

    @Synchronized
    suspend fun productListForOwner(ownerId: Long): ApiResult {
        val selfName: String = "productListForOwnerTAG"

        val productListType =
            if( getSecurePrefs().getLong("alias_user_id", -1L) == ownerId) {
                ProductOfferListType.OTHER_USER
            } else {
                ProductOfferListType.OTHER_USER
            }


        val bodyParams: MutableList<NameValuePair> = ArrayList()
        bodyParams.add(NameValuePair(SecretKeyProvider.API.Fields.owner(), ownerId))
        bodyParams.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), 9000))

        val headerParams: List<NameValuePair> = getPreparedHeaderList(selfName)
        val urlArray = arrayOf(
            getUrl(),
            SecretKeyProvider.API.Url.productOffer(),
            File.separator
        )

        return productList( selfName,  urlArray, bodyParams, headerParams,false)
    }
}
