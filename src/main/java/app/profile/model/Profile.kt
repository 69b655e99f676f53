package app.profile.model

/**
 * The user's profile as the e-mail flow reads it.
 */
data class Profile(
    val email: String,
)
