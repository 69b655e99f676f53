/*
 * View callbacks for a boolean result, a retry prompt and progress visibility.
 */
package app.registration2

import app.base.BaseView

interface RegistrationView : BaseView {
    fun setResult(result: Boolean)
    fun showRetry()
    fun setProgressVisible(isVisible: Boolean)
}
