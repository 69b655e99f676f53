/*
 * Fetches the Google Play advertising ID through the injected RequestExecutor and returns it, or
 * an empty string when it can't be read. A non-empty ID is also saved to AppPreferences through
 * setIdfa.
 */
package app.util2

import android.content.Context
import app.coroutines.RequestExecutor
import logging.Logger as Logger2
import app.prefs.AppPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdProvider(private val networkCallExecutor: RequestExecutor) {

    suspend fun fetchAdvertisingId(context: Context): String {
        val advertisingId = networkCallExecutor.execute { getAdvertisingId(context) }
        if (!advertisingId.isNullOrEmpty()) {
            AppPreferences.getInstance(context).setIdfa(advertisingId)
        }
        return advertisingId.orEmpty()
    }

    /**
     * Returns null instead of throwing. Any exception from getAdvertisingIdInfo, such as Play
     * services being unavailable, is logged and yields null. A NullPointerException while reading
     * the id also yields null.
     */
    private fun getAdvertisingId(context: Context): String? {
        var idInfo: AdvertisingIdClient.Info? = null
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            Logger2.d(e)
        }
        var adId: String? = null
        if (idInfo != null) {
            try {
                adId = idInfo.id
            } catch (e: NullPointerException) {
                Logger2.d(e)
            }
        }
        return adId
    }
}
