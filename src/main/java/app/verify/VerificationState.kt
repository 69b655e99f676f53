package app.verify

/**
 * Where the user's email stands after a check: confirmed, sent but not yet confirmed, or the check
 * failed (NETWORK_ERROR when the request itself could not be made).
 */
enum class VerificationState {
    VERIFIED,
    NOT_VERIFIED,
    ERROR,
    NETWORK_ERROR,
}
