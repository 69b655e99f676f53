/*
 * Holds a taxi price estimate made of an average price, duration, distance, a text and a list of
 * per-service entries. Gson can fill it through the SerializedName keys, or it can be built from
 * an org.json object, whose services array setServices turns into TaxiServiceData items. JSON
 * parse errors are logged with Timber, not thrown.
 */
package com.obsazo.taxi.rides.core.data.data

import app.util.DateUtils
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.math.BigDecimal
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HighrateTaxiData {
    @SerializedName("price")
    var averagePrice: BigDecimal? = null

    @SerializedName("duration")
    var duration = 0

    @SerializedName("services")
    val services = ArrayList<TaxiServiceData>()

    @SerializedName("text")
    var text: String? = null

    @SerializedName("distance")
    var distance = 0.0
        private set

    constructor() {}
    /**
     * Each key is optional, but all of them are read inside one try, so an exception at one key
     * skips the keys after it, and a null object leaves every default.
     */
    constructor(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            try {
                if (jsonObject.has("price")) {
                    averagePrice = DateUtils.parseBigDecimal(jsonObject.getString("price"))
                }

                if (jsonObject.has("duration")) {
                    duration = jsonObject.optInt("duration")
                }

                if (jsonObject.has("services")) {
                    val servicesJsonArray = jsonObject.getJSONArray("services")
                    setServices(servicesJsonArray)
                }

                if (jsonObject.has("text")) {
                    text = jsonObject.getString("text")
                }

                if (jsonObject.has("distance")) {
                    distance = jsonObject.getDouble("distance")
                }
            } catch (e: JSONException) {
                Timber.d(e)
            }
        }
    }

    /**
     * An unparsable string throws before the list is touched, so the previous services stay.
     */
    fun setServices(servicesJsonText: String?) {
        try {
            val servicesJsonArray = JSONArray(servicesJsonText)
            setServices(servicesJsonArray)
        } catch (e: JSONException) {
            Timber.d(e)
        }
    }

    private fun setServices(servicesJsonArray: JSONArray) {
        services.clear()
        try {
            val jsonArraySize = servicesJsonArray.length()

            // A non-object element stops the loop, and the entries already added are kept.
            for (i in 0 until jsonArraySize) {
                services.add(TaxiServiceData(servicesJsonArray.getJSONObject(i)))
            }
        } catch (e: JSONException) {
            Timber.d(e)
        }
    }

    fun hasAveragePrice(): Boolean {
        // compareTo ignores scale, so 0.00 also counts as no price.
        return averagePrice != null && if (averagePrice == null) true else averagePrice!!.compareTo(
            BigDecimal.ZERO
        ) != 0
    }

    fun hasText(): Boolean {
        return text != null && !text.isNullOrEmpty()
    }
}
