/*
 * Holds a price, duration, text, distance and list of TaxiServiceData, filled either by the
 * JSONObject constructor or through the Gson field keys. The constructor reads only the keys that
 * are present and stops at the first JSONException, keeping the fields read before it. Services
 * can also be loaded later from a JSON array string.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey
import logging.Logger
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.JsonValueParser

class HighrateTaxiData() {
    /**
     * A null object leaves every field at its default.
     */
    constructor(jsonObject: JSONObject?) : this() {
        jsonObject?.let {
            try {
                if (it.has("price")) {
                    averagePrice = JsonValueParser.parse(it.getString("price"))
                }
                if (it.has("duration")) {
                    // optInt gives 0 when the value isn't a number.
                    duration = it.optInt("duration")
                }
                if (it.has("services")) {
                    val jsonArray = it.getJSONArray("services")
                    setServices(jsonArray)
                }
                if (it.has("text")) {
                    text = it.getString("text")
                }
                if (it.has("distance")) {
                    distance = it.getDouble("distance")
                }
            } catch (e: JSONException) {
                Logger.d(e)
            }
        }
    }

    @JsonKey("price")
    var averagePrice: BigDecimal? = null

    @JsonKey("duration")
    var duration: Int = 0

    @JsonKey("text")
    var text: String? = null

    @JsonKey("services")
    val services: ArrayList<TaxiServiceData> = ArrayList()

    @JsonKey("distance")
    var distance: Double = 0.0
        private set


    private fun setServices(jsonServices: JSONArray) {
        // Clearing first makes a reload replace the list, and on a bad element the services parsed
        // before it are kept.
        services.clear()
        try {
            for (i in 0 until jsonServices.length()) {
                val service = jsonServices.getJSONObject(i)
                services.add(TaxiServiceData(service))
            }
        } catch (e: JSONException) {
            Logger.d(e)
        }
    }

    fun setServices(services: String){
        try {
            setServices(JSONArray(services))
        } catch (e: JSONException) {
            Logger.d(e)
        }
    }

    fun hasAveragePrice(): Boolean {
        // Null and any zero value whatever its scale, such as 0.00, count as no price.
        return averagePrice != null && averagePrice?.compareTo(BigDecimal.ZERO) != 0
    }

    fun hasText(): Boolean {
        return text != null && text!!.isNotEmpty()
    }


}
