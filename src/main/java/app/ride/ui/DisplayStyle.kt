package app.ride.ui

/**
 * How a timer duration is shown by [TimeFormatter.setDurationText]: whole minutes with their label,
 * or an m:ss clock.
 */
enum class DisplayStyle {
    ONLY_MINUTES,
    MINUTES_AND_SECONDS
}
