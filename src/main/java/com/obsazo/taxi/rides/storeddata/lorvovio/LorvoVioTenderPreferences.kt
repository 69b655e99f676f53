/*
 * Stores the driver's city tender state as JSON strings in two SharedPreferences stores. A private
 * "LorvoVioTenderPreferences" file holds the bid, buffer bid, competitor list and car-feed dialog
 * input, and the app's default preferences hold the main and second tender. Each setter serializes
 * with the shared Gson and writes through apply(); passing null writes the key's default marker
 * instead of removing the key. Getters treat that marker as absent, and on a decode failure they
 * log and return null or an empty object, or reset the stored value. Clearing the buffer bid also
 * resets the competitor list, so the two stay in step.
 */
package com.obsazo.taxi.rides.storeddata.lorvovio

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.ride.tender.CarFeedTimesDialogInput
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import logging.Logger as Logger2

/* Persists driver city tender state in SharedPreferences. */
internal class LorvoVioTenderPreferences private constructor(context: Context, private val gson: Gson): LorvoVioTenderStorage {

    /**
     * Private store for the bid, buffer bid, competitors and car-feed input; only the two tender
     * keys live in oldSharedPreferences.
     */
    private var sharedPreferences: SharedPreferences
    private var oldSharedPreferences: SharedPreferences
    init {
        oldSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences =
            context.getSharedPreferences("LorvoVioTenderPreferences", Context.MODE_PRIVATE)
    }

    /**
     * getInstance caches the first instance it builds, so later calls ignore their context and
     * gson arguments.
     */
    companion object {
        private var preferences: LorvoVioTenderPreferences? = null
        private const val LAST_DRIVER_CITY_BID_KEY = "lastdrivercitybid"
        private const val LAST_DRIVER_CITY_BID_DEFAULT = ""

        private const val LAST_DRIVER_CITY_BUFFER_BID_KEY = "lastdrivercitybufferbid"
        private const val LAST_DRIVER_CITY_BUFFER_BID_DEFAULT = ""

        const val LAST_DRIVER_CITY_TENDER_KEY = "lastdrivercitytender"
        const val LAST_DRIVER_CITY_TENDER_DEFAULT = ""
        const val SECOND_DRIVER_CITY_TENDER_KEY = "seconddrivercitytender"
        const val SECOND_DRIVER_CITY_TENDER_DEFAULT = ""

        private const val CITY_TENDER_COMPETITORS = "citytendercompetitors"
        /**
         * Parsing "[]" gives an empty JSONArray, so an unset or cleared key reads back as an empty
         * list, not null.
         */
        private const val CITY_TENDER_COMPETITORS_DEFAULT = "[]"

        private const val CITY_CAR_FEED_DIALOG_INPUT = "carfeedtimesdialoginput"
        /**
         * Decoding "{}" gives a CarFeedTimesDialogInput with no field set from JSON.
         */
        private const val CITY_CAR_FEED_DIALOG_INPUT_DEFAULT = "{}"

        fun getInstance(context: Context, gson: Gson): LorvoVioTenderPreferences {
            val value = preferences
            return value ?: LorvoVioTenderPreferences(context, gson).also {
                preferences = it
            }
        }
    }

