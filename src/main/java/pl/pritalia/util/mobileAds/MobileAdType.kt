/*
 * Names the two ad formats: native or banner.
 */
package pl.pritalia.util.mobileAds

enum class MobileAdType{
    NATIVE, BANNER
}
