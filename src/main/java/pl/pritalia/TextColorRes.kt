/*
 * Resolves the text color resource, which is not textColor, to an int.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object TextColorRes : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.text)
}
