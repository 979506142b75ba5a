/*
 * Returns the filters title string from the application's resources each time it is invoked.
 */
package pl.pritalia.activity.search.results

import android.app.Application

import pl.pritalia.R

internal class FiltersTextProvider(private val application: Application) : () -> String {
    override fun invoke(): String {
        return application.getString(R.string.filters_title)
    }
}
