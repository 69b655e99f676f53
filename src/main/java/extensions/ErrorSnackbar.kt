package extensions

import android.view.View
import app.common.SnackbarUtils
import app.common.applyErrorStyle
import app.result.StringRes
import ui.snackbar.CustomSnackbar

/**
 * Shows an error-styled snackbar on this view: messageRes or the default error text, for duration
 * (a Snackbar length; -1, short, when null). onCreateSnackbar runs after the style,
 * so the caller can add an action.
 */
fun View.showErrorSnackbar(
    duration: Int? = null,
    messageRes: Int? = null,
    onCreateSnackbar: CustomSnackbar.() -> Unit = {}
): CustomSnackbar =
    SnackbarUtils.createSnackbar(this, messageRes ?: StringRes.snackbar_error_text, duration ?: -1) { snackbar ->
        snackbar.applyErrorStyle()
        snackbar.onCreateSnackbar()
    }
