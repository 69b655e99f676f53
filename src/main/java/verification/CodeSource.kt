package verification

/**
 * Where a confirmation code filled in without typing came from: an SMS read by the SMS Retriever,
 * the number of an incoming call, or a push.
 */
enum class CodeSource {
    SMS,
    CALL,
    PUSH,
}
