/*
 * Runs the initialize method of each AppInitializer in the injected set, passing the Application;
 * the set guarantees no particular order.
 */
package pl.pritalia.di.config

import android.app.Application
import javax.inject.Inject

class CompoundAppInitializer @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards AppInitializer>
) {

    fun initialize(app: Application) {
        initializers.forEach { it.initialize(app) }
    }
}
