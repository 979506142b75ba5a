/*
 * Holds the string resource ids for the title, header and subheader.
 */
package pl.pritalia.activity.loginOptions

data class LoginOptionsState(val title: Int = 0, val header: Int = 0, val subHeader: Int = 0)
