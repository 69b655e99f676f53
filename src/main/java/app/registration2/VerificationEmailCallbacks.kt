package app.registration2

/**
 * Reports whether the email verification step completed or was cancelled.
 */
interface VerificationEmailCallbacks {
    fun onCompleted()
    fun onCancelled()
}
