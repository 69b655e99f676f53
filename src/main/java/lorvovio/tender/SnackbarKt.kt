package lorvovio.tender

import android.view.View
import app.common.applySuccessStyle
import app.common.showSnackbarAction
import app.common.showSnackbarIfTheSameNotPresent
import ui.snackbar.CustomSnackbar

fun View.showSnackbar(
    message: String,
    onActionClick: (CustomSnackbar) -> Unit
) {
    // Nothing new is shown if an identical snackbar is visible; the success style applies only
    // when one is returned.
    showSnackbarIfTheSameNotPresent(
        snackbar = CustomSnackbar.make(this, message, 0),
        onReturnNewSnackbar = { showSnackbarWithAction(this, onActionClick) }
    )?.apply {
        applySuccessStyle(this)
    }
}

private fun showSnackbarWithAction(
    snackbar: CustomSnackbar,
    onActionClick: (CustomSnackbar) -> Unit
) {
    snackbar.showSnackbarAction(
        actionLabel = R.string.refresh_tenders,
        action = onActionClick
    )
}
