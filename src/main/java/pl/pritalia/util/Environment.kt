package pl.pritalia.util

import pl.pritalia.BuildConfig

/** Where the app runs; chosen by the build type. */
enum class Environment {
    PROD,
    DEV,
    STAG,
    TEST,
    CI
}

/**
 * True when the app runs in the given environment. BuildConfig.BUILD_TYPE names it ("release"
 * is PROD, "debug" DEV, "staging" STAG, "test" TEST, "ci" CI).
 */
fun isEnvironment(environment: Environment): Boolean = when (BuildConfig.BUILD_TYPE.lowercase()) {
    "release" -> environment == Environment.PROD
    "debug" -> environment == Environment.DEV
    "staging" -> environment == Environment.STAG
    "test" -> environment == Environment.TEST
    "ci" -> environment == Environment.CI
    else -> false
}
