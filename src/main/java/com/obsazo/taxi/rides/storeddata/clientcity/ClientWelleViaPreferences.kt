/*
 * Persists a client's current tender, its bid list, high-rate request details and search behaviour
 * as Gson JSON strings in one private SharedPreferences file. Writes either apply at once or,
 * through the Editor from getEditor, queue on one SharedPreferences.Editor until its apply() is
 * called. Readers fetch the string with a sentinel default and treat a value equal to that
 * sentinel as absent. They parse anything else with Gson, and fall back to null, an empty list or
 * a new SearchBehaviour when parsing throws. The private put helpers serve both write paths, so a
 * tender or bid list is encoded the same way either way.
 */
package com.obsazo.taxi.rides.storeddata.clientcity

import android.content.Context
import android.content.SharedPreferences
import app.util.GsonProvider
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.HighrateTaxiData
import com.obsazo.taxi.rides.core.data.data.SearchBehaviour
import com.obsazo.taxi.rides.data.HighrateData
import com.obsazo.taxi.rides.data.SingletonHolder
import com.google.gson.reflect.TypeToken

class ClientWelleViaPreferences private constructor(context: Context) : ClientWelleViaStorage {
    /**
     * Instances come from SingletonHolder, which is given a lambda that calls the private
     * constructor with the Context argument.
     */
    companion object : SingletonHolder<ClientWelleViaPreferences, Context>({ ClientWelleViaPreferences(it) })

    // A stored value equal to its default counts as "nothing stored"
    private val ACTUAL_CLIENT_CITY_TENDER_KEY = "actualclientcitytender_"
    private val ACTUAL_CLIENT_CITY_TENDER_DEFAULT = "{}"
    private val ACTUAL_CLIENT_CITY_ORDER_BID_LIST_KEY = "actualclientcityorderbidlist"
    private val ACTUAL_CLIENT_CITY_ORDER_BID_LIST_DEFAULT = "{}"
    private val ACTUAL_CLIENT_CITY_HIGHRATE_REQUEST_STATUS_KEY = "actualclientcityhighraterequeststatus"
    private val ACTUAL_CLIENT_CITY_HIGHRATE_REQUEST_STATUS_DEFAULT = ""
    private val ACTUAL_CLIENT_CITY_HIGHRATE_TAXI_SERVICE_KEY = "actualclientcityhighratetaxiservice"
    private val ACTUAL_CLIENT_CITY_HIGHRATE_TAXI_SERVICE_DEFAULT = "{}"
    private val ACTUAL_CLIENT_CITY_HIGHRATE_DATA_KEY = "actualclientcityhighratedata"
    private val ACTUAL_CLIENT_CITY_HIGHRATE_DATA_DEFAULT = "{}"
    private val SEARCH_BEHAVIOUR_KEY = "searchbehaviour"
    private val SEARCH_BEHAVIOUR_DEFAULT = "{}"

    /**
     * Every key below lives in this one file, opened with MODE_PRIVATE.
     */
    private val sharedPreferences = context.getSharedPreferences("LorvoVioTenderPreferences", Context.MODE_PRIVATE)

    override fun getEditor(): Editor {
        return Editor()
    }

    /**
     * Batches tender, bid-list and high-rate removal changes on a single SharedPreferences.Editor
     * created with this object; nothing reaches the preferences until apply() is called, and each
     * getEditor call starts a fresh, empty batch.
     */
    inner class Editor : ClientWelleViaStorage.Editor {
        private val editor = sharedPreferences.edit()

        override fun setTender(tender: WelleViaData?) {
            putTenderTo(tender, editor)
        }

        override fun setOrderBids(orderBids: ArrayList<BidData>?) {
            putOrdersBidsTo(orderBids, editor)
        }

        override fun apply() {
            editor.apply()
        }

        /**
         * Clears only the three high-rate keys and leaves tender, bids and search behaviour
         * intact; after apply() the status getter returns an empty string and the taxi and data
         * getters return null.
         */
        override fun removeHighrateInfo() {
            editor.remove(ACTUAL_CLIENT_CITY_HIGHRATE_REQUEST_STATUS_KEY)
                .remove(ACTUAL_CLIENT_CITY_HIGHRATE_TAXI_SERVICE_KEY)
                .remove(ACTUAL_CLIENT_CITY_HIGHRATE_DATA_KEY)
        }
    }

    /**
     * A null list and an empty list are both stored as the sentinel, so getOrderBids returns an
     * empty list for either without parsing anything.
     */
    private fun putOrdersBidsTo(orderBids: ArrayList<BidData>?, editor: SharedPreferences.Editor) {
        if (orderBids.isNullOrEmpty()) {
            editor.putString(ACTUAL_CLIENT_CITY_ORDER_BID_LIST_KEY, ACTUAL_CLIENT_CITY_ORDER_BID_LIST_DEFAULT)
        } else {
            val jsonString = GsonProvider.getGson().toJson(orderBids)
            editor.putString(ACTUAL_CLIENT_CITY_ORDER_BID_LIST_KEY, jsonString)
        }
    }

    /**
     * A null tender writes the sentinel instead of removing the key, so a later getTender returns
     * null.
     */
    private fun putTenderTo(tender: WelleViaData?, editor: SharedPreferences.Editor) {
        if (tender != null) {
            val jsonString = GsonProvider.getGson().toJson(tender)
            editor.putString(ACTUAL_CLIENT_CITY_TENDER_KEY, jsonString)
        } else {
            editor.putString(ACTUAL_CLIENT_CITY_TENDER_KEY, ACTUAL_CLIENT_CITY_TENDER_DEFAULT)
        }
    }

