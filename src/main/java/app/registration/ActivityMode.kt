package app.registration

/**
 * Which host shows the registration flow: the registration activity itself or the passenger's
 * city screen (for the verification and the e-mail check).
 */
enum class ActivityMode {
    REGISTRATION,
    CLIENT_CITY,
    CLIENT_CITY_EMAIL_VERIFICATION,
}
