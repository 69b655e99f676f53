/*
 * Display surface driven by the main client presenter: toasts, messages, errors, snackbars with or
 * without an action, loading, the drawer, text sharing, the review dialog and opening a
 * Bundle-described screen.
 */
package app.clientmain

import android.os.Bundle
import app.base.BaseView
import app.review.SnackbarData
import com.google.android.play.core.review.ReviewInfo

interface MainClientView : BaseView {
    fun showToast(messageText: String)
    fun shareText(shareText: String?)
    fun showSnackbar(data: SnackbarData)
    fun showLoading()
    fun hideLoading()
    fun openDrawer()
    fun showSnackbarWithAction(data: SnackbarData)
    fun showMessage(message: String)
    fun showError(message: String)
    fun showReviewDialog(reviewInfo: ReviewInfo)
    fun openScreen(args: Bundle)
}
