/*
 * Four gender values; the lowercase constant names are also their serialized text.
 */
package pl.pritalia.model.profile

enum class GenderNetwork {
    male,
    female,
    mixed,
    unknown
}
