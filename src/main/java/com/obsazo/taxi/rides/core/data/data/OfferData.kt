/*
 * Models one offer from a driver: price, route, addresses, cities, times and a nested DriverData.
 * Gson field names sit on each stored property, and a hand-written JSONObject parser offers a
 * second way in. There are four constructors (empty, by id, copy and from JSON), and each sets
 * isNew to true and isAccepted to false before anything else. Author, uid, phone, gender, birthday
 * and avatar are not stored on the offer: their getters read driverData and their setters create
 * it on first use, so the getters return null until parsing or a setter has filled it.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.text.TextUtils
import app.util.DateUtils
import com.obsazo.taxi.rides.core.data.data.city.CityData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import logging.Logger
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

class OfferData : DealEntity, Serializable {

    @JsonFieldName("id")
    override var id: Long? = null

    @JsonFieldName("departure")
    var departure: String? = null

    /**
     * Price starts at zero rather than null, so a new offer has isPricePositive false and
     * priceToString returns "0".
     */
    @JsonFieldName("price")
    var price: BigDecimal? = BigDecimal.ZERO

    @JsonFieldName("currency_code")
    var currencyCode: String? = ""

    @JsonFieldName("type")
    var dataType: String? = ""

    /**
     * isNew and isAccepted have no initializer, so every constructor must assign both.
     */
    @JsonFieldName("isNew")
    var isNew: Boolean

    @JsonFieldName("isAccepted")
    var isAccepted: Boolean

    @JsonFieldName("from")
    var addressFrom: String? = null

    @JsonFieldName("to")
    var addressTo: String? = null

    @JsonFieldName("created")
    var createdTime: Date? = null

    @JsonFieldName("modified")
    override var modifiedTime: Date? = null

    @JsonFieldName("description")
    var description: String? = null

    @JsonFieldName("driver")
    var driverData: DriverData? = null

    @JsonFieldName("url")
    var url: String? = null

    @JsonFieldName("city")
    var city: CityData? = null

    @JsonFieldName("tocity")
    var toCity: CityData? = null

    /**
     * None of the constructors reads tenderId from JSON; it stays 0 unless it is copied from
     * another offer or set directly.
     */
    @JsonFieldName("tenderId")
    var tenderId: Long = 0

    @JsonFieldName("route")
    var route: ArrayList<RouteData>? = null

    @JsonFieldName("departure_date")
    var departureDate: Date? = null

    @JsonFieldName("departure_time")
    var departureTime: String? = null

    @JsonFieldName("status")
    var status: String? = null

    @JsonFieldName("offer_id")
    var offerId: Long? = null


    /**
     * Each derived getter below returns null when there is no driverData; the matching setter
     * writes the same DriverData field.
     */
    val author: String?
        get() = driverData?.userName


    val uid: Long?
        get() = driverData?.userId

    val phone: String?
        get() = driverData?.phone

    val gender: String?
        get() = driverData?.gender

    val birthday: String?
        get() = driverData?.birthday

    constructor() {
        isNew = true
        isAccepted = false
    }

    constructor(id: Long) {
        this.id = id
        isNew = true
        isAccepted = false
    }

    /**
     * Only the fields assigned below are copied; currencyCode, departure, departureDate,
     * departureTime, status and offerId keep their defaults. city, toCity and route are shared
     * references with the source, while driverData is a new DriverData built from the source's.
     */
    constructor(offer: OfferData?) {
        isNew = true
        isAccepted = false
        if (null != offer) {
            this.isAccepted = offer.isAccepted
            this.id = offer.id
            this.addressFrom = offer.addressFrom
            this.addressTo = offer.addressTo
            this.price = offer.price
            this.createdTime = offer.createdTime
            this.modifiedTime = offer.modifiedTime
            this.description = offer.description
            this.dataType = offer.dataType
            this.driverData = DriverData(offer.driverData)
            this.url = offer.url
            this.isNew = offer.isNew
            this.city = offer.city
            this.toCity = offer.toCity
            this.tenderId = offer.tenderId
            this.route = offer.route
        }
    }

    /**
     * The whole body sits in one try, so a JSONException at any key ends parsing there. Earlier
     * fields keep what was read and later ones keep their defaults.
     */
    constructor(jsonObject: JSONObject?) {
        isNew = true
        isAccepted = false
        if (null != jsonObject) {
            try {
                // id is read without a has() check, so an object lacking id throws here before any
                // other key is read, leaving every field at its default.
                this.id = jsonObject.getLong("id")
                if (jsonObject.has("from")) {
                    addressFrom = DateUtils.nullIfNullString(jsonObject.getString("from"))
                }
                if (jsonObject.has("to")) {
                    addressTo = DateUtils.nullIfNullString(jsonObject.getString("to"))
                }
                if (jsonObject.has("price")) {
                    price = DateUtils.parseBigDecimal(jsonObject.getString("price"))
                }
                if (jsonObject.has("currency_code")) {
                    currencyCode = DateUtils.nullIfNullString(jsonObject.getString("currency_code"))
                }
                if (jsonObject.has("description")) {
                    description = DateUtils.nullIfNullString(jsonObject.getString("description"))
                }
                if (jsonObject.has("created")) {
                    // When nullIfNullString yields null, the let block is skipped and createdTime
                    // stays null without reaching parseDateTime.
                    createdTime = DateUtils.nullIfNullString(jsonObject.getString("created"))?.let { DateUtils.parseDateTime(it) }
                }
                if (jsonObject.has("modified")) {
                    modifiedTime = DateUtils.nullIfNullString(jsonObject.getString("modified"))?.let { DateUtils.parseDateTime(it) }
                }
                // departure is parsed into departureDate only when it is non-empty. departureTime
                // is then formatted from that date, so both stay null when parseDate returns null.
                // The departure property itself is not set here.
                if (jsonObject.has("departure") && !TextUtils.isEmpty(jsonObject.getString("departure"))) {
                    val date = DateUtils.parseDate(jsonObject.getString("departure"))
                    departureDate = date
                    if (null != date) {
                        departureTime = DateUtils.formatTime(date)
                    }
                }
                if (jsonObject.has("status")) {
                    status = DateUtils.nullIfNullString(jsonObject.getString("status"))
                }
                if (jsonObject.has("driver")) {
                    // driver, city and tocity must hold JSON objects; any other value makes
                    // getJSONObject throw and ends parsing.
                    driverData = DriverData(jsonObject.getJSONObject("driver"))
                }
                if (jsonObject.has("city")) {
                    city = CityData(jsonObject.getJSONObject("city"))
                }
                if (jsonObject.has("tocity")) {
                    toCity = CityData(jsonObject.getJSONObject("tocity"))
                }
                if (jsonObject.has("type")) {
                    dataType = DateUtils.nullIfNullString(jsonObject.getString("type"))
                }
                if (jsonObject.has("offer_id")) {
                    offerId = jsonObject.getLong("offer_id")
                }
                // A route key holding JSON null is skipped and route stays null. Otherwise route
                // becomes a new list with one RouteData per array element, in array order, and a
                // non-object element throws and leaves the list partly filled.
                if (jsonObject.has("route") && !jsonObject.isNull("route")) {
                    val jsonArray: JSONArray = jsonObject.getJSONArray("route")
                    route = ArrayList()
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        route?.add(RouteData(jsonArray.getJSONObject(i)))
                    }
                }
            } catch (e: JSONException) {
                Logger.d(e)
            }
        }
    }

    /**
     * Clears the flag through DealEntity. Apart from a constructor building a new instance,
     * nothing in this class sets isNew back to true.
     */
    override fun setOld() {
        isNew = false
    }

    /**
     * Picks the avatar size from the screen density with the same limits as setAvatar. For
     * example, 1.0 gives avatarSmall, 1.3 or 1.5 gives avatarMedium, and 2.0 gives avatarBig.
     */
    fun getAvatar(density: Float): String? {
        return when {
            null
                    === driverData
            -> null
            density < SMALL_DENSITY -> driverData!!.avatarSmall
            density < MEDIUM_DENSITY -> driverData!!.avatarMedium
            else -> driverData!!.avatarBig
        }

    }

    /**
     * Returns false for a null price and for zero or negative values, since signum() is 1 only
     * above zero.
     */
    val isPricePositive: Boolean
        get() = null != price && price!!.signum() > 0

    /**
     * toPlainString avoids exponent notation, so a price of 1E+3 comes out as "1000".
     */
    fun priceToString(): String? {
        return if (null == price) null else price!!.toPlainString()
    }

    /**
     * Each setter below first creates an empty DriverData when none exists, so the matching getter
     * returns the value afterward.
     */
    fun setAuthor(author: String?) {
        if (null == driverData) {
            driverData = DriverData()
        }
        driverData?.userName = author
    }

    /**
     * Stores the photo in the slot that getAvatar reads for the same density. For example,
     * setAvatar(p, 1.4f) fills avatarMedium and getAvatar(1.4f) then returns p.
     */
    fun setAvatar(photo: String?, density: Float) {
        if (null == driverData) {
            driverData = DriverData()
        }
        if (density < SMALL_DENSITY) {
            driverData?.avatarSmall = photo
        } else if (density < MEDIUM_DENSITY) {
            driverData?.avatarMedium = photo
        } else {
            driverData?.avatarBig = photo
        }
    }

    fun setUid(uid: Long?) {
        if (null == driverData) {
            driverData = DriverData()
        }
        driverData?.userId = uid
    }

    fun setPhone(phone: String?) {
        if (null == driverData) {
            driverData = DriverData()
        }
        driverData?.phone = phone
    }

    fun setGender(gender: String?) {
        if (null == driverData) {
            driverData = DriverData()
        }
        driverData?.gender = gender
    }

    fun setBirthday(birthday: String?) {
        if (null == driverData) {
            driverData = DriverData()
        }
        driverData?.birthday = birthday
    }

    companion object {
        private const val serialVersionUID = 8412906099758034208L

        /**
         * Every constant here except OFFER_TYPE_INTERCITY matches a JSON key read by the
         * constructor or a Gson name above.
         */
        const val PRICE = "price"

        const val TYPE = "type"

        const val DESCRIPTION = "description"

        const val DEPARTURE = "departure"

        const val DEPARTURE_DATE = "departure_date"

        const val DEPARTURE_TIME = "departure_time"

        const val OFFER_TYPE_INTERCITY = "intercity"

        const val ROUTE = "route"

        const val OFFER_ID = "offer_id"

        /**
         * Density below 1.3 counts as small, 1.3 up to below 1.6 as medium, and 1.6 and above as
         * big.
         */
        private const val SMALL_DENSITY = 1.3f
        private const val MEDIUM_DENSITY = 1.6f
    }
}
