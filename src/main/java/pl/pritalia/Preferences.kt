package pl.pritalia

/**
 * Keys of App's preferences (the same key AppCompanionShowcaseShown reads).
 */
object Preferences {
    const val PREFERENCES_SHOWCASE = "alias_showcase_shown"
}

/**
 * Four hours, as FirebaseRemoteConfigMinimumFetchIntervalInSeconds; App applies it to debug builds only.
 */
const val FIREBASE_REMOTE_CONFIG_FETCH_INTERVAL_SECONDS: Long = 4 * 60 * 60L
