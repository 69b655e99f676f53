package app.registration

/**
 * Why the registration flow is opened: a new or existing user, a new driver or passenger, the
 * passenger's verification, or the e-mail check. Passed in intents and arguments (serializable).
 */
enum class RegistrationMode {
    NEW_USER,
    EXIST_USER,
    NEW_DRIVER,
    NEW_CLIENT,
    CLIENT_VERIFY,
    EMAIL_VERIFY,
}
