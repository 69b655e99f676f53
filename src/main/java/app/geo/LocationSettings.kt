package app.geo

/**
 * An immutable pair of GPS and network enabled flags.
 */
class LocationSettings(
        private val gpsEnabled: Boolean,
        private val networkEnabled: Boolean
) {

    fun isGpsEnabled(): Boolean {
        return gpsEnabled
    }

    fun isNetworkEnabled(): Boolean {
        return networkEnabled
    }

    companion object {
        /**
         * One shared instance with both flags false, returned by getDisabled.
         */
        private val disabledSettings = LocationSettings(false, false)

        @JvmStatic
        fun getDisabled() = disabledSettings
    }
}
