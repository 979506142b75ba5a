/*
 * Defines a shared 10-second limit, in milliseconds, for location requests.
 */
package pl.pritalia.domain.util

const val LOCATION_TIMEOUT = 10_000L
