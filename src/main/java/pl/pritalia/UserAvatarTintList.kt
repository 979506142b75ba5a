/*
 * Wraps App.Companion.Defaults.Colors.grey in a single-color ColorStateList that applies to every
 * state.
 */
package pl.pritalia

import android.content.res.ColorStateList

internal object UserAvatarTintList : () -> ColorStateList {
    override fun invoke(): ColorStateList =
        ColorStateList.valueOf(App.Companion.Defaults.Colors.grey)
}
