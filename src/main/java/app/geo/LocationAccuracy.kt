/*
 * Defines how strict a location-settings check is.
 */
package app.geo

enum class LocationAccuracy {
    GPS_AND_NETWORK, GPS_OR_NETWORK;

    /**
     * Checks if [settings] satisfy this [LocationAccuracy]
     */
    fun isSettingsSatisfy(settings: LocationSettings): Boolean {
        // For example, settings with GPS on and network off satisfy GPS_OR_NETWORK but fail
        // GPS_AND_NETWORK.
        return when (this) {
            GPS_AND_NETWORK -> {
                settings.isGpsEnabled() && settings.isNetworkEnabled()
            }
            GPS_OR_NETWORK -> {
                settings.isGpsEnabled() || settings.isNetworkEnabled()
            }
        }
    }
}
