package pl.pritalia.ui.profile.profileDetails

/** Listener that ignores visibility changes. */
internal val ignoreVisibilityChange: (Boolean) -> Unit = {}
