/*
 * Supplies a lazily built regex that matches every character except digits and hyphens.
 */
package pl.pritalia.util.validation

@Suppress("LocalVariableName")
open class BaseValidator {
        val REGEX_REMOVE_ALL_LETTERS: Regex by lazy {
            Regex("[^\\d-]")
        }

}
