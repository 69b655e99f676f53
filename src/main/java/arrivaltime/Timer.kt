package arrivaltime

/**
 * The bid timer of the arrival-time chooser: progress counts down towards 0 from max (both in
 * milliseconds); isUseProgress tells whether the bar is shown at all.
 */
data class Timer(
    val progress: Int,
    val max: Int,
    val isUseProgress: Boolean,
)
