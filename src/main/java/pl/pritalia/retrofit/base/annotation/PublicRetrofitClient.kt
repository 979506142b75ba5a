/*
 * Qualifier annotation; binary retention keeps it in class files but hides it from reflection.
 */
package pl.pritalia.retrofit.base.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class PublicRetrofitClient
