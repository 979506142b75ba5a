package pl.pritalia

/**
 * Reads the logged-in flag from secure prefs once, defaulting to false, then caches it.
 */
private object AppCompanionIsLoggedIn : Lazy<Boolean> by lazy(
    initializer = {
        App.securePrefs.getBoolean("alias_logged_in", false)
    }
)
