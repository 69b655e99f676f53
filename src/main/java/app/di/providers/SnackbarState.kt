/*
 * Both variants wrap SnackbarData; ReviewPresenter posts whichever one it receives unchanged.
 */
package app.di.providers

import app.review.SnackbarData

sealed class SnackbarState(private val snackbarData: SnackbarData) {

    data class LowRate(val snackbarData: SnackbarData) : SnackbarState(snackbarData)
    data class HighRate(val snackbarData: SnackbarData) : SnackbarState(snackbarData)
}
