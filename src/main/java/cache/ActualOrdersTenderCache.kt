/*
 * Keeps the current tender for each module, an outgoing-call offer and a repeat flag as JSON or
 * boolean entries in one private SharedPreferences file, reached through a single shared instance.
 * Writes use commit, so each value is on disk before the save method returns. The string "{}"
 * marks an empty slot, and readers turn it into null.
 */
package cache

import android.content.Context
import android.content.SharedPreferences
import app.util.GsonProvider
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.core.data.data.TenderData
import logging.Logger as Logger2

class ActualOrdersTenderCache private constructor(context: Context) {
    companion object {
        private var instance: ActualOrdersTenderCache? = null

        /**
         * Builds the cache on the first call and hands back that same object afterwards, so later
         * context arguments are ignored.
         */
        fun getInstance(context: Context): ActualOrdersTenderCache {
            var instance = this.instance
            if (instance == null) {
                instance = ActualOrdersTenderCache(context)
                this.instance = instance
            }
            return instance
        }
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences("ClientActualOrdersTendersPreferences", Context.MODE_PRIVATE)

    /**
     * Returns null when the module's key is missing (the default is "{}"), holds "{}", or fails to
     * parse; parse errors are only logged.
     */
    fun getActualTender(module: String): TenderData? {
        var orderTenderData: TenderData? = null
        try {
            val json = preferences.getString("actualclienttender_$module", "{}")
            if ("{}" != json) {
                val gson = GsonProvider.getGson()
                orderTenderData = gson.fromJson(json, TenderData::class.java)
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }

        return orderTenderData
    }

    /**
     * Removes every entry in this file, including the saved offer and the repeat flag, not just
     * the tenders.
     */
    fun clear() {
        val editor = preferences.edit()
        editor.clear()
        editor.commit()
    }

    /**
     * The key includes the module, so saving for one module never overwrites another; null stores
     * "{}", which getActualTender reads back as null.
     */
    fun saveTender(orderTender: TenderData?, module: String) {
        val editor = preferences.edit()
        if (orderTender != null) {
            val gson = GsonProvider.getGson()
            val json = gson.toJson(orderTender)
            editor.putString("actualclienttender_$module", json)
        } else {
            editor.putString("actualclienttender_$module", "{}")
        }
        editor.commit()
    }

    fun setNeedNullAutoRepeat(isNull: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("neednullautorepeatcount", isNull)
        editor.commit()
    }

    /**
     * Uses a fixed key, so only the latest offer is kept; null stores "{}", which the offerData
     * getter maps to null.
     */
    fun saveOutgoingOffer(offerData: OfferData?) {
        val editor = preferences.edit()
        if (offerData != null) {
            val gson = GsonProvider.getGson()
            val json = gson.toJson(offerData)
            editor.putString("outgoingcalloffer", json)
        } else {
            editor.putString("outgoingcalloffer", "{}")
        }
        editor.commit()
    }

    /** The offer last saved by saveOutgoingOffer (the driver the passenger called); null when none was saved. */
    val offerData: OfferData?
        get() = preferences.getString("outgoingcalloffer", null)?.takeIf { it != "{}" }?.let { GsonProvider.getGson().fromJson(it, OfferData::class.java) }
}
