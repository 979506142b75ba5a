/*
 * Lists static page kinds, each holding a fixed hyphenated typeName string that differs from the
 * constant's own name; the combined terms-and-privacy kind has its own typeName, separate from the
 * two single kinds.
 */
package pl.pritalia.model.common.location.staticPage

enum class StaticPageTypeNetwork(val typeName: String) {
    PERSONAL_DATA_REMOVAL_REQUEST("prosba-o-usuniecie-danych-osobowych"),
    MARKETING_AGREEMENT("zgoda-marketingowa"),
    TERMS_CONDITIONS_AND_PRIVACY_POLICY("regulamin-i-polityka-prywatnosci"),
    TERMS_CONDITIONS("regulamin"),
    PRIVACY_POLICY("polityka-prywatnosci"),
    PRICING("cennik"),
    ABOUT_US("o-nas")
}
