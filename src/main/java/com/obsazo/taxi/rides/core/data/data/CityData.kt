/*
 * Describes a city, extending PlaceData with map, payment, currency and feature settings. It can
 * be filled in two ways: Gson maps fields by their @JsonKey names, or the JSONObject constructor
 * reads the same keys by hand. In the JSONObject constructor, each present key is read as a string
 * and converted by JsonValueParser. A missing key keeps the field's declared default. Private
 * fields are exposed through derived accessors. The companion builds lists of cities from a
 * JSONArray.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonKey
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import parsing.JsonValueParser

/**
 * Модель содержит данные о городе
 */
class CityData : PlaceData {
    /**
     * Coordinates have public setters and stay null when the key is absent.
     */
    @JsonKey("longitude")
    var longitude: Double? = null
    @JsonKey("latitude")
    var latitude: Double? = null
    /**
     * The private setter makes this read-only to outside code. Gson still writes it by reflection,
     * and the JSONObject constructor assigns it directly. The same holds for every other property
     * with a private setter.
     */
    @JsonKey("radius")
    var radius: Long = 0L
        private set
    @JsonKey("paymentenabled")
    var paymentEnabled: Boolean = false
        private set
    @JsonKey("vkperiod")
    var period: Float? = null
        private set
    @JsonKey("defaultnotification")
    var defaultNotification: Int = 0
        private set
    @JsonKey("maptype")
    var mapType: String? = null
        private set
    @JsonKey("intercitypaymentenabled")
    var intercityPaymentEnabled: Boolean = false
        private set
    @JsonKey("approve")
    var approve: Boolean = false
        private set
    @JsonKey("landing_points_enabled")
    var isLandingPointsEnabled: Boolean = false
        private set
    @JsonKey("taxi")
    var taxi: Boolean = false
        private set
    /**
     * This has no private setter, so any caller can change it after parsing.
     */
    @JsonKey("rating")
    var rating: Boolean = false
    @JsonKey("navigator")
    var navigator: Boolean = false
        private set
    @JsonKey("repeatwait")
    var repeatWait: Int = 0
        private set
    @JsonKey("currencystep")
    var currencyStep: BigDecimal? = BigDecimal.ZERO
        private set
    @JsonKey("currencyname")
    var currencyName: String? = null
        private set
    @JsonKey("currency_code")
    var currencyCode: String? = ""
        private set
    @JsonKey("is_float_price")
    var isFloatPrice: Boolean = false
        private set
    /**
     * This is publicly settable and is filled only by Gson. The JSONObject constructor never reads
     * "isCapital", so it stays false on that path.
     */
    @JsonKey("isCapital")
    var isCapital: Boolean = false
    /**
     * The JSONObject constructor builds region and country as plain PlaceData, not CityData. A
     * non-object value there throws a JSONException and ends parsing.
     */
    @JsonKey("region")
    var region: PlaceData? = null
        private set
    @JsonKey("country")
    var country: PlaceData? = null
        private set
    @JsonKey("country_id")
    var countryId: Int = 0
        private set

    @JsonKey("near_order")
    var isNearOrder: Boolean = false
        private set
    /**
     * This is only read through isClientVerificationRequired().
     */
    @JsonKey("client_verification")
    private var clientVerification: Int = 0

    @JsonKey("timezone")
    var timeZone: String? = null
        private set

    /**
     * Tip bounds are mapped only by Gson. The JSONObject constructor leaves them null.
     */
    @JsonKey("tip_from")
    var tipFrom: String? = null
    @JsonKey("tip_to")
    var tipTo: String? = null

    /**
     * The companion constants name both the Gson key and the manually read key, so changing a
     * constant changes both paths together.
     */
    @JsonKey(PEER_2_PEER_PROVIDER)
    var p2pProvider: String? = null
        private set

    @JsonKey(SWRVE_ENABLED)
    var isSwrveEnabled: Boolean? = null
        private set

