/*
 * Display contract the verification presenter drives: resend timer and button, loading flag,
 * error, and the confirmation dialog texts.
 */
package app.verify

import app.navdrawer.DrawerView

interface VerifyEmailView : DrawerView {
    fun showResendButton()
    fun clearResendState()
    fun hideResendTimer()
    fun showTimerText(text: String)
    fun setLoading(isLoading: Boolean)
    fun showError()
    fun showVerifyDialog(title: String, message: String, primaryButton: String)
}
