/*
 * Holds a city's settings as a PlaceData subclass that can be filled in three ways: the
 * constructors that take field values, a hand-written org.json parser, or Gson through the
 * @SerializedName key on each field. The JSON constructor reads each key only when it is present
 * and converts the string form through the DateUtils helpers, so absent keys keep the field
 * defaults. getCityDataArrayList runs that constructor over each element of an array. Several keys
 * live in companion constants that both the manual parser and the Gson annotations use, so those
 * names stay in step between the two paths.
 */
package com.obsazo.taxi.rides.core.data.data.city

import com.google.gson.annotations.SerializedName
import com.obsazo.taxi.rides.core.data.data.PlaceData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import app.util.DateUtils.nullIfNullString
import app.util.DateUtils.parseBigDecimal
import app.util.DateUtils.parseBoolean
import app.util.DateUtils.parseDouble
import app.util.DateUtils.parseFloat
import app.util.DateUtils.parseLong
import app.util.DateUtils.parseRoundedInt
import java.math.BigDecimal

class CityData : PlaceData {
    /**
     * Kotlin runs property initializers after the super call and before the constructor body, so
     * this empty string replaces the null initializer of currencyCode; the JSON and location
     * constructors do the same.
     */
    constructor() : super() {
        currencyCode = ""
    }

    constructor(name: String?, id: Int?) : super(name, id) {
        currencyCode = ""
    }

    /**
     * The same object is passed to PlaceData's constructor before this body runs. A null object
     * yields a city with only defaults and an empty currencyCode.
     */
    constructor(jsonObject: JSONObject?) : super(jsonObject) {
        currencyCode = ""
        if (jsonObject != null) {
            // All keys share one try block. The first JSONException stops parsing and is only
            // logged, so fields read before it keep their parsed values, later ones keep their
            // defaults, and a CityData is still returned.
            try {
                // Every value is fetched with getString and then converted, so the conversion
                // rules of the DateUtils helpers decide what a malformed value becomes.
                if (jsonObject.has("longitude")) longitude = parseDouble(
                    jsonObject.getString(
                        "longitude"
                    )
                )
                if (jsonObject.has("latitude")) latitude =
                    parseDouble(jsonObject.getString("latitude"))
                if (jsonObject.has("radius")) radius = parseLong(jsonObject.getString("radius"))
                if (jsonObject.has("paymentenabled")) paymentEnabled =
                    parseBoolean(jsonObject.getString("paymentenabled"))
                if (jsonObject.has("vkperiod")) period = parseFloat(jsonObject.getString("vkperiod"))
                if (jsonObject.has("defaultnotification")) defaultNotification =
                    parseRoundedInt(jsonObject.getString("defaultnotification"))
                if (jsonObject.has("maptype")) mapType =
                    nullIfNullString(jsonObject.getString("maptype"))
                if (jsonObject.has("intercitypaymentenabled")) intercityPaymentEnabled =
                    parseBoolean(jsonObject.getString("intercitypaymentenabled"))
                if (jsonObject.has("approve")) approve = parseBoolean(jsonObject.getString("approve"))
                if (jsonObject.has("landing_points_enabled")) isLandingPointsEnabled =
                    parseBoolean(jsonObject.getString("landing_points_enabled"))
                if (jsonObject.has("taxi")) taxi = parseBoolean(jsonObject.getString("taxi"))
                if (jsonObject.has("rating")) rating = parseBoolean(jsonObject.getString("rating"))
                if (jsonObject.has("navigator"))
                    navigator = parseBoolean(jsonObject.getString("navigator"))
                if (jsonObject.has("repeatwait")) repeatWait =
                    parseRoundedInt(jsonObject.getString("repeatwait"))
                if (jsonObject.has("currencystep")) currencyStep =
                    parseBigDecimal(jsonObject.getString("currencystep"))
                if (jsonObject.has("currencyname")) currencyName =
                    nullIfNullString(jsonObject.getString("currencyname"))
                // When the key is present, the empty-string default is replaced by whatever
                // nullIfNullString returns for the value.
                if (jsonObject.has("currency_code")) currencyCode =
                    nullIfNullString(jsonObject.getString("currency_code"))
                if (jsonObject.has("is_float_price"))
                    isFloatPrice = parseBoolean(jsonObject.getString("is_float_price"))
                if (jsonObject.has("region") && !jsonObject.isNull("region"))
                    // A null region or country is skipped. getJSONObject throws when either holds
                    // another non-object value. That aborts the rest of the parsing, which a
                    // malformed scalar key would not do.
                    region = PlaceData(jsonObject.getJSONObject("region"))
                if (jsonObject.has("country") && !jsonObject.isNull("country"))
                    country = PlaceData(jsonObject.getJSONObject("country"))
                if (jsonObject.has("country_id"))
                    countryId = parseRoundedInt(jsonObject.getString("country_id"))
                if (jsonObject.has("near_order"))
                    isNearOrder = parseBoolean(jsonObject.getString("near_order"))
                if (jsonObject.has("client_verification"))
                    clientVerification =
                        parseRoundedInt(jsonObject.getString("client_verification"))
                if (jsonObject.has("timezone"))
                    timeZone = nullIfNullString(jsonObject.getString("timezone"))
                // Renaming one of these constants changes both this parser and the Gson key on the
                // matching field.
                if (jsonObject.has(PEER_2_PEER_PROVIDER))
                    p2pProvider =
                        nullIfNullString(jsonObject.getString(PEER_2_PEER_PROVIDER))
                if (jsonObject.has(SWRVE_ENABLED))
                    isSwrveEnabled = parseBoolean(jsonObject.getString(SWRVE_ENABLED))
                if (jsonObject.has(CHAT_ENABLED))
                    isChatEnabled = parseBoolean(jsonObject.getString(CHAT_ENABLED))
                if (jsonObject.has(COUNTRY_CODE))
                    countryCode = nullIfNullString(jsonObject.getString(COUNTRY_CODE))
                if (jsonObject.has(DISABLE_SECOND_ORDER))
                    secondOrderDisabled =
                        parseBoolean(jsonObject.getString(DISABLE_SECOND_ORDER))
            } catch (e: JSONException) {
                Timber.d(e)
            }
        }
    }

