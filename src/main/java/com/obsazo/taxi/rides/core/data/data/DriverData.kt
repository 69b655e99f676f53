/*
 * Holds a driver's car, rating, order-count, map-marker and bid-display values on top of the
 * inherited UserData part. An instance is filled in one of three ways: by Gson through the
 * annotated key names, by copying another DriverData field by field, or by parsing a JSONObject in
 * inflateFields. The JSONObject constructor only delegates to inflateFields, which can also be
 * called again on an existing instance to lay the keys of a newer object over the current values.
 * City and intercity statistics are kept side by side, and the parsed options object decides
 * isOnlineBankSupport.
 */
package com.obsazo.taxi.rides.core.data.data

import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.annotations.SerializedName as JsonFieldName
import app.util.DateUtils.jsonArrayToList
import app.util.DateUtils.nullIfNullString
import app.util.DateUtils.parseBoolean
import app.util.DateUtils.parseFloat
import app.util.DateUtils.parseRoundedInt

class DriverData : UserData {
    /**
     * Each annotated key here is the same name that inflateFields reads by hand, so Gson and
     * manual parsing fill the same property from the same JSON key.
     */
    @JsonFieldName("carname")
    var carName: String? = null

    @JsonFieldName("carmodel")
    var carModel: String? = null

    @JsonFieldName("caryear")
    var carYear = 0

    @JsonFieldName("carcolor")
    var carColor: String? = null

    @JsonFieldName("cargosnomer")
    var carGosNomer: String? = null

    @JsonFieldName("carinfo")
    var carInfo: String? = null

    @JsonFieldName("passport")
    var passport = 0

    @JsonFieldName("status")
    var status = 0

    @JsonFieldName("rating")
    var rating = 0f

    @JsonFieldName("rating1")
    var rating1 = 0f

    @JsonFieldName("ratingcount")
    var ratingCount = 0

    @JsonFieldName("reviewcount")
    var reviewCount = 0

    @JsonFieldName("performed")
    var performedOrderCount = 0

    @JsonFieldName("notperformed")
    var notPerformedOrderCount = 0

    @JsonFieldName("minprice")
    var minPrice = 0

    @JsonFieldName("marker")
    var marker: String? = null

    @JsonFieldName("dark_marker")
    var darkMarker: String? = null

    @JsonFieldName("marker_v2")
    var markerV2: String? = null

    @JsonFieldName("dark_marker_v2")
    var darkMarkerV2: String? = null

    @JsonFieldName("type")
    var type: String? = null

    @JsonFieldName("cangettender")
    var canGetTender = false

    @JsonFieldName("intercity_complete")
    var performedOrderCountIntercity = 0

    @JsonFieldName("intercity_rating")
    var ratingIntercity = 0f

    @JsonFieldName("intercity_rating_count")
    var ratingCountIntercity = 0

    @JsonFieldName("intercity_reviews")
    var reviewCountIntercity = 0

    @JsonFieldName("options")
    var options: OptionsData? = null

    @JsonFieldName("online_bank_number")
    var onlineBankNumber: String? = null

    /**
     * The bid fields, fullName and driverMetaData have private setters, so outside code can only
     * read them; they are written by the copy constructor, by inflateFields, or by Gson, which
     * sets fields through reflection.
     */
    @JsonFieldName("bid_label")
    var bidLabel: String? = null
        private set

    @JsonFieldName("bid_label_style")
    var bidLabelStyle: String? = null
        private set

    @JsonFieldName("bid_title")
    var bidTitle: String? = null
        private set

    @JsonFieldName("bid_title_background_color")
    var bidTitleBackgroundColor: String? = null
        private set

    @JsonFieldName("fullname")
    var fullName: String? = null
        private set

    @JsonFieldName("driver_meta_data")
    var driverMetaData: List<String>? = null
        private set

    val ratingTxt: String
        get() = ratingIntercity.toString()

    val ratingTxtIntercity: String
        get() = ratingIntercity.toString()

