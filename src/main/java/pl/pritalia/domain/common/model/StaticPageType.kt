/*
 * Lists the seven kinds of static page, from legal texts to pricing and about-us.
 */
package pl.pritalia.domain.common.model

enum class StaticPageType {
    PERSONAL_DATA_REMOVAL_REQUEST,
    MARKETING_AGREEMENT,
    TERMS_CONDITIONS_AND_PRIVACY_POLICY,
    TERMS_CONDITIONS,
    PRIVACY_POLICY,
    PRICING,
    ABOUT_US,
}
