package feedback

import android.view.View
import app.common.createSnackbarWithText
import app.common.showSnackbarAction

/**
 * Shows message in a snackbar on view with an OK action; a tap on the action runs onAction.
 */
fun showSnackbar(view: View, message: String, onAction: () -> Unit) {
    view.createSnackbarWithText(message, 0) {
        showSnackbarAction(actionNameRes = android.R.string.ok, actionListener = { onAction() })
    }
}
