/*
 * Qualifier annotation with binary retention, so it stays in class files for Dagger.
 */
package pl.pritalia.di.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DispatcherIO