    @JsonKey(CHAT_ENABLED)
    var isChatEnabled: Boolean? = null
        private set

    @JsonKey(COUNTRY_CODE)
    var countryCode: String? = null
        private set

    /**
     * This is kept nullable to tell "absent" apart from false. Callers see it through
     * isSecondOrderDisabled.
     */
    @JsonKey(DISABLE_SECOND_ORDER)
    private var secondOrderDisabled: Boolean? = null

    @JsonKey(PAID_ORDER_CANCELLATION_ENABLED)
    var isPaidOrderCancellationEnabled: Boolean = false
        private set

    /**
     * The no-argument constructor leaves every city field at its default.
     */
    constructor()

    /**
     * Only name and id are passed to PlaceData. Every city-specific field keeps its default.
     */
    constructor(name: String?, id: Int?) : super(name, id)

    /**
     * The base PlaceData fields are parsed by super first. Each key below is guarded by
     * "?.has(...) == true", so a null object skips every assignment.
     */
    constructor(jsonObject: JSONObject?) : super(jsonObject) {
        // One try block covers all keys. A JSONException stops at the failing key: fields before
        // it keep their parsed values and fields after it keep their defaults. For example, if
        // "region" holds a string, country, country_id and every later key go unread.
        try {
            // getString turns a JSON number or boolean into its text, so JsonValueParser always
            // receives a string.
            if (jsonObject?.has("longitude") == true) longitude =
                JsonValueParser.parseDouble(jsonObject.getString("longitude"))
            if (jsonObject?.has("latitude") == true) latitude =
                JsonValueParser.parseDouble(jsonObject.getString("latitude"))
            if (jsonObject?.has("radius") == true) radius =
                JsonValueParser.parseLong(jsonObject.getString("radius"))
            if (jsonObject?.has("paymentenabled") == true) paymentEnabled =
                JsonValueParser.parseBoolean(jsonObject.getString("paymentenabled"))
            if (jsonObject?.has("vkperiod") == true) period =
                JsonValueParser.parseFloat(jsonObject.getString("vkperiod"))
            if (jsonObject?.has("defaultnotification") == true) defaultNotification =
                JsonValueParser.parseInt(jsonObject.getString("defaultnotification"))
            if (jsonObject?.has("maptype") == true) mapType =
                JsonValueParser.parseString(jsonObject.getString("maptype"))
            if (jsonObject?.has("intercitypaymentenabled") == true) intercityPaymentEnabled =
                JsonValueParser.parseBoolean(jsonObject.getString("intercitypaymentenabled"))
            if (jsonObject?.has("approve") == true) approve =
                JsonValueParser.parseBoolean(jsonObject.getString("approve"))
            if (jsonObject?.has("landing_points_enabled") == true) isLandingPointsEnabled =
                JsonValueParser.parseBoolean(jsonObject.getString("landing_points_enabled"))
            if (jsonObject?.has("taxi") == true) taxi =
                JsonValueParser.parseBoolean(jsonObject.getString("taxi"))
            if (jsonObject?.has("rating") == true) rating =
                JsonValueParser.parseBoolean(jsonObject.getString("rating"))
            if (jsonObject?.has("navigator") == true) navigator =
                JsonValueParser.parseBoolean(jsonObject.getString("navigator"))
            if (jsonObject?.has("repeatwait") == true) repeatWait =
                JsonValueParser.parseInt(jsonObject.getString("repeatwait"))
            if (jsonObject?.has("currencystep") == true) currencyStep =
                JsonValueParser.parseBigDecimal(jsonObject.getString("currencystep"))
            if (jsonObject?.has("currencyname") == true) currencyName =
                JsonValueParser.parseString(jsonObject.getString("currencyname"))
            if (jsonObject?.has("currency_code") == true) currencyCode =
                JsonValueParser.parseString(jsonObject.getString("currency_code"))
            if (jsonObject?.has("is_float_price") == true) isFloatPrice =
                JsonValueParser.parseBoolean(jsonObject.getString("is_float_price"))
            if (jsonObject?.has("region") == true) region =
                PlaceData(jsonObject.getJSONObject("region"))
            if (jsonObject?.has("country") == true) country =
                PlaceData(jsonObject.getJSONObject("country"))
            if (jsonObject?.has("country_id") == true) countryId =
                JsonValueParser.parseInt(jsonObject.getString("country_id"))
            if (jsonObject?.has("near_order") == true) isNearOrder =
                JsonValueParser.parseBoolean(jsonObject.getString("near_order"))
            if (jsonObject?.has("client_verification") == true) clientVerification =
                JsonValueParser.parseInt(jsonObject.getString("client_verification"))
            if (jsonObject?.has("timezone") == true) timeZone =
                JsonValueParser.parseString(jsonObject.getString("timezone"))
            if (jsonObject?.has(PEER_2_PEER_PROVIDER) == true) p2pProvider =
                JsonValueParser.parseString(jsonObject.getString(PEER_2_PEER_PROVIDER))
            if (jsonObject?.has(SWRVE_ENABLED) == true) isSwrveEnabled =
                JsonValueParser.parseBoolean(jsonObject.getString(SWRVE_ENABLED))
            if (jsonObject?.has(CHAT_ENABLED) == true) isChatEnabled =
                JsonValueParser.parseBoolean(jsonObject.getString(CHAT_ENABLED))
            if (jsonObject?.has(COUNTRY_CODE) == true) countryCode =
                JsonValueParser.parseString(jsonObject.getString(COUNTRY_CODE))
            if (jsonObject?.has(DISABLE_SECOND_ORDER) == true) secondOrderDisabled =
                JsonValueParser.parseBoolean(jsonObject.getString(DISABLE_SECOND_ORDER))
            if (jsonObject?.has(PAID_ORDER_CANCELLATION_ENABLED) == true) isPaidOrderCancellationEnabled =
                JsonValueParser.parseBoolean(jsonObject.getString(PAID_ORDER_CANCELLATION_ENABLED))
        } catch (e: JSONException) {
            // The exception is logged at debug level and swallowed, so the object is still built,
            // possibly only partly filled.
            Logger.logger.d(e)
        }
    }

