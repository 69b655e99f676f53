package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Driver-side settings kept in their own shared preferences file. One instance per process.
 */
class DriverPreferences private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("driver_preferences", Context.MODE_PRIVATE)

    /**
     * How many times the driver has opened an order's swipe panel in the feed; 0 until first written.
     */
    fun getFeedFilterCount(): Int = prefs.getInt(KEY_FEED_FILTER_COUNT, 0)

    fun setFeedFilterCount(count: Int) {
        prefs.edit().putInt(KEY_FEED_FILTER_COUNT, count).apply()
    }

    companion object {
        private const val KEY_FEED_FILTER_COUNT = "KEY_FEED_FILTER_COUNT"

        @Volatile
        private var instance: DriverPreferences? = null

        fun getInstance(context: Context): DriverPreferences =
            instance ?: synchronized(this) {
                instance ?: DriverPreferences(context).also { instance = it }
            }
    }
}