    /**
     * Any failure while reading or parsing, such as text that is not a JSON array, writes "[]"
     * back and returns null, so the next call returns an empty list.
     */
    override fun getTenderCompetitors(): ArrayList<BidData>? {
        return try {
            val competitorsJson = sharedPreferences.getString(CITY_TENDER_COMPETITORS, CITY_TENDER_COMPETITORS_DEFAULT)
            getTenderCompetitors(JSONArray(competitorsJson))
        }catch (e: Throwable){
            setTenderCompetitors(null)
            Logger2.d(e)
            null
        }
    }
    /**
     * Each element is decoded on its own; one that getJSONObject rejects is skipped with its stack
     * trace printed, so [{...}, 5, {...}] yields two bids, and a null array yields an empty list.
     */
    override fun getTenderCompetitors(jsonArray: JSONArray?): ArrayList<BidData> {
        return ArrayList<BidData>().apply {
            if(jsonArray != null) {
                val length = jsonArray.length()
                for(i in 0 until length) {
                    try {
                        add(
                            gson
                                .fromJson(
                                    jsonArray
                                        .getJSONObject(i)
                                        .toString(),
                                    BidData::class.java
                                )
                        )
                    }catch (e: JSONException){
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    /**
     * Returns null only when the stored text equals the default marker, which is what an unset key
     * or setBid(null) leaves behind.
     */
    override fun getBid(): BidData? {
        val storedBidData = sharedPreferences.getString(LAST_DRIVER_CITY_BID_KEY, LAST_DRIVER_CITY_BID_DEFAULT)
        return if(LAST_DRIVER_CITY_BID_DEFAULT != storedBidData) {
            gson.fromJson(storedBidData, BidData::class.java)
        } else {
            null
        }
    }
    override fun getBufferBid(): BidData? {
        val storedBidData = sharedPreferences.getString(LAST_DRIVER_CITY_BUFFER_BID_KEY, LAST_DRIVER_CITY_BUFFER_BID_DEFAULT)
        return if(LAST_DRIVER_CITY_BUFFER_BID_DEFAULT != storedBidData) {
             // On a decode failure the stored buffer bid is cleared, and setBufferBid(null) also
             // resets the competitors, before null is returned.
             kotlin.runCatching {
                gson.fromJson(storedBidData, BidData::class.java)
            }.onFailure {
                 setBufferBid(null)
             }.getOrNull()
        } else {
            null
        }
    }
    override fun getCarFeedTimesDialogInput(): CarFeedTimesDialogInput? {
        return try {
            // A missing key decodes from "{}"; a thrown error is logged and replaced by a newly
            // constructed CarFeedTimesDialogInput.
            gson.fromJson(sharedPreferences.getString(CITY_CAR_FEED_DIALOG_INPUT,
                CITY_CAR_FEED_DIALOG_INPUT_DEFAULT), CarFeedTimesDialogInput::class.java)
        }catch (e: Throwable){
            Logger2.d(e)
            CarFeedTimesDialogInput()
        }
    }
    override fun getMainTender(): WelleViaData? {
        return try {
            // Tenders are read from the default preferences, not the private file used for bids.
            val storedTenderData = oldSharedPreferences.getString(LAST_DRIVER_CITY_TENDER_KEY, LAST_DRIVER_CITY_TENDER_DEFAULT)
            if (LAST_DRIVER_CITY_TENDER_DEFAULT != storedTenderData) gson.fromJson(storedTenderData, WelleViaData::class.java) else null
        }catch (e: Exception){
            Logger2.d(e)
            null
        }
    }
    override fun getSecondTender(): WelleViaData? {
        return try {
            val storedTenderData = oldSharedPreferences.getString(SECOND_DRIVER_CITY_TENDER_KEY, SECOND_DRIVER_CITY_TENDER_DEFAULT)
            if (SECOND_DRIVER_CITY_TENDER_DEFAULT != storedTenderData) gson.fromJson(storedTenderData, WelleViaData::class.java) else null
        }catch (e: Exception){
            Logger2.d(e)
            null
        }
    }
    /**
     * Null stores the default marker rather than removing the key; getBid maps that marker back to
     * null.
     */
    override fun setBid(newBid:BidData?) {
        sharedPreferences.edit().apply {
            if(newBid != null) {
                putString(LAST_DRIVER_CITY_BID_KEY,
                    gson.toJson(newBid))
            } else {
                putString(LAST_DRIVER_CITY_BID_KEY, LAST_DRIVER_CITY_BID_DEFAULT)
            }
            apply()
        }
    }
    override fun setBufferBid(newBufferBid:BidData?) {
        sharedPreferences.edit().apply {
            if(newBufferBid != null) {
                // By default Gson throws IllegalArgumentException for NaN or infinite doubles; the
                // fallback builder writes them as literal NaN or Infinity, logs the message
                // together with that JSON, and stores it.
                val bidString = try {
                    gson.toJson(newBufferBid)
                } catch (ex: IllegalArgumentException) {
                    val fallback = gson.newBuilder().serializeSpecialFloatingPointValues().create().toJson(newBufferBid)
                    Logger2.d(IllegalArgumentException(ex.message + " bid: " + fallback))
                    fallback
                }
                putString(
                    LAST_DRIVER_CITY_BUFFER_BID_KEY,
                    bidString
                )
            } else {
                putString(LAST_DRIVER_CITY_BUFFER_BID_KEY, LAST_DRIVER_CITY_BUFFER_BID_DEFAULT)
                // Clearing the buffer bid also writes "[]" for the competitors through a separate
                // editor that setTenderCompetitors applies itself.
                setTenderCompetitors(null)
            }
            apply()
        }
    }
    override fun setCarFeedTimesDialogInput(carFeedTimesDialogInput: CarFeedTimesDialogInput?) {
        sharedPreferences.edit().apply {
            if(carFeedTimesDialogInput != null) {
                putString(CITY_CAR_FEED_DIALOG_INPUT,
                    gson.toJson(carFeedTimesDialogInput))
            } else {
                putString(CITY_CAR_FEED_DIALOG_INPUT, CITY_CAR_FEED_DIALOG_INPUT_DEFAULT)
            }
            apply()
        }
    }
    /**
     * Both tender setters write to oldSharedPreferences, which is where getMainTender and
     * getSecondTender read.
     */
    override fun setMainTender(mainTender:WelleViaData?) {
        oldSharedPreferences.edit().apply {
            if(mainTender != null) {
                putString(LAST_DRIVER_CITY_TENDER_KEY,
                    gson.toJson(mainTender))
            } else {
                putString(LAST_DRIVER_CITY_TENDER_KEY, LAST_DRIVER_CITY_TENDER_DEFAULT)
            }
            apply()
        }
    }
    override fun setSecondTender(secondTender:WelleViaData?) {
        oldSharedPreferences.edit().apply {
            if(secondTender != null) {
                putString(SECOND_DRIVER_CITY_TENDER_KEY,
                    gson.toJson(secondTender))
            } else {
                putString(SECOND_DRIVER_CITY_TENDER_KEY, SECOND_DRIVER_CITY_TENDER_DEFAULT)
            }
            apply()
        }
    }
    /**
     * Null stores "[]", so getTenderCompetitors then returns an empty list.
     */
    override fun setTenderCompetitors(tenderCompetitors: ArrayList<BidData>?) {
        sharedPreferences.edit().apply {
            if(tenderCompetitors != null) {
                putString(CITY_TENDER_COMPETITORS,
                    gson.toJson(tenderCompetitors))
            } else {
                putString(CITY_TENDER_COMPETITORS, CITY_TENDER_COMPETITORS_DEFAULT)
            }
            apply()
        }
    }
}
