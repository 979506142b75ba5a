package pl.pritalia.util.api

import android.util.Log
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.database.DBAdapter
import pl.pritalia.data.model.SettingsItem
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

// This file is one excerpt of the ApiRequestHandler object: it holds the
// forbidden-words and app-settings requests, which call the members listed below.
// Members used here and declared elsewhere in the object:
//   private fun getUrl(): String
//   private val sessionManager: SessionManager
//   @Synchronized suspend fun mosquitoLogEntry(s: String, statusCode: Int, message: String, responseText: String?, sentHeaderParameters: List<NameValuePair>?, sentBodyParameters: List<NameValuePair>?): ApiResult
//   private suspend fun getPreparedHeaderList(requestTag: String): List<NameValuePair>
//   private fun getResponseResultArray(jsonObject: JSONObject?): JSONArray?
//   private fun getResponseState(jsonObject: JSONObject?): Int
//   private fun containsJSONObject(response: String?): Boolean
object ApiRequestHandler : CoroutineScope {

    /**
     * Downloads the forbidden words (GET HTTP request) and replaces the stored list with them.
     */
    @Synchronized
    suspend fun forbiddenWords(): ApiResult {
        try {
            var urlParameter: Array<String> = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Endpoint.forbiddenWord()
            )
            var getParams: MutableList<NameValuePair> = mutableListOf()
            var headerList: List<NameValuePair> = getPreparedHeaderList("forbiddenWordsTAG")


            val get = Lightning.get("forbiddenWordsTAG", urlParameter, headerList, getParams,false,20);

            Flog.a("forbiddenWordsTAG", "code -> " + get.code);
            Flog.a("forbiddenWordsTAG", "response -> " + get.response);

            if (Base.isNull(get.response)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "forbiddenWordsTAG",
                    get.response,
                    null,
                    getParams
                )
                // A failure is returned here only when a user is logged in and the code is not
                // 401. Otherwise execution continues, and a missing or non-JSON body is expected
                // to fail at the JSONObject constructor below.
                if (sessionManager.getLoggedUserId().value != null && !(get.code == 401)) {
                    return ApiResult(false, ErrorCode(null))
                }
            }

            // The same logged-in and non-401 rule as above decides whether to return early or keep
            // going.
            if (!containsJSONObject(get.response)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "forbiddenWordsTAG",
                    get.response,
                    null,
                    getParams
                )
                if (sessionManager.getLoggedUserId().value != null && !(get.code == 401)) {
                    return ApiResult(false, ErrorCode(null))
                }
            }



            var jsonObject = JSONObject(get.response)
            // Only a response state of exactly 1 counts as success. Any other state is logged, and
            // the parsed object is passed to ErrorCode.
            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "forbiddenWordsTAG",
                    get.response,
                    null,
                    getParams
                )
                if (sessionManager.getLoggedUserId().value != null && !(get.code == 401)) {
                    return ApiResult(false, ErrorCode(jsonObject))
                }
            }

            val tempResultArray = getResponseResultArray(jsonObject)
            if (Base.isNull(tempResultArray)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "forbiddenWordsTAG",
                    get.response,
                    null,
                    getParams
                )
                if (sessionManager.getLoggedUserId().value == null && !(get.code == 401)) {
                    return ApiResult(false, ErrorCode(jsonObject))
                }
            }

            var words = mutableListOf<String>()

            // The range is empty when the array is null or empty. For example, a length of 3 gives
            // i = 0, 1, 2, and a null array gives 0..-1, which runs no iterations.
            for (i in 0..(tempResultArray?.length() ?: 0) - 1) {
                tempResultArray?.getString(i)?.let {
                    Log.d("forbiddenWordsTAG", "word -> $it")
                    words.add(it)
                }
            }
            // The stored list is replaced only when at least one word arrived, so an empty result
            // keeps the previous words.
            if(words.isNotEmpty()){

                // The table is cleared before the insert so the new list replaces the old one
                // instead of being appended to it.
                DBAdapter.removeForbiddenWordsTableContents()
                words.let {
                    DBAdapter.insertForbiddenWordsList(it)
                }
            }
            // This succeeds even with an empty list, in which case the database was left
            // unchanged.
            return ApiResult(true, response = words)
        } catch (e: Exception) {
            Flog.a("forbiddenWordsTAG", "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this@ApiRequestHandler.javaClass, e.message);
            e.printStackTrace();
            return ApiResult(false, ErrorCode(null))
        }
    }


    @Synchronized
    suspend fun settings(): ApiResult {
        try {
            var urlParameter: Array<String> = arrayOf(
                getUrl(),
                SecretKeyProvider.API.Url.publicResource(),
                SecretKeyProvider.API.Endpoint.settings()

            )

            // This request sends an empty header list, unlike forbiddenWords, which prepares
            // headers first.
            var headerList: List<NameValuePair> = mutableListOf()
            var getParams: MutableList<NameValuePair> = mutableListOf()

            val get = Lightning.get("appSettingsTAG", urlParameter, headerList, getParams,false,20);

            Flog.a("appSettingsTAG", "code -> " + get.code);
            Flog.a("appSettingsTAG", "response -> " + get.response);

            // Unlike forbiddenWords, every check here returns a failure whether or not a user is
            // logged in.
            if (Base.isNull(get.response)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "appSettingsTAG",
                    get.response,
                    null,
                    getParams
                )
                return ApiResult(false, ErrorCode(null))
            }

            if (!containsJSONObject(get.response)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "appSettingsTAG",
                    get.response,
                    null,
                    getParams
                )
                return ApiResult(false, ErrorCode(null))
            }

            var jsonObject = JSONObject(get.response)

            if (Base.isNull(jsonObject) || getResponseState(jsonObject) != 1) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "appSettingsTAG",
                    get.response,
                    null,
                    getParams
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            val tempResultArray = getResponseResultArray(jsonObject)
            if (Base.isNull(tempResultArray)) {
                mosquitoLogEntry(
                    urlParameter.joinToString(""),
                    get.code,
                    "appSettingsTAG",
                    get.response,
                    null,
                    getParams
                )
                return ApiResult(false, ErrorCode(jsonObject))
            }

            var settingsList = mutableListOf<SettingsItem>()
            for (i in 0..(tempResultArray?.length() ?: 0) - 1) {
                // getJSONObject throws if an element is not an object, and the catch below turns
                // that into a failed result.
                tempResultArray?.getJSONObject(i)?.let {
                    val settingsItem = SettingsItem(it)
                    Log.d("appSettingsTAG", "settingsItem -> $settingsItem")
                    settingsList.add(settingsItem)
                }
            }

            // The parsed settings are only returned, not stored.
            return ApiResult(true, response = settingsList)

        } catch (e: Exception) {
            Flog.a("appSettingsTAG", "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, this@ApiRequestHandler.javaClass, e.message);
            e.printStackTrace();
            return ApiResult(false, ErrorCode(null))
        }
    }

}
