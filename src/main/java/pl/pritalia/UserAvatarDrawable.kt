/*
 * Resolves the padded person-outline drawable from the application context on each call, and may
 * return null.
 */
package pl.pritalia

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

internal object UserAvatarDrawable : () -> Drawable? {
    override fun invoke(): Drawable? =
        ContextCompat.getDrawable(App.applicationContext(), R.drawable.ic_person_outline_padded)
}
