/*
 * Translates static pages between network and domain forms: page content comes in from the network
 * model, while page types go out as network enum values.
 */
package pl.pritalia.domain.common.mapper

import javax.inject.Inject

import pl.pritalia.domain.common.model.StaticPage
import pl.pritalia.domain.common.model.StaticPageType
import pl.pritalia.model.common.location.staticPage.StaticPageNetwork
import pl.pritalia.model.common.location.staticPage.StaticPageTypeNetwork

class StaticPageMapper @Inject constructor() {
    fun map(page: StaticPageNetwork) = StaticPage(
        page.id,
        page.title,
        page.content,
    )

    /**
     * Maps each domain page type to the network constant of the same name; since the when is an
     * exhaustive expression, a new StaticPageType constant won't compile until it is mapped here.
     */
    fun mapType(
        type: StaticPageType
    ) = when (type) {
        StaticPageType.PERSONAL_DATA_REMOVAL_REQUEST ->
            StaticPageTypeNetwork.PERSONAL_DATA_REMOVAL_REQUEST

        StaticPageType.MARKETING_AGREEMENT -> StaticPageTypeNetwork.MARKETING_AGREEMENT
        StaticPageType.TERMS_CONDITIONS_AND_PRIVACY_POLICY ->
            StaticPageTypeNetwork.TERMS_CONDITIONS_AND_PRIVACY_POLICY

        StaticPageType.TERMS_CONDITIONS -> StaticPageTypeNetwork.TERMS_CONDITIONS
        StaticPageType.PRIVACY_POLICY -> StaticPageTypeNetwork.PRIVACY_POLICY
        StaticPageType.PRICING -> StaticPageTypeNetwork.PRICING
        StaticPageType.ABOUT_US -> StaticPageTypeNetwork.ABOUT_US
    }
}
