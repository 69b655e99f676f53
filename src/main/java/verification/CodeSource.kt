package verification

/**
 * Where a sign-in code came from: read from an SMS, from an incoming call, or from a push.
 */
enum class CodeSource {
    SMS,
    CALL,
    PUSH
}
