/*
 * Delegates the tablet check to Benchmark.Display.isTablet with the application context and
 * evaluates it again on every call.
 */
package pl.pritalia.activity.base

import android.app.Application

import pl.pritalia.util.Base.Benchmark

internal class IsTablet(
    private val application: Application
) : () -> Boolean {

    override operator fun invoke(): Boolean {
        return Benchmark.Display.isTablet(application.applicationContext)
    }
}
