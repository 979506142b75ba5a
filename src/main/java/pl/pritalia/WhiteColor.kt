/*
 * Resolves the platform white color to an int through the application context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object WhiteColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), android.R.color.white)
}
