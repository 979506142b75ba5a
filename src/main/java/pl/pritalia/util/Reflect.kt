/*
 * Reads a named property through Kotlin reflection. first throws NoSuchElementException when no
 * member property matches, and the cast of the result to R is unchecked.
 */
package pl.pritalia.util

import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

object Reflect {

    @Suppress("UNCHECKED_CAST")
    fun <R> readInstanceProperty(instance: Any, propertyName: String): R {
        return instance::class.memberProperties.first { it.name == propertyName }.let {
            return (it as KProperty1<Any, *>).get(instance) as R
        }
    }
}
