package app.registration2

/**
 * Reports whether the email verification step completed or was cancelled.
 */
interface VerificationEmailCallbacks {
    fun onCompleted()
    fun onCancelled()

    /** The host shows its loading overlay in onCancelled and drops it in onCompleted. */
    fun showProgress() = onCancelled()

    fun hideProgress() = onCompleted()
}
