/*
 * Three readiness flags for the form screen, each false by default.
 */
package app.factory

data class FormUIParams(
    val isMapReady: Boolean = false,
    val areViewsReady: Boolean = false,
    val hasFirstStateBeenHandled: Boolean = false
)
