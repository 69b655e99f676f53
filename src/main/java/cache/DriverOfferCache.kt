/*
 * Stores one driver offer as Gson JSON under a fixed key in a private preferences file named after
 * the class, through one shared instance. Saving null writes the JSON text "null", which the
 * getter turns back into null.
 */
package cache

import android.content.Context
import android.content.SharedPreferences
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.google.gson.Gson

class DriverOfferCache private constructor(context: Context) {
    companion object {
        private var instance: DriverOfferCache? = null

        /**
         * Creates the cache on first use and returns the same object on every later call.
         */
        fun getInstance(context: Context): DriverOfferCache {
            var instance = this.instance
            if (instance == null) {
                instance = DriverOfferCache(context)
                this.instance = instance
            }
            return instance
        }
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(DriverOfferCache::class.simpleName, Context.MODE_PRIVATE)

    fun saveDriverOffer(offer: OfferData?) {
        val gson = Gson()
        val json = gson.toJson(offer)
        val editor = preferences.edit()
        editor.putString("DRIVER_OFFER", json)
        editor.commit()
    }

    /**
     * The offer last saved by saveDriverOffer; null when none was saved or null was.
     */
    val offerData: OfferData?
        get() = Gson().fromJson(preferences.getString("DRIVER_OFFER", null), OfferData::class.java)
}