    /**
     * Returns an empty list when the key is missing, when the sentinel is stored, or when reading
     * or parsing throws; the TypeToken supplies the ArrayList<BidData> element type that Gson
     * needs.
     */
    override fun getOrderBids(): ArrayList<BidData> {
        var result: ArrayList<BidData> = arrayListOf()
        try {
            val jsonString = sharedPreferences.getString(
                ACTUAL_CLIENT_CITY_ORDER_BID_LIST_KEY,
                ACTUAL_CLIENT_CITY_ORDER_BID_LIST_DEFAULT
            )
            if (ACTUAL_CLIENT_CITY_ORDER_BID_LIST_DEFAULT != jsonString) {
                return GsonProvider.getGson().fromJson(
                    jsonString,
                    object : TypeToken<ArrayList<BidData>>() {
                    }.type
                )
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * A missing key, the sentinel and any exception, such as unparseable JSON, all lead to null.
     */
    override fun getTender(): WelleViaData? {
        var result: WelleViaData? = null
        try {
            val jsonString = sharedPreferences.getString(
                ACTUAL_CLIENT_CITY_TENDER_KEY,
                ACTUAL_CLIENT_CITY_TENDER_DEFAULT
            )
            return if (ACTUAL_CLIENT_CITY_TENDER_DEFAULT != jsonString) {
                GsonProvider.getGson().fromJson(jsonString, WelleViaData::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Single-change shortcut: uses the same encoding as Editor.setTender but applies at once on
     * its own editor.
     */
    override fun setTender(tender: WelleViaData?) {
        val editor = sharedPreferences.edit()
        putTenderTo(tender, editor)
        editor.apply()
    }

    /**
     * Returns an empty string, not null, when no status is stored.
     */
    override fun getHighrateRequestStatus(): String? {
        return sharedPreferences.getString(
            ACTUAL_CLIENT_CITY_HIGHRATE_REQUEST_STATUS_KEY,
            ACTUAL_CLIENT_CITY_HIGHRATE_REQUEST_STATUS_DEFAULT
        )
    }

    override fun getHighrateTaxi(): HighrateTaxiData? {
        var result: HighrateTaxiData? = null
        try {
            val jsonString = sharedPreferences.getString(
                ACTUAL_CLIENT_CITY_HIGHRATE_TAXI_SERVICE_KEY,
                ACTUAL_CLIENT_CITY_HIGHRATE_TAXI_SERVICE_DEFAULT
            )
            return if (ACTUAL_CLIENT_CITY_HIGHRATE_TAXI_SERVICE_DEFAULT != jsonString) {
                GsonProvider.getGson().fromJson(jsonString, HighrateTaxiData::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
        }
        return result
    }

    override fun getHighrateData(): HighrateData? {
        var result: HighrateData? = null
        try {
            val jsonString = sharedPreferences.getString(
                ACTUAL_CLIENT_CITY_HIGHRATE_DATA_KEY,
                ACTUAL_CLIENT_CITY_HIGHRATE_DATA_DEFAULT
            )
            return if (ACTUAL_CLIENT_CITY_HIGHRATE_DATA_DEFAULT != jsonString) {
                GsonProvider.getGson().fromJson(jsonString, HighrateData::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Passing null to putString removes the key on Android, so getHighrateRequestStatus then falls
     * back to the empty-string default.
     */
    override fun setHighrateRequestStatus(requestStatus: String?) {
        sharedPreferences.edit().putString(
            ACTUAL_CLIENT_CITY_HIGHRATE_REQUEST_STATUS_KEY,
            requestStatus
        ).apply()
    }

    /**
     * Gson encodes a null argument as the text null, which differs from the sentinel, so
     * getHighrateTaxi parses it and gets null back.
     */
    override fun setHighrateTaxi(highrateTaxi: HighrateTaxiData?) {
        sharedPreferences.edit().putString(
            ACTUAL_CLIENT_CITY_HIGHRATE_TAXI_SERVICE_KEY,
            GsonProvider.getGson().toJson(highrateTaxi)
        ).apply()
    }

    override fun setHighrateData(highrateData: HighrateData?) {
        sharedPreferences.edit().putString(
            ACTUAL_CLIENT_CITY_HIGHRATE_DATA_KEY,
            GsonProvider.getGson().toJson(highrateData)
        ).apply()
    }

    override fun setSearchBehaviour(searchBehaviour: SearchBehaviour) {
        sharedPreferences.edit().putString(
            SEARCH_BEHAVIOUR_KEY,
            GsonProvider.getGson().toJson(searchBehaviour)
        ).apply()
    }

    /**
     * Falls back to a freshly constructed SearchBehaviour when nothing is stored or parsing fails,
     * so those cases give a default instance rather than null.
     */
    override fun getSearchBehaviour(): SearchBehaviour {
        var result = SearchBehaviour()
        try {
            val jsonString = sharedPreferences.getString(SEARCH_BEHAVIOUR_KEY, SEARCH_BEHAVIOUR_DEFAULT)
            if (SEARCH_BEHAVIOUR_DEFAULT != jsonString) {
                return GsonProvider.getGson().fromJson(jsonString, SearchBehaviour::class.java)
            }
        } catch (e: Exception) {
        }
        return result
    }
}
