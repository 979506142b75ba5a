/*
 * Resolves the red color resource to an int through the application context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object RedColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.red)
}
