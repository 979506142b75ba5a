/*
 * Reads the showcase-shown flag from secure prefs once, defaulting to false, and caches it.
 */
package pl.pritalia

private object AppCompanionShowcaseShown : Lazy<Boolean> by lazy(
    initializer = {
        App.securePrefs.getBoolean("alias_showcase_shown", false)
    }
)
