/*
 * Supplies the Resources of the application context, looked up again on every call.
 */
package pl.pritalia.util.api

import android.content.res.Resources

import pl.pritalia.App

internal object ResourcesProvider : () -> Resources {

    override fun invoke(): Resources =
        App.applicationContext().resources
}
