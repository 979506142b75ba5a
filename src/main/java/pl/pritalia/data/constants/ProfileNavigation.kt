/*
 * Four profile tabs indexed 0 to 3, with conversions in both directions.
 */
package pl.pritalia.data.constants

enum class ProfileNavigation(val position: Int) {
    PROFILE(0),
    TRANSACTIONS(1),
    FAVOURITES(2),
    STATISTICS(3);

    companion object {
        /**
         * A null or out-of-range index, such as -1, falls back to PROFILE.
         */
        fun get(type: Int?): ProfileNavigation {
            return when(type) {
                0 -> PROFILE
                1 -> TRANSACTIONS
                2 -> FAVOURITES
                3 -> STATISTICS
                else -> PROFILE
            }
        }
        /**
         * The overload for bottom-bar tabs returns the MainBottomNavigation index, so
         * CONVERSATIONS gives 3.
         */
        fun getPosition(nav: MainBottomNavigation): Int {
            return nav.position
        }
        /**
         * The overload for profile tabs is chosen by static type; FAVOURITES gives 2.
         */
        fun getPosition(nav: ProfileNavigation): Int {
            return nav.position
        }
    }
}
