/*
 * Callbacks for moving forward or back from the verification email step.
 */
package app.registration2

interface VerificationEmailNavigation {
    fun onNext()
    fun onBack()
}
