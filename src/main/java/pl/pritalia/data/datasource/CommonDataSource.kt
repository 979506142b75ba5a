/*
 * Exposes the common backend calls of CommonApi (static pages, system request topics and messages,
 * FAQ, minimum supported version, forbidden words and location search) as suspend functions. Each
 * function runs one API call inside handleApi and returns whatever handleApi makes of it. The
 * injected api is the only state, so the calls are independent and can be made in any order.
 */
package pl.pritalia.data.datasource

import javax.inject.Inject

import pl.pritalia.data.constants.StaticPageType
import pl.pritalia.data.model.common.SystemMessageRequest
import pl.pritalia.network.api.CommonApi
import pl.pritalia.util.extension.handleApi

class CommonDataSource @Inject constructor(
    private val api: CommonApi,
) {
    suspend fun getStaticPage(type: StaticPageType) = handleApi {
        api.getStaticPage(type = type.type)
    }

    suspend fun sendSystemRequestMessage(
        topicId: Long,
        message: String
    ) = handleApi {
        api.sendSystemRequestMessage(
            SystemMessageRequest(
                topicId = topicId,
                message = message,
            )
        )
    }

    suspend fun getSystemRequestTopicList() = handleApi {
        api.getSystemRequestTopicList()
    }

    suspend fun getFaq() = handleApi {
        api.getFaq()
    }

    suspend fun getMinSupportedVersion() = handleApi {
        api.getMinSupportedVersion()
    }

    suspend fun getForbiddenWords() = handleApi {
        api.getForbiddenWords()
    }

    suspend fun getLocationBySearchTerm(searchTerm: String) = handleApi {
        // Only the result field of the response leaves the block, so handleApi wraps that inner
        // value rather than the whole response.
        api.getLocationBySearchTerm(searchTerm = searchTerm)
            .result
    }
}
