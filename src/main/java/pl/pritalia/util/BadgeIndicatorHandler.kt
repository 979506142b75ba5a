/*
 * Sets up number badges on Material tabs and bottom navigation items from a counter and two
 * colors. Both overloads get or create the badge, place it at the top end with fixed offsets, cap
 * it at four characters and hide it when the counter is zero or negative. Each returns the badge,
 * or null when there is no target.
 */
package pl.pritalia.util

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout

object BadgeIndicatorHandler {
    fun configure(
            tab: TabLayout.Tab?,
            counter: Int,
            badgeTextColor: Int,
            badgeBackgroundColor: Int): BadgeDrawable? {
        return tab?.getOrCreateBadge()
                ?.apply {
                    horizontalOffset = -25
                    // With four characters, Material caps the number at 999, so a counter of 1500
                    // shows as "999+".
                    maxCharacterCount = 4
                    badgeGravity = BadgeDrawable.TOP_END
                    backgroundColor = badgeBackgroundColor
                    setBadgeTextColor(badgeTextColor)
                    // A counter of 0 or below hides the badge, but the number is still stored on
                    // it.
                    isVisible = counter > 0
                    number = counter
                }
    }

    fun configure(
            bottomNavigationView: BottomNavigationView?,
            menuItemId: Int?,
            counter: Int,
            badgeTextColor: Int,
            badgeBackgroundColor: Int): BadgeDrawable? {
        // A null menu item id returns null without touching the view, since getOrCreateBadge needs
        // a real id.
        return if (menuItemId == null) null
        else {
            bottomNavigationView?.getOrCreateBadge(menuItemId)?.apply {
                horizontalOffset = -15
                verticalOffset = 10
                maxCharacterCount = 4
                badgeGravity = BadgeDrawable.TOP_END
                backgroundColor = badgeBackgroundColor
                setBadgeTextColor(badgeTextColor)
                isVisible = counter > 0
                number = counter
            }
        }
    }
}
