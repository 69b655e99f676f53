package app.di.ridesmisc

/**
 * State of the passenger notification screen: the marketing push switch and the loader.
 */
data class PassengerNotificationViewState(
    val isMarketingPushEnabled: Boolean,
    val isLoading: Boolean = false
)
