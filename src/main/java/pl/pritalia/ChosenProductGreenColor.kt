/*
 * Returns the chosen-product green color resource as a resolved color int from the application
 * context.
 */
package pl.pritalia

import androidx.core.content.ContextCompat

internal object ChosenProductGreenColor : () -> Int {
    override fun invoke(): Int =
        ContextCompat.getColor(App.applicationContext(), R.color.chosenProductGreen)
}
