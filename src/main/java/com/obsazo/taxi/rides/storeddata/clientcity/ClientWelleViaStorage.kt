/*
 * Declares the storage contract for the client's tender, bids, high-rate details and search
 * behaviour, with a nested Editor for batching several writes that take effect on apply().
 */
package com.obsazo.taxi.rides.storeddata.clientcity

import android.content.Context
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.HighrateTaxiData
import com.obsazo.taxi.rides.core.data.data.SearchBehaviour
import com.obsazo.taxi.rides.data.HighrateData

interface ClientWelleViaStorage {
    companion object {
        /**
         * This delegates to ClientWelleViaPreferences.getInstance, so callers get the concrete
         * class from the same holder.
         */
        fun getInstance(context: Context): ClientWelleViaPreferences {
            // The !! turns a null from the holder into a NullPointerException here instead of
            // passing null on to callers.
            return ClientWelleViaPreferences.getInstance(context)!!
        }
    }

    /**
     * In the preferences implementation, changes made through these setters are queued and written
     * only when apply() is called.
     */
    interface Editor {
        fun apply()
        fun setTender(tender: WelleViaData?)
        fun setOrderBids(orderBids: ArrayList<BidData>?)
        fun removeHighrateInfo()
    }

    fun getEditor(): Editor
    fun getTender(): WelleViaData?
    fun setTender(tender: WelleViaData?)
    fun getOrderBids(): ArrayList<BidData>
    /**
     * The preferences implementation returns an empty string rather than null when no status is
     * stored.
     */
    fun getHighrateRequestStatus(): String?
    fun getHighrateTaxi(): HighrateTaxiData?
    fun getHighrateData(): HighrateData?
    fun setHighrateRequestStatus(requestStatus: String?)
    fun setHighrateTaxi(highrateTaxi: HighrateTaxiData?)
    fun setHighrateData(highrateData: HighrateData?)
    fun setSearchBehaviour(searchBehaviour: SearchBehaviour)
    fun getSearchBehaviour(): SearchBehaviour
}
