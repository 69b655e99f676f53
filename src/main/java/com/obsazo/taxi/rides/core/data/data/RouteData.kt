/*
 * Describes a route point with coordinates, address, description, place id and source. It can be
 * built empty, from coordinates, as a copy, from a JSONObject or through Gson annotations. Address
 * helpers format the text for display, and the location checks treat 0.0 as an unset coordinate.
 * toString renders the point back to JSON through Gson.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.text.TextUtils
import app.util.DateUtils
import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalDeserializer
import com.google.gson.GsonBuilder
import org.json.JSONObject
import logging.Logger
import java.math.BigDecimal

class RouteData {
    @JsonFieldName("latitude")
    var latitude = 0.0

    @JsonFieldName("longitude")
    var longitude = 0.0

    @JsonFieldName("address")
    private var address: String? = null

    @JsonFieldName("description")
    var description: String? = null

    @JsonFieldName("place_id")
    var placeId: String? = null

    @JsonFieldName("source")
    var source: String? = null

    @JsonFieldName("new_source_type")
    var newSourceType: String? = null

    constructor()

    /**
     * All seven fields are copied, so a new field must be added here or copies will silently lose
     * it.
     */
    constructor(other: RouteData) {
        address = other.address
        latitude = other.latitude
        longitude = other.longitude
        description = other.description
        placeId = other.placeId
        source = other.source
        newSourceType = other.newSourceType
    }

    /**
     * Any Exception, including the IllegalArgumentException thrown for a bad location, ends
     * parsing at that point and is logged. newSourceType is not read here, so it comes only from
     * Gson or a copy.
     */
    constructor(jsonObject: JSONObject?) {
        try {
            if (jsonObject != null) {
                if (jsonObject.has("address")) {
                    setAddress(DateUtils.nullIfNullString(jsonObject.getString("address")))
                }
                // "location" takes priority. When that key exists, the separate latitude and
                // longitude keys are ignored, even if location holds no value.
                if (jsonObject.has("location")) {
                    val location = DateUtils.nullIfNullString(jsonObject.getString("location"))
                    if (location != null) {
                        // Kotlin's split keeps trailing empty parts, and dropLastWhile removes
                        // them. So "55.7,37.6," still gives two parts, while "55.7" or "1,2,3"
                        // throws.
                        val separated =
                            location.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        when (separated.size) {
                            2 -> {
                                latitude = DateUtils.parseDouble(separated[0])
                                longitude = DateUtils.parseDouble(separated[1])
                            }
                            else -> throw IllegalArgumentException("Location must have latitude and longitude")
                        }
                    }
                } else {
                    if (jsonObject.has("latitude")) {
                        latitude = DateUtils.parseDouble(jsonObject.getString("latitude"))
                    }
                    if (jsonObject.has("longitude")) {
                        longitude = DateUtils.parseDouble(jsonObject.getString("longitude"))
                    }
                }
                if (jsonObject.has("description")) {
                    description = DateUtils.nullIfNullString(jsonObject.getString("description"))
                }
                if (jsonObject.has("place_id")) {
                    placeId = DateUtils.nullIfNullString(jsonObject.getString("place_id"))
                }
                if (jsonObject.has("source")) {
                    source = DateUtils.nullIfNullString(jsonObject.getString("source"))
                }
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    constructor(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    fun getAddress(): String {
        // A null address is returned as an empty string, so callers never get null.
        return address ?: ""
    }

    fun setAddress(address: String?) {
        this.address = address
    }

    /**
     * Trims the address and, only in full format, appends the description in parentheses when the
     * untrimmed address does not already contain it. For example, " Main St 5 " with description
     * "Station" gives "Main St 5 (Station)". A null address gives "" whatever the description is.
     */
    fun getAddress(fullFormat: Boolean): String {
        val buffer = StringBuilder()
        if (address != null) {
            val correctAddress = address!!.trim { it <= ' ' }
            if (correctAddress.isNotEmpty()) {
                buffer.append(correctAddress)
            }
            if (description != null) {
                if (fullFormat && !address!!.contains(description!!)) {
                    buffer.append(" (").append(description).append(")")
                }
            }
        }
        return buffer.toString()
    }

    fun getLocation(): Location {
        return Location(latitude, longitude)
    }

    fun hasAddress(): Boolean {
        return !TextUtils.isEmpty(address)
    }

    fun hasLocation(): Boolean {
        // Both coordinates must be non-zero. A point exactly on the equator or the prime meridian
        // therefore counts as having no location, because 0.0 is the default.
        return latitude != 0.0 && longitude != 0.0
    }

    /**
     * This is empty only when the address is empty and both coordinates are 0.0. A point with one
     * zero coordinate is neither empty nor counted by hasLocation.
     */
    val isEmpty: Boolean
        get() = when {
            !TextUtils.isEmpty(address) -> false
            latitude != 0.0 -> false
            longitude != 0.0 -> false
            else -> true
        }

    override fun toString(): String {
        // A new Gson instance is built on each call. It writes the fields under their annotated
        // names, including the private address.
        return GsonBuilder()
            .setDateFormat("EEE, dd MMM yyyy HH:mm:ss Z")
            .registerTypeAdapter(BigDecimal::class.java, BigDecimalDeserializer())
            .create().toJson(this)
    }
}
