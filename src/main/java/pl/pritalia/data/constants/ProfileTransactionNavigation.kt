/*
 * Three transaction tabs: sales at 0, bought at 1 and announcements at 2.
 */
package pl.pritalia.data.constants

enum class ProfileTransactionNavigation(val position: Int) {
    SALES(0),
    BOUGHT(1),
    ANNOUNCEMENTS(2);

    companion object {
        /**
         * A null or out-of-range index falls back to SALES.
         */
        fun get(type: Int?): ProfileTransactionNavigation {
            return when(type) {
                0 -> SALES
                1 -> BOUGHT
                2 -> ANNOUNCEMENTS
                else -> SALES
            }
        }
        /**
         * Reads a bottom-bar tab's index, so PROFILE gives 4, which lies outside this enum's range
         * of 0 to 2.
         */
        fun getPosition(nav: MainBottomNavigation): Int {
            return nav.position
        }
    }
}
