package feedback.vibration

/**
 * The app's sounds by what they announce; [SoundVibrator] plays them and notify.SoundResourceMapper
 * picks each one's sound resource.
 */
enum class SoundAlias {
    BUFFER_WIN,
    CLIENT_COMING,
    CLIENT_RIDE_STARTED,
    DRIVER_ACCEPTED_BY_CLIENT,
    DRIVER_ARRIVAL_TIMER,
    DRIVER_ARRIVED,
    DRIVER_BID_CANCELLED_BY_CLIENT,
    DRIVER_NEED_CHOOSE_ARRIVAL_TIME_REPEATING,
    NOTIFICATION_SOUND,
    ORDER_ACCEPTED_BY_DRIVER,
    ORDER_BID,
    ORDER_CANCELLED_BY_CLIENT,
    ORDER_CANCELLED_BY_DRIVER,
    PERSONAL_ORDER,
}
