/*
 * Two favourites tabs: product offers at index 0 and announcements at index 1.
 */
package pl.pritalia.data.constants

enum class ProfileFavouritesNavigation(val position: Int) {
    PRODUCT_OFFER(0),
    ANNOUNCEMENT(1);

    companion object {
        /**
         * Null or any index other than 1 resolves to PRODUCT_OFFER.
         */
        fun get(type: Int?): ProfileFavouritesNavigation {
            return when(type) {
                0 -> PRODUCT_OFFER
                1 -> ANNOUNCEMENT
                else -> PRODUCT_OFFER
            }
        }
        /**
         * The parameter is a MainBottomNavigation, so this returns that bottom-bar index, for
         * example 2 for ANNOUNCEMENTS.
         */
        fun getPosition(nav: MainBottomNavigation): Int {
            return nav.position
        }
    }
}