    /**
     * Only the exact value 2 counts. The default 0, or a value such as 1, gives false.
     */
    fun isClientVerificationRequired(): Boolean {
        return clientVerification == 2
    }

    /**
     * Null, whether the key is absent or was never reached, reads as false.
     */
    val isSecondOrderDisabled: Boolean get() = secondOrderDisabled ?: false

    companion object {
        private const val SWRVE_ENABLED = "swrveEnabled"
        private const val PEER_2_PEER_PROVIDER = "peer2peer_provider"
        private const val CHAT_ENABLED = "chat_enabled"
        private const val COUNTRY_CODE = "country_code"
        private const val DISABLE_SECOND_ORDER = "disable_second_order"
        private const val PAID_ORDER_CANCELLATION_ENABLED = "paid_order_cancellation"
        private const val serialVersionUID = -1519939031560386112L

        /**
         * Converts each array element into a CityData in order.
         */
        fun getCityDataArrayList(jsonArray: JSONArray?): ArrayList<CityData>? {
            if (jsonArray != null) {
                val arrayList = ArrayList<CityData>()
                val n = jsonArray.length()
                for (i in 0 until n) {
                    try {
                        // The CityData constructor catches its own JSONExceptions, so only
                        // getJSONObject(i) can throw here. An element that is not an object is
                        // logged and skipped. For example, an array holding two objects and one
                        // string yields a list of 2.
                        arrayList.add(CityData(jsonArray.getJSONObject(i)))
                    } catch (e: JSONException) {
                        Logger.logger.d(e)
                    }
                }
                return arrayList
            }
            // A null array gives null, not an empty list.
            return null
        }
    }
}
