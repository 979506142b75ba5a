/*
 * Swipe directions a view may allow: both, either one, or none.
 */
package pl.pritalia.util.view

enum class SwipeDirection {
    BOTH, LEFT, RIGHT, NONE
}
