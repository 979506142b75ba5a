/*
 * Gender values, each carrying a fixed Polish title string.
 */
package pl.pritalia.domain.profile.model

enum class Gender(
    val title: String,
) {
    FEMALE("Dziewczynka/i"),
    MALE("Chłopiec/cy"),
    MIXED("Dziewczynka/i i Chłopiec/cy"),
    UNKNOWN("Jeszcze nie wiem"),
}
