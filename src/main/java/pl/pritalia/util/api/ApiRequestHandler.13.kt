package pl.pritalia.util.api

import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.apache.commons.io.FileUtils
import org.json.JSONObject
import pl.pritalia.data.model.AnnouncementItem
import pl.pritalia.data.model.ItemImage
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.LightningResponse
import pl.pritalia.util.lightningNetworking.namevaluepair.FileNameValuePair
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    /**
     * Announcement Update
     *
     * @param announcementItem - item
     * @param imagesList - images of the item; local ones are uploaded and deleted afterwards
     * @return ApiResult - updated AnnouncementItem if success or ErrorCode
     */
    @Synchronized
    suspend fun announcementUpdate(announcementItem: AnnouncementItem, imagesList: List<ItemImage>?): ApiResult {

        val logTag = "announcementUpdateTAG"

        Flog.a(logTag, "announcementItem -> $announcementItem")
        Flog.a(logTag, "imagesList -> $imagesList")

        return try {

            // Falls back to -1 when no user id is stored. The value is only used to build the
            // returned AnnouncementItem.
            val userId = securePrefs.getLong("alias_user_id", -1L)
            val bodyParameters = mutableListOf<NameValuePair>()

            // City and province are sent only when set. Title, content and category are always
            // sent.
            announcementItem.locationCity?.let {
                bodyParameters.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.city(),
                        it.id
                    )
                )
            }

            announcementItem.locationProvince?.let {
                bodyParameters.add(
                    NameValuePair(
                        SecretKeyProvider.API.Fields.province(),
                        it.id
                    )
                )
            }

            bodyParameters.add(NameValuePair(SecretKeyProvider.API.Fields.content(), announcementItem.content))
            bodyParameters.add(NameValuePair(SecretKeyProvider.API.Fields.title(), announcementItem.title))
            bodyParameters.add(NameValuePair(SecretKeyProvider.API.Fields.announcementCategory(), announcementItem.categoryId))

            // fileList stays null when imagesList is null or empty, so Lightning.post gets null
            // rather than an empty list.
            var fileList: MutableList<FileNameValuePair>? = null
            if (imagesList?.isNotEmpty() == true) {
                fileList = mutableListOf()
            }

            Flog.a(logTag, "fileList -> ${fileList}")

            // Only local (not yet uploaded) images are sent as files
            imagesList?.indices?.forEach {
                imagesList.getOrNull(it)?.let { itemImage ->
                    if (!itemImage.isRemote) {

                        val listName = "${SecretKeyProvider.API.Fields.announcementImages()}" +
                                "[$it]" +
                                "[${SecretKeyProvider.API.Fields.imageFilename()}]" +
                                "[${SecretKeyProvider.API.Fields.file()}]"

                        // A local image must carry a file path. A null url throws here, and the
                        // catch below turns that into a failed ApiResult.
                        val imageFile = File(itemImage.url!!)

                        Flog.a(logTag, "imageFile.exists() -> ${imageFile.exists()}[${FileUtils.byteCountToDisplaySize(imageFile.length())}] / listName -> $listName")

                        fileList?.add(
                            FileNameValuePair(
                                listName,
                                imageFile
                            )
                        )
                    }
                }
            }

            Flog.a(logTag, "fileList -> ${fileList?.size}")

            val requestUrl = arrayOf(
                url,
                SecretKeyProvider.API.Url.announcement(),
                File.separator,
                SecretKeyProvider.API.Endpoint.update(),
                File.separator,
                announcementItem.id.toString()
            )

            val headerParameters = getPreparedHeaderList(logTag)

            var response: LightningResponse = Lightning.post(
                logTag,
                requestUrl,
                headerParameters,
                bodyParameters,
                fileList,
                false
            )

            Flog.a(logTag, "code -> ${response.code}")
            Flog.a(logTag, "response -> ${response.response}")

            // An empty body and a non-JSON body both fail with a null error JSON, so the caller
            // cannot tell them apart.
            if (Base.isNull(response.response)) {
                mosquitoLogEntry(
                    requestUrl.joinToString(""),
                    response.code,
                    logTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(jsonObject = null))
            }

            if (!containsJSONObject(response.response)) {
                mosquitoLogEntry(
                    requestUrl.joinToString(""),
                    response.code,
                    logTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(jsonObject = null))
            }

            val json = JSONObject(response.response)

            // Only state 1 counts as success. Any other state returns the parsed JSON inside
            // ErrorCode.
            if (!Base.isNull(json) && getResponseState(json) == 1) {
                val dataResult = getResponseResult(jsonObject = json)

                return if (Base.isNull(dataResult)) {
                    mosquitoLogEntry(
                        requestUrl.joinToString(""),
                        response.code,
                        logTag,
                        response.response,
                        headerParameters,
                        bodyParameters
                    )
                    ApiResult(false, ErrorCode(jsonObject = json))
                } else {
                    // Local files are deleted only after the server reports state 1 and returns a
                    // result. On every failure path they are kept, so a repeated call can upload
                    // them again.
                    val announcementItemResult = AnnouncementItem(userId, dataResult)

                    // Local image files are no longer needed once uploaded
                    imagesList?.forEach {
                        if (!it.isRemote) {
                            FileUtils.deleteQuietly(File(it.url ?: ""))
                        }
                    }

                    ApiResult(true, announcementItemResult)
                }
            } else {
                mosquitoLogEntry(
                    requestUrl.joinToString(""),
                    response.code,
                    logTag,
                    response.response,
                    headerParameters,
                    bodyParameters
                )
                return ApiResult(false, ErrorCode(jsonObject = json))
            }
        } catch (e: Exception) {
            Flog.a(logTag, "Exception -> ${e.message}")
            Flog.adv(false, EventType.EXCEPTION, javaClass, e.message)
            e.printStackTrace()
            return ApiResult(false, ErrorCode(jsonObject = null))
        }
    }

}
