/*
 * Lazy flag whose initializer always yields false; it reads no stored value.
 */
package pl.pritalia

private object AppCompanionIsDeveloper : Lazy<Boolean> by lazy(
    initializer = {
        false
    }
)