    /**
     * Sets only the location data. Currency, feature flags and the other fields keep their
     * initializer values, apart from currencyCode, which becomes empty.
     */
    constructor(id: Int?, name: String?, radius: Long,
                region: PlaceData?, country: PlaceData?, latitude: Double?,
                longitude: Double?) : super(name, id) {
        currencyCode = ""
        this.radius = radius
        this.region = region
        this.country = country
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Unlike the other constructors, this one does not set currencyCode to empty: it stores the
     * given value, which may be null. Radius, coordinates and the remaining flags keep their
     * initializer values.
     */
    constructor(id: Int?, name: String?, isChatEnabled: Boolean?,
                currencyName: String?, currencyCode: String?,
                isFloatPrice: Boolean, p2pProvider: String?,
                isSecondOrderDisabled: Boolean, countryCode: String?,
                isSwrveEnabled: Boolean, isLandingPointsEnabled: Boolean,
                currencyStep: BigDecimal?, regionData: PlaceData?,
                countryData: PlaceData?) : super(name, id) {
        this.isChatEnabled = isChatEnabled
        this.currencyName = currencyName
        this.currencyCode = currencyCode
        this.isFloatPrice = isFloatPrice
        this.p2pProvider = p2pProvider
        secondOrderDisabled = isSecondOrderDisabled
        this.countryCode = countryCode
        this.isSwrveEnabled = isSwrveEnabled
        this.isLandingPointsEnabled = isLandingPointsEnabled
        this.currencyStep = currencyStep
        region = regionData
        country = countryData
    }

    @SerializedName("client_verification")
    private var clientVerification = 0

    @SerializedName("isCapital")
    var isCapital = false

    @SerializedName("tip_from")
    var tipFrom: String? = null

    @SerializedName("tip_to")
    var tipTo: String? = null

    /**
     * Starts at zero rather than null, but a present currencystep key or the last constructor can
     * replace it with any value, including null.
     */
    @SerializedName("currencystep")
    var currencyStep: BigDecimal? = BigDecimal.ZERO

    /**
     * Most constructors overwrite this null initializer with an empty string. Only Gson and the
     * last constructor can leave it null.
     */
    @SerializedName("currency_code")
    var currencyCode: String? = null

    @SerializedName("radius")
    var radius: Long = 0

    @SerializedName("region")
    var region: PlaceData? = null

    @SerializedName("country")
    var country: PlaceData? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName(CHAT_ENABLED)
    var isChatEnabled: Boolean? = null

    @SerializedName("currencyname")
    var currencyName: String? = null

    @SerializedName("is_float_price")
    var isFloatPrice = false

    @SerializedName(PEER_2_PEER_PROVIDER)
    var p2pProvider: String? = null

    /**
     * Nullable, so an absent key stays distinct from false. Callers read isSecondOrderDisabled
     * instead.
     */
    @SerializedName(DISABLE_SECOND_ORDER)
    private var secondOrderDisabled: Boolean? = null

    @SerializedName(COUNTRY_CODE)
    var countryCode: String? = null

    @SerializedName(SWRVE_ENABLED)
    var isSwrveEnabled: Boolean? = null

    @SerializedName("landing_points_enabled")
    var isLandingPointsEnabled = false

    @SerializedName("paymentenabled")
    var paymentEnabled = false

    @SerializedName("vkperiod")
    var period: Float? = null

    @SerializedName("defaultnotification")
    var defaultNotification = 0

    @SerializedName("maptype")
    var mapType: String? = null

    @SerializedName("intercitypaymentenabled")
    var intercityPaymentEnabled = false

    @SerializedName("approve")
    var approve = false

    @SerializedName("taxi")
    var taxi = false

    @SerializedName("rating")
    var rating = false

    @SerializedName("navigator")
    var navigator = false

    @SerializedName("repeatwait")
    var repeatWait = 0

    @SerializedName("country_id")
    var countryId = 0

    @SerializedName("near_order")
    var isNearOrder = false

    @SerializedName("timezone")
    var timeZone: String? = null

    /**
     * Maps an unset flag to false. For example, if disable_second_order is absent, the field stays
     * null and this returns false.
     */
    val isSecondOrderDisabled: Boolean get() = secondOrderDisabled ?: false

    companion object {
        private const val PEER_2_PEER_PROVIDER = "peer2peer_provider"
        private const val DISABLE_SECOND_ORDER = "disable_second_order"
        private const val COUNTRY_CODE = "country_code"
        private const val SWRVE_ENABLED = "swrveEnabled"
        private const val CHAT_ENABLED = "chat_enabled"
        private const val serialVersionUID = -1519939031560386112L
        /**
         * Returns null for a null array and an empty list for an empty array. An element that is
         * not a JSON object makes getJSONObject throw; that element is logged and skipped, so the
         * list can be shorter than the array. For example, [{...}, 5, {...}] gives two cities. The
         * CityData constructor catches its own parse errors, so only this fetch can drop an
         * element.
         */
        fun getCityDataArrayList(jsonArray: JSONArray?): ArrayList<CityData>? {
            var cityDataArrayList: ArrayList<CityData>? = null
            if (jsonArray != null) {
                cityDataArrayList = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    try {
                        cityDataArrayList.add(CityData(jsonArray.getJSONObject(i)))
                    } catch (e: JSONException) {
                        Timber.d(e)
                    }
                }
            }
            return cityDataArrayList
        }
    }
}
