/*
 * Reads the first-start setup flag from App.securePrefs and yields false when the key is unset.
 */
package pl.pritalia

internal object FirstStartSetupFlag : () -> Boolean {
    override fun invoke(): Boolean =
        App.securePrefs.getBoolean("alias_first_start_setup", false)
}
