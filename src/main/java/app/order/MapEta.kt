/*
 * Holds an eta in minutes with a coordinate and three flags; it counts as active only when the
 * feature is enabled and it is neither loading nor moving.
 */
package app.order

data class MapEta(
        val isFeatureEnabled: Boolean,
        val minutes: Int,
        val isLoading: Boolean,
        val isMoving: Boolean,
        val latitude: Double,
        val longitude: Double
) {

    fun isActive(): Boolean = isFeatureEnabled && !isLoading && !isMoving

    companion object {
        /**
         * One shared instance backs every default() call.
         */
        private val DEFAULT = MapEta(
                isFeatureEnabled = false,
                minutes = 0,
                isLoading = false,
                isMoving = false,
                latitude = 0.0,
                longitude = 0.0
        )

        fun default() = DEFAULT
    }

}
