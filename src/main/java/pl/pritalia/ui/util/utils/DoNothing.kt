package pl.pritalia.ui.util.utils

/**
 * A click handler that ignores the click.
 */
fun doNothing(): () -> Unit = {}
