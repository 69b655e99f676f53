package app.common

import ui.snackbar.CustomSnackbar

/**
 * Runs [showing] (which sets the snackbar up and shows it) only when there is a snackbar and it
 * is not already on screen, so a repeated error does not show it again.
 */
fun CustomSnackbar?.showSnackbarIfTheSameNotPresent(showing: CustomSnackbar.() -> Unit) {
    if (this != null && !isShown) showing()
}
