/*
 * Snackbar message resource and duration, with two fixed presets built by the companion.
 */
package app.review

data class SnackbarData(
    val messageRes: Int,
    val length: Int
) {

    companion object {

        fun shortPreset() = SnackbarData(
            2131952503,
            3000
        )

        fun longPreset() = SnackbarData(
            2131952517,
            -2
        )
    }
}
