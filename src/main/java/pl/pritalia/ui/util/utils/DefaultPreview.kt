package pl.pritalia.ui.util.utils

/**
 * Marks the preview composables. The tooling's @Preview annotation is not on the build's class
 * path (no ui-tooling-preview of the Compose 1.6 line is served), so this carries no settings.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class DefaultPreview
