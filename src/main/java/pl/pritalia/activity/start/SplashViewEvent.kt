/*
 * Events the splash activity handles; only OpenUpdateScreen is declared.
 */
package pl.pritalia.activity.start

interface SplashViewEvent {
    object OpenUpdateScreen : SplashViewEvent
}
