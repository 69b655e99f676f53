/*
 * Builds a snackbar on this view and shows it through showIfNotShowing. That call gets a creation
 * callback which attaches the refresh-tenders action, and clicking the action hands the snackbar
 * back to the caller.
 */
package lorvovio.tender

import android.view.View
import app.common.applySuccessStyle
import app.common.showSnackbarAction
import app.common.showIfNotShowing as showSnackbarIfTheSameNotPresent
import ui.snackbar.CustomSnackbar

fun View.showSnackbar(
    message: String,
    onActionClick: (CustomSnackbar) -> Unit
) {
    CustomSnackbar.make(this, message, 0).showSnackbarIfTheSameNotPresent(
        onCreateSnackbar = { showSnackbarWithAction(this, onActionClick) }
    )?.apply {
        applySuccessStyle()
    }
}

private fun showSnackbarWithAction(
    snackbar: CustomSnackbar,
    onActionClick: (CustomSnackbar) -> Unit
) {
    snackbar.showSnackbarAction(
        actionNameRes = R.string.refresh_tenders,
        actionListener = { onActionClick(snackbar) }
    )
}
