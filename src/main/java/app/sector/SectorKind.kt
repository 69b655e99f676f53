package app.sector

/**
 * The drawer sectors that the app builds natively (the server names them by [value]); any other
 * sector is a web page or a plain screen (settings, support).
 */
enum class SectorKind(val value: String) {
    APP_CITY("appcity"),
    APP_CITY_HISTORY("appcitymyorders"),
    APP_INTERCITY("appintercity"),
    CLIENT_PROFILE("appedit");

    companion object {

        private val appModes = setOf(APP_CITY.value, APP_CITY_HISTORY.value, APP_INTERCITY.value)

        /**
         * True for the app's own modes (city, city history, intercity).
         */
        fun isAppMode(name: String?): Boolean = name in appModes

        /**
         * True for the sectors whose screens the app builds itself.
         */
        fun isKnown(name: String?): Boolean = isAppMode(name)

        fun isSupported(name: String?): Boolean = isAppMode(name)

        /**
         * True for the sectors whose screens are opened on top of the current root.
         */
        fun isChained(name: String?): Boolean = isAppMode(name)
    }
}

/**
 * The sector keys that are stored as the last opened mode and restored at the next start.
 */
object SectorModeKeys {

    fun isModeKey(name: String?): Boolean = SectorKind.isAppMode(name)

    fun isPersistable(name: String?): Boolean = isModeKey(name)
}
