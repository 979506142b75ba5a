package pl.pritalia.data.model.profile

/**
 * All five fields are required non-null strings, so every one must be supplied.
 */
data class UpdateProfileRequest(
    val gender: String,
    val address: String,
    val phone: String,
    val bankAccount: String,
    val about: String
)
