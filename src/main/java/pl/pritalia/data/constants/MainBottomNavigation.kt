/*
 * Ties each of the five bottom navigation tabs to a fixed index from 0 to 4.
 */
package pl.pritalia.data.constants

enum class MainBottomNavigation(val position: Int) {
    START(0),
    BUY(1),
    ANNOUNCEMENTS(2),
    CONVERSATIONS(3),
    PROFILE(4);

    companion object {
        /**
         * The reverse of position: 0 to 4 map to their tab, while null or any other number, such
         * as 7, falls back to START.
         */
        fun get(type: Int?): MainBottomNavigation {
            return when(type) {
                0 -> START
                1 -> BUY
                2 -> ANNOUNCEMENTS
                3 -> CONVERSATIONS
                4 -> PROFILE
                else -> START
            }
        }
        /**
         * Reads the tab's index, so PROFILE gives 4.
         */
        fun getPosition(nav: MainBottomNavigation): Int {
            return nav.position
        }
    }
}