    /**
     * Exactly 0f counts as no rating; any other value, negatives included, returns true.
     */
    fun hasRating(): Boolean {
        return ratingIntercity != 0f
    }

    /**
     * Leaves every driver field at its default: null text, zero numbers and false for
     * canGetTender.
     */
    constructor() : super()

    /**
     * A null source gives the same defaults as the no-arg constructor. Otherwise each property is
     * copied one by one, so a new property must be added here as well as in inflateFields, or
     * copies will keep its default.
     */
    constructor(driverData: DriverData?) : super() {
        if (driverData != null) {
            // The inherited part is filled first, before the driver-specific fields.
            setUserData(driverData)
            carName = driverData.carName
            carModel = driverData.carModel
            carYear = driverData.carYear
            carColor = driverData.carColor
            carGosNomer = driverData.carGosNomer
            carInfo = driverData.carInfo
            passport = driverData.passport
            status = driverData.status
            rating = driverData.rating
            rating1 = driverData.rating1
            ratingCount = driverData.ratingCount
            reviewCount = driverData.reviewCount
            performedOrderCount = driverData.performedOrderCount
            notPerformedOrderCount = driverData.notPerformedOrderCount
            minPrice = driverData.minPrice
            marker = driverData.marker
            darkMarker = driverData.darkMarker
            markerV2 = driverData.markerV2
            darkMarkerV2 = driverData.darkMarkerV2
            type = driverData.type
            canGetTender = driverData.canGetTender
            performedOrderCountIntercity = driverData.performedOrderCountIntercity
            ratingIntercity = driverData.ratingIntercity
            ratingCountIntercity = driverData.ratingCountIntercity
            reviewCountIntercity = driverData.reviewCountIntercity
            // These are assigned by reference, so the copy and the source share the same
            // OptionsData and list instances.
            options = driverData.options
            onlineBankNumber = driverData.onlineBankNumber
            bidLabel = driverData.bidLabel
            bidLabelStyle = driverData.bidLabelStyle
            bidTitle = driverData.bidTitle
            bidTitleBackgroundColor = driverData.bidTitleBackgroundColor
            fullName = driverData.fullName
            driverMetaData = driverData.driverMetaData
        }
    }

    /**
     * Equivalent to the no-arg constructor followed by inflateFields; a null object leaves every
     * default in place.
     */
    constructor(jsonObject: JSONObject?) : super() {
        inflateFields(jsonObject)
    }

