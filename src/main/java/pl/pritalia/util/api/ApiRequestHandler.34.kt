package pl.pritalia.util.api

import android.util.Log
import com.norvilin.library.flog.Flog
import com.norvilin.library.flog.constants.EventType
import com.norvilin.library.jason.Jason
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.pritalia.data.constants.OrderBy
import pl.pritalia.data.constants.OrderDirection
import pl.pritalia.data.constants.PriceProposalStatus
import pl.pritalia.data.model.CategoryItem
import pl.pritalia.data.model.LocationCity
import pl.pritalia.data.model.LocationProvince
import pl.pritalia.data.model.PriceRangeFromItem
import pl.pritalia.data.model.PriceRangeToItem
import pl.pritalia.data.model.ProductTemplateAttributeValue
import pl.pritalia.data.model.SearchPhrase
import pl.pritalia.data.model.SortOrderItem
import pl.pritalia.util.Base.Base
import pl.pritalia.util.SecretKeyProvider
import pl.pritalia.util.lightningNetworking.Lightning
import pl.pritalia.util.lightningNetworking.namevaluepair.NameValuePair

object ApiRequestHandler : CoroutineScope {

    @Synchronized
    suspend fun productPriceProposalDecision(priceProposalId: Long, accept: Boolean): ApiResult {

        val requestTag = "productPriceProposalDecisionTAG"
        securePrefs.getLong("alias_user_id", -1L)
        val cacheResponse = false

        val headerList = getPreparedHeaderList(requestTag)
        // The body stays empty because both the decision and the proposal id travel in the URL
        // path.
        val bodyParamsList = ArrayList<NameValuePair>()

        // The path is base, offer path, the accept or reject endpoint, and then the proposal id as
        // the last segment. For id 42 it ends in "/42", since File.separator is "/" on Android.
        val urlParts: Array<String> = arrayOf(
            url,
            SecretKeyProvider.API.Url.productOffer(),
            File.separator,
            if (accept) SecretKeyProvider.API.Endpoint.acceptPriceProposal() else SecretKeyProvider.API.Endpoint.rejectPriceProposal(),
            File.separator,
            priceProposalId.toString()
        )

        try {

            val lightningResponse = Lightning.post(
                requestTag,
                urlParts,
                headerList,
                bodyParamsList,
                null,
                cacheResponse,
                20
            )

            Flog.a(requestTag, "accept -> $accept")
            Flog.a(requestTag, "priceProposalId -> $priceProposalId")
            Flog.a(requestTag, "url -> ${lightningResponse.url}")
            Flog.a(requestTag, "code -> ${lightningResponse.code}")
            Flog.a(requestTag, "response -> ${lightningResponse.response}")

            // A null body is logged with the full request before it is thrown, so the catch block
            // below still returns a failed result.
            if (Base.isNull(lightningResponse.response)) {
                mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response, headerList, bodyParamsList)
                throw RuntimeException("response is null")
            } else {
                if (containsJSONObject(lightningResponse.response)) {
                    val jsonObject = JSONObject(lightningResponse.response)
                    // Only a response state of 1 counts as success. Any other state is turned into
                    // an ErrorCode built from the same body.
                    if (Base.isNull(jsonObject).not() && getResponseState(jsonObject) == 1) {

                        val result = Jason.getJSONObject(jsonObject, SecretKeyProvider.API.Fields.result())

                        if (Base.isNull(result)) {
                            mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response, headerList, bodyParamsList)
                            throw RuntimeException("response JsonObject is null or response state could not be read")
                        }

                        val productOffer = Jason.getJSONObject(result, SecretKeyProvider.API.Fields.productOffer())
                        // productOfferId is -1 when the result has no offer object or the offer
                        // has no readable id.
                        val productOfferId = if (productOffer != null) {
                            Jason.getInt(productOffer, SecretKeyProvider.API.Fields.id(), -1)?.toLong() ?: -1L
                        } else {
                            -1L
                        }

                        Flog.a(requestTag, "productOfferId -> $productOfferId")

                        // The returned status comes from the accept flag rather than from the
                        // response body, so any well-formed success reply yields ACCEPTED or
                        // REJECTED. The offer id is only logged.
                        return ApiResult(true, if (accept) PriceProposalStatus.ACCEPTED else PriceProposalStatus.REJECTED)

                    } else {
                        mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response, headerList, bodyParamsList)
                        return ApiResult(false, ErrorCode(jsonObject))
                    }
                } else {
                    mosquitoLogEntry(urlParts.joinToString(""), lightningResponse.code, requestTag, lightningResponse.response, headerList, bodyParamsList)
                    return ApiResult(false, ErrorCode(null))
                }

            }

        } catch (exc: Exception) {

            Flog.adv(false, EventType.EXCEPTION, this::class.java, exc.message)
            exc.printStackTrace()
            return ApiResult(false, ErrorCode(null))

        }

    }

    @Synchronized
    suspend fun productListFiltered(
        templateId: Long,
        category: CategoryItem?,
        attributeValueList: List<ProductTemplateAttributeValue>?,
        locationVoivodeship: LocationProvince?,
        locationCity: LocationCity?,
        searchPhrase: SearchPhrase?,
        priceRangeTo: PriceRangeToItem?,
        priceRangeFrom: PriceRangeFromItem?,
        sortOrder: SortOrderItem?,
        page: Int = 0,
        limitPerPage: Int = 200,
        isNewest: Boolean
    ): ApiResult {

        val requestTag = "productListFilteredTAG"
        val tag = "filtered$requestTag"
        val cacheResponse = false

        Log.d(tag, "[has] templateId -> ${templateId != null}")
        Log.d(tag, "[has] category -> ${category != null}")
        Log.d(tag, "[has] attributeValueList -> ${attributeValueList?.size}")
        Log.d(tag, "[has] locationVoivodeship -> ${locationVoivodeship != null}")
        Log.d(tag, "[has] locationCity -> ${locationCity != null}")
        Log.d(tag, "[has] searchPhrase -> ${searchPhrase != null}")
        Log.d(tag, "[has] priceRangeTo -> ${priceRangeTo != null}")
        Log.d(tag, "[has] priceRangeFrom -> ${priceRangeFrom != null}")
        Log.d(tag, "[has] sortOrder -> ${sortOrder != null}")
        Log.d(tag, "[has] page -> $page")
        Log.d(tag, "[has] limitPerPage -> $limitPerPage")

        securePrefs.getLong("alias_user_id", -1L)

        val bodyParamsList = ArrayList<NameValuePair>()

        // The query is added only when a search phrase is given and its text passes the
        // Base.isNull check.
        if (searchPhrase != null && Base.isNull(searchPhrase.text).not()) {
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.query(), searchPhrase.text))
        }
        category?.let {
            it.id?.let { id -> bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.category(), id)) }
        }
        sortOrder?.let {
            it.direction?.let { orderDirection ->
                bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Values.desc(), if (orderDirection == OrderDirection.DESCENDING) 1 else 0))
            }
        }

        sortOrder?.by?.let { orderBy ->
            val order = when (orderBy) {
                OrderBy.PRICE -> SecretKeyProvider.API.Fields.price()
                OrderBy.CREATED_AT -> SecretKeyProvider.API.Fields.createdAt()
                OrderBy.ID -> SecretKeyProvider.API.Fields.id()
            }
            // A chosen sort field is appended after the ranking prefix and a comma. For example,
            // isNewest=false with OrderBy.PRICE sends "highlight," followed by the price field
            // name.
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.order(), "${if (isNewest) "promotion" else "highlight"},$order"))
        } ?: run {
            val order = if (isNewest) "promotion" else  "highlight"
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.order(), order))
        }

        locationVoivodeship?.let {
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.province(), it.id))
        }
        locationCity?.let {
            bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.city(), it.id))
        }
        priceRangeFrom?.let {
            it.value?.let { value -> bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.minPrice(), value)) }
        }
        priceRangeTo?.let {
            it.value?.let { value -> bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.maxPrice(), value)) }
        }
        // Page and limit are always sent, with defaults of 0 and 200.
        bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.page(), page))
        bodyParamsList.add(NameValuePair(SecretKeyProvider.API.Fields.limit(), limitPerPage))

        Log.d(tag, "[handleChipDisplay][bodyParamsList] attributeValueList -> ${attributeValueList?.size}")

        // Only selected attribute values are sent. Each one is keyed by its template attribute id,
        // so several selected values of one attribute repeat the same key.
        attributeValueList?.let {
            for (attributeValue in attributeValueList) {
                if (attributeValue.selected) {
                    Log.d(tag, "[handleChipDisplay][bodyParamsList].include ${attributeValue.name} -> ${attributeValue.id}")
                    bodyParamsList.add(
                        NameValuePair(
                            attributeValue.productTemplateAttributeId.toString(),
                            attributeValue.id
                        )
                    )
                }
            }
        }

        for (param in bodyParamsList) {
            Log.d(tag, "[bodyParamsList][handleChipDisplay] ${param.name} -> ${param.value}")
        }

        val headerList = getPreparedHeaderList(requestTag)

        val urlParts: Array<String> = arrayOf(
            SecretKeyProvider.API.Url.publicMain(),
            SecretKeyProvider.API.Url.buyingProductOffer(),
            File.separator
        )

        return productList(
            requestTag = requestTag,
            urlParts = urlParts,
            bodyParamsList = bodyParamsList,
            headerList = headerList,
            cacheResponse = cacheResponse
        )

    }

}