    /**
     * Only keys present in the object are assigned, so an absent key keeps whatever value the
     * instance already holds, and calling this on a filled instance merges rather than resets. A
     * JSONException ends parsing at the failing key: fields assigned before it keep their new
     * values and later ones keep their old ones.
     */
    fun inflateFields(jsonObject: JSONObject?) {
        jsonObject?.let {
            try {
                // This runs inside the same try, so any JSONException thrown from it also skips
                // every driver field below.
                setUserData(it)
                if (it.has("carname")) {
                    carName = it.getString("carname")
                }
                if (it.has("carmodel")) {
                    carModel = it.getString("carmodel")
                }
                if (it.has("caryear")) {
                    // Numeric and boolean values are fetched with getString and converted by
                    // parseRoundedInt, parseFloat or parseBoolean, so the stored result depends on
                    // those helpers rather than on JSONObject's own numeric getters.
                    carYear = parseRoundedInt(it.getString("caryear"))
                }
                if (it.has("carcolor")) {
                    carColor = it.getString("carcolor")
                }
                if (it.has("cargosnomer")) {
                    carGosNomer = it.getString("cargosnomer")
                }
                if (it.has("carinfo")) {
                    carInfo = it.getString("carinfo")
                }
                if (it.has("passport")) {
                    passport = parseRoundedInt(it.getString("passport"))
                }
                if (it.has("status")) {
                    status = parseRoundedInt(it.getString("status"))
                }
                if (it.has("rating")) {
                    rating = parseFloat(it.getString("rating"))
                }
                if (it.has("rating1")) {
                    rating1 = parseFloat(it.getString("rating1"))
                }
                if (it.has("ratingcount")) {
                    ratingCount = parseRoundedInt(it.getString("ratingcount"))
                }
                if (it.has("reviewcount")) {
                    reviewCount = parseRoundedInt(it.getString("reviewcount"))
                }
                if (it.has("performed")) {
                    performedOrderCount = parseRoundedInt(it.getString("performed"))
                }
                if (it.has("notperformed")) {
                    notPerformedOrderCount = parseRoundedInt(it.getString("notperformed"))
                }
                if (it.has("minprice")) {
                    minPrice = parseRoundedInt(it.getString("minprice"))
                }
                if (it.has("marker")) {
                    // From here on, text values pass through nullIfNullString, while carName
                    // through carInfo above store whatever getString returns.
                    marker = nullIfNullString(it.getString("marker"))
                }
                if (it.has("dark_marker")) {
                    darkMarker = nullIfNullString(it.getString("dark_marker"))
                }
                if (it.has("type")) {
                    type = nullIfNullString(it.getString("type"))
                }
                if (it.has("cangettender")) {
                    canGetTender = parseBoolean(it.getString("cangettender"))
                }
                if (it.has("intercity_complete")) {
                    performedOrderCountIntercity = parseRoundedInt(it.getString("intercity_complete"))
                }
                if (it.has("intercity_rating")) {
                    ratingIntercity = parseFloat(it.getString("intercity_rating"))
                }
                if (it.has("intercity_rating_count")) {
                    ratingCountIntercity = parseRoundedInt(it.getString("intercity_rating_count"))
                }
                if (it.has("intercity_reviews")) {
                    reviewCountIntercity = parseRoundedInt(it.getString("intercity_reviews"))
                }
                if (it.has("options")) {
                    // getJSONObject throws if the value is not an object, which leaves options and
                    // every later key unchanged.
                    options = OptionsData(it.getJSONObject("options"))
                }
                if (it.has("online_bank_number")) {
                    onlineBankNumber = nullIfNullString(it.getString("online_bank_number"))
                }

                if (it.has("bid_label")) {
                    bidLabel = nullIfNullString(it.getString("bid_label"))
                }

                if (it.has("bid_label_style")) {
                    bidLabelStyle = nullIfNullString(it.getString("bid_label_style"))
                }

                if (it.has("bid_title")) {
                    bidTitle = nullIfNullString(it.getString("bid_title"))
                }

                if (it.has("bid_title_background_color")) {
                    bidTitleBackgroundColor = nullIfNullString(it.getString("bid_title_background_color"))
                }

                if (it.has("fullname")) {
                    fullName = nullIfNullString(it.getString("fullname"))
                }

                if (it.has("driver_meta_data")) {
                    val jsonArray: JSONArray = it.getJSONArray("driver_meta_data")
                    // The elements are converted with String as the element class, and the result
                    // replaces any earlier list rather than adding to it.
                    driverMetaData = jsonArrayToList(jsonArray, String::class.java) as List<String>
                }
                // Placed after every throwing read, so these are set only when all earlier reads
                // succeed.
                if (it.has("marker_v2")) {
                    markerV2 = it.optString("marker_v2")
                }
                if (it.has("dark_marker_v2")) {
                    darkMarkerV2 = it.optString("dark_marker_v2")
                }
            } catch (e: JSONException) {
                // The exception is only logged, so callers, the JSONObject constructor included,
                // never see it and get a partly filled object.
                Logger.d(e)
            }
        }
    }

    fun isOnlineBankSupport(): Boolean {
        // Returns false when options is null, for example when no options key has been parsed.
        return options?.onlineBank ?: false
    }

    companion object {
        /**
         * Java serialization compares this value when reading an object back; changing it makes
         * data written under the old value unreadable.
         */
        private const val serialVersionUID = -515086569993473088L
    }
}
