/*
 * Holds one ride order and converts it between the server's JSON, a deep link and the request
 * parameters sent back to the server. An order is built by the JSONObject constructor, which
 * copies each key it finds field by field, by the Uri constructor, which fills only the route, or
 * by Gson through the key annotations and the empty constructor. Before a request, callers choose
 * an action with setRequestType; writeParamsToMap then turns the fields into parameters and
 * returns the matching RequestAlias. Most other methods derive display text, locations and
 * distances from the route list, where the first point is the pickup and the last the destination,
 * and fall back to the flat from/to fields and the client data.
 */
package com.obsazo.taxi.rides.data

import android.content.Context
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.text.TextUtils
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.CityData
import com.obsazo.taxi.rides.core.data.data.DealEntity
import com.obsazo.taxi.rides.core.data.data.Lift
import com.obsazo.taxi.rides.core.data.data.PassengerCityProfile
import com.obsazo.taxi.rides.core.data.data.PassengerProfile
import com.obsazo.taxi.rides.core.data.data.PaymentInfoData
import com.obsazo.taxi.rides.core.data.data.RouteData
import com.obsazo.taxi.rides.core.data.data.WishesData
import com.google.gson.JsonParseException
import geo.DistanceCalculator
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import app.util.GsonProvider.getGson
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.parseDate
import parsing.parseTimeZone
import parsing.parseToBigDec
import parsing.parseToBoolean
import parsing.parseToDate
import parsing.parseToDouble
import parsing.parseToFloat
import parsing.parseToInt
import parsing.parseToString
import com.obsazo.taxi.rides.core.data.data.RoadCostRequest as CostItem
import io.reactivex.rxjava3.core.Observable
import requests.RequestAlias
import com.google.gson.annotations.SerializedName as JsonKey
import app.common.appendIfNotBlank as appendWithSeparator
import util.toStringList
import java.io.Serializable
import java.lang.reflect.Type
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Implements DealEntity, whose setOld is overridden below, and Serializable, so under Java
 * serialization every field not marked transient must itself be serializable when an order is
 * written.
 */
class OrdersData : DealEntity, Serializable {
    @JsonKey("id")
    override var id: Long? = null
    var url: String? = null
    @Transient
    var initDeeplink: Uri? = null
    /**
     * Starts at 0, which equals ADD_ORDER, and can only be changed through setRequestType;
     * writeParamsToMap switches on it.
     */
    var requestType = 0
        private set
    /**
     * Extra parameters copied verbatim into the request, read only by the EDIT_ORDER branch of
     * writeParamsToMap.
     */
    private var editAttr: LinkedHashMap<String, String>? = null
    private var tenderId: Long = 0
    /**
     * Written only by the calcDistance overloads; it stays 0 until one of them finds usable pickup
     * coordinates.
     */
    var distance = 0
        private set

    /** Расстояние до точки А  */
    var toPointADistance: Int? = null

    /** Время до точки А  */
    var toPointADuration: Int? = null
    /**
     * True for a fresh instance; setOld and setNew flip it.
     */
    var isNew = true
        private set

    @JsonKey("order_type_id") var orderTypeId: String? = null

    var infoPanelData: InfoPanelData? = null

    /** Основные данные  */
    @JsonKey("from") var addressFrom: String? = null

    /**
     * Null means unknown; the JSON constructor leaves this and fromLatitude null unless both
     * values are non-zero.
     */
    @JsonKey("fromlongitude")
    var fromLongitude: Double? = null

    @JsonKey("fromlatitude")
    var fromLatitude: Double? = null

    @JsonKey("to")
    var addressTo: String? = null

    @JsonKey("tolongitude") var toLongitude: Double? = null

    @JsonKey("tolatitude") var toLatitude: Double? = null

    /**
     * Ordered points: index 0 is treated as the pickup, the last index as the destination, and
     * everything between as stopovers.
     */
    @JsonKey("route") var route: ArrayList<RouteData>? = null

    @JsonKey("description") var description: String? = null

    @JsonKey("driverfemale") var driverFemale = false

    /**
     * Compared with the minibus key by isMinubus; setMinibus(false) sets it to null rather than
     * back to this default.
     */
    @JsonKey("cartype") var carType: String? = "passenger"

    @JsonKey("nonavigator") var noNavigator = 0

    @JsonKey("filtertaxi") var filterTaxi: Int = 0
        public get

    @JsonKey("filterrating") var filterRating = 0f

    /**
     * Kept as an Int but exposed as a Float through getFilterPassport; sent by the city add branch
     * only when non-zero.
     */
    @JsonKey("filterpassport") private var filter_passport: Int = 0

    @JsonKey("repeatcount") var repeatCount = 0

    /**
     * The default and every value set through setBgColor start with #.
     */
    private var bgcolor: String = "#ffffff"

    @JsonKey("expectedTime") var expectedTime = 10

    /**
     * Any non-zero value counts as a child seat request in isChildSeat.
     */
    @JsonKey("childseat")
    private var childSeat = 0

    var priceWithWaitingFee = 0.0

    private var hasToll = false

    /** Данные о заказе  */
    @JsonKey("type") var dataType: String? = ""

    @JsonKey("status") var status: String? = null

    @JsonKey("created") var createdTime: Date? = null

    @JsonKey("modified")
    override var modifiedTime: Date? = null

    /**
     * getPickupTime falls back to modifiedTime while this is null.
     */
    @JsonKey("pickupTime")
    private var pickupTime: Date? = null

    /**
     * Kept as the raw server text and parsed again on every getDeparture_date call;
     * writeParamsToMap sends the raw text.
     */
    @JsonKey("departure_date") private var departure_date: String? = null

    @JsonKey("departure_time") private var departureTime: String? = null

    @JsonKey("departure_timespecified") var isDeparture_timespecified = false

    @JsonKey("customphone") var customPhone: String? = null

    @JsonKey("level") var level: String? = null

    @JsonKey("disabled") var disabled = false

    @JsonKey("scheme") var scheme: String? = null

    @JsonKey("expiredTime") var expiredTime: Date? = null

    /**
     * Defaults to zero; the add branches of writeParamsToMap send it only when it is greater than
     * zero.
     */
    @JsonKey("price") var price: BigDecimal? = BigDecimal.ZERO

    @JsonKey("priceCharged") var priceCharged: BigDecimal? = null
        private set

    @JsonKey("pricePenalty") var pricePenalty: BigDecimal? = null
        private set

    @JsonKey("currency_code") var currencyCode: String? = ""

    @JsonKey("needpaid") var needPaid = false

    @JsonKey("confirm") private var confirm: OrderConfirmData? = null

    @JsonKey("review") var review: ReviewData? = null

    @JsonKey("bid") var bid = false

    @JsonKey("bid_expire") var bidExpire: Date? = null

    @JsonKey("bid_only") var bidOnly = false

    @JsonKey("payment_info") var paymentInfo: PaymentInfoData? = null

    @JsonKey("entrance") var entrance: String? = null

    /**
     * Filled through parseBigDecimalArray, so malformed input leaves it null instead of failing
     * the constructor.
     */
    @JsonKey("prices") var prices: Array<BigDecimal>? = null

    @JsonKey("version") var version = 1

    @JsonKey("demo") var isDemo = false

    @JsonKey("profitable") var isProfitable = false

    private var isAccepted = false

    @JsonKey("has_review") private var has_review = false

    @JsonKey("review_until") var reviewUntil: Date? = null
    var isRush = false

    @JsonKey("labels") private var labels: MutableList<LabelData>? = null

    /**
     * Read from the rideDetails key, as a list of TaxData objects.
     */
    @JsonKey("rideDetails") var taxes: MutableList<TaxData>? = null
        private set

    @JsonKey("priceTotal") var priceTotal: BigDecimal? = BigDecimal.ZERO
        private set

    @JsonKey("tax_fix") var taxFix = 0f

    @JsonKey("tax_fix_certified") var taxFixCertified = 0

    @JsonKey("currency") var currency = 0f

    @JsonKey("client") var clientData: ClientData? = null

    @JsonKey("city") var city: CityData? = null

    @JsonKey("tocity") var toCity: CityData? = null

    @JsonKey("penaltyDescription") var penaltyDescription: String? = null

    @JsonKey("licenseText") var licenseText: String? = null
        private set

    @JsonKey("editable_fields") private var editableFields: List<String>? = null

    @JsonKey("price_start") private var priceStart: BigDecimal? = null

    @JsonKey("order_type_title_en") private var orderTypeName: String? = null

    @JsonKey("payment_type") private var paymentType: String? = null

    @JsonKey("options") var orderOptions: OrderOptions? = null

    @JsonKey("wishes") var orderWishes: MutableList<WishesData>? = null

    @JsonKey("wishes_comment") var wishesComment: String? = null

    @JsonKey("translates") var callDialogTranslations: CallDialogTranslations? = null

    @JsonKey("receipt_url") private var receiptUrl: String? = null

    @JsonKey("receiptAvailable") var isReceiptAvailable = false

    /**
     * Taken from the distance member of the nested geo_way_points object; a parsed 0 keeps this
     * default.
     */
    @JsonKey("geo_way_points") var distanceFromAToB = 0
        private set

    @JsonKey("payment_method_uuid") var paymentMethodUuid: String? = null

    @JsonKey("courier") var isCourierType = false

    @JsonKey("order_type_classes_ids") var classesIds: List<Int>? = null

    @JsonKey("cost") var cost: List<CostItem>? = null

    @JsonKey("danger_area") var dangerAreaData: DangerAreaData? = null

    /**
     * Null when the payload has no counter_bid; isCounterBid() reports that case as false.
     */
    @JsonKey("counter_bid") private var isCounterBid: Boolean? = null

    @JsonKey("bid_autoaccept") var isAutoAcceptBid = false

    @JsonKey("ride_distance") var rideDistance: Int? = null

    @JsonKey("ride_duration") var rideDuration: Int? = null

    @JsonKey("lift") var lift: Lift? = null

    @JsonKey("lifts") var lifts: MutableList<Lift>? = null

    @JsonKey("driver_arrived_time") var driverArrivedTime: String? = null

    /**
     * When Gson builds an order it uses this no-argument constructor, so field initializers such
     * as carType, price and expectedTime act as defaults for keys the payload lacks.
     */
    constructor() {}
    /** deeplink  */
    constructor(deeplink: Uri) {
        // Only the route query parameter is read; it must hold a JSON array of objects, each
        // turned into a RouteData, and every other field keeps its default.
        initDeeplink = deeplink
        val routeString: String? = deeplink.getQueryParameter("route")
        if (routeString != null) {
            try {
                // route is set to an empty list before parsing starts, so a JSONException leaves
                // it empty or holding only the points parsed before the bad element, never null;
                // an empty list makes getFrom fall back to addressFrom.
                route = ArrayList()
                val routeArray = JSONArray(routeString)
                val l: Int = routeArray.length()
                for (i in 0 until l) {
                    route!!.add(RouteData(routeArray.getJSONObject(i)))
                }
            } catch (e: JSONException) {
                Logger.instance.logError(e)
            }
        }
    }

    /** Json  */
    constructor(json: JSONObject?) {
        // Only JSONException is caught at this level: the first failing get call ends parsing,
        // keeping the fields already set and leaving the rest at their defaults. Gson failures in
        // the fromJson blocks that lack their own try are not JSONException and leave the
        // constructor.
        try {
            // A null object yields an order with only default values, the same as the empty
            // constructor.
            if (json == null) return
            if (json.has("id")) {
                id = json.getLong("id")
            }

            if (json.has("from")) {
                addressFrom = json.getString("from").parseToString()
            }
            // Both coordinates must be present and both must be non-zero after parseToDouble; for
            // example a longitude of 37.6 with a latitude that comes out as 0.0 discards both, so
            // fromLongitude and fromLatitude stay null.
            if (json.has("fromlongitude") && json.has("fromlatitude")) {
                val callInitLongitude: Double = json.getString("fromlongitude").parseToDouble()
                val callInitLatitude: Double = json.getString("fromlatitude").parseToDouble()
                if (callInitLongitude != 0.0 && callInitLatitude != 0.0) {
                    fromLongitude = callInitLongitude
                    fromLatitude = callInitLatitude
                }
            }
            // has together with isNull skips both a missing key and an explicit JSON null; a value
            // that is not an array makes getJSONArray throw and stops parsing of all later keys.
            if (json.has(ROUTE_KEY) && !json.isNull(ROUTE_KEY)) {
                val jsArr: JSONArray? = json.getJSONArray(ROUTE_KEY)
                jsArr?.let {
                    route = ArrayList()
                    val l: Int = jsArr.length()
                    for (i in 0 until l) {
                        route!!.add(RouteData(jsArr.getJSONObject(i)))
                    }
                }
            }
            // Same both-non-zero rule for the destination; the locals shadow the fields, hence the
            // this. prefix.
            if (json.has("tolongitude") && json.has("tolatitude")) {
                val toLongitude: Double = json.getString("tolongitude").parseToDouble()
                val toLatitude: Double = json.getString("tolatitude").parseToDouble()
                if (toLongitude != 0.0 && toLatitude != 0.0) {
                    this.toLongitude = toLongitude
                    this.toLatitude = toLatitude
                }
            }

            // An empty value or the literal text null is skipped, so departure_date stays null and
            // getDeparture_date returns null.
            if (json.has(DEPARTURE_DATE) && !TextUtils.isEmpty(json.getString(DEPARTURE_DATE)) && json.getString(DEPARTURE_DATE) != "null"
            ) {
                setDeparture_date(json.getString(DEPARTURE_DATE))
            }
            // An empty departure_time leaves departureTime null; only the lift branch of
            // writeParamsToMap sends it back.
            if (json.has(DEPARTURE_TIME)) {
                val hmTime = json.getString(DEPARTURE_TIME)
                if (!hmTime.isNullOrEmpty()) {
                    setDepartureTime(hmTime)
                }
            }
            // Only the exact strings true and false change the flag; any other text, for example
            // 1, leaves it at its default false.
            if (json.has(DEPARTURE_TIME_SPECIFIED)
                && !TextUtils.isEmpty(json.getString(DEPARTURE_TIME_SPECIFIED))
            ) {
                if (json.getString(DEPARTURE_TIME_SPECIFIED)
                        .equals("true")
                ) isDeparture_timespecified =
                    true
                if (json.getString(DEPARTURE_TIME_SPECIFIED)
                        .equals("false")
                ) isDeparture_timespecified = false
            }
            if (json.has("to")) {
                addressTo = json.getString("to").parseToString()
            }
            // The text goes through parseToBigDec, so both numeric and string JSON values are
            // handled by the same path.
            if (json.has(PRICE)) {
                price = json.getString(PRICE).parseToBigDec()
            }
            if (json.has(DESCRIPTION)) {
                description = json.getString(DESCRIPTION).parseToString()
            }

            /** Данные о заказе  */
            if (json.has("created")) {
                // Dates pass through parseToString and then parseDate; review_until below calls
                // parseDate directly.
                createdTime =
                    json.getString("created").parseToString().parseDate()
            }
            if (json.has("modified")) {
                modifiedTime =
                    json.getString("modified").parseToString().parseDate()
            }
            // Stored through the private setter; getPickupTime returns modifiedTime when this
            // stays null.
            if (json.has("pickupTime")) {
                setPickupTime(json.getString("pickupTime").parseToString().parseDate())
            }
            if (json.has("status")) {
                status = json.getString("status").parseToString()
            }
            if (json.has(TYPE)) {
                dataType = json.getString(TYPE).parseToString()
            }
            if (json.has("driverfemale")) {
                driverFemale = json.getString("driverfemale").parseToBoolean()
            }
            if (json.has("repeatcount")) {
                repeatCount = json.getString("repeatcount").parseToInt()
            }
            if (json.has("tax_fix")) {
                taxFix = json.getString("tax_fix").parseToFloat()
            }
            if (json.has("tax_fix_certified")) {
                taxFixCertified = json.getString("tax_fix_certified").parseToInt()
            }
            if (json.has("currency")) {
                currency = json.getString("currency").parseToFloat()
            }
            if (json.has("currency_code")) {
                currencyCode = json.getString("currency_code").parseToString()
            }
            if (json.has("client")) {
                // getJSONObject throws when client is JSON null or not an object, which ends
                // parsing of all keys after it; city and tocity below behave the same way.
                val jsonClientObject: JSONObject = json.getJSONObject("client")
                clientData = ClientData(jsonClientObject)
            }
            if (json.has("cartype")) {
                carType = json.getString("cartype").parseToString()
            }
            if (json.has("city")) {
                val jo: JSONObject? = json.getJSONObject("city")
                city = CityData(jo)
            }
            if (json.has("tocity")) {
                val jo: JSONObject? = json.getJSONObject("tocity")
                toCity = CityData(jo)
            }
            if (json.has("filtertaxi")) {
                filterTaxi = json.getString("filtertaxi").parseToInt()
            }
            if (json.has("filterrating")) {
                filterRating = json.getString("filterrating").parseToFloat()
            }
            if (json.has("filterpassport")) {
                setFilterPassport(json.getString("filterpassport").parseToInt())
            }
            if (json.has("childseat")) {
                setChildSeat(json.getString("childseat").parseToInt())
            }
            if (json.has("nonavigator")) {
                noNavigator = json.getString("nonavigator").parseToInt()
            }
            if (json.has("customphone")) {
                customPhone = json.getString("customphone").parseToString()
            }
            // Goes through setBgColor, which keeps the default unless the value has exactly six
            // characters.
            if (json.has("bgcolor")) {
                setBgColor(json.getString("bgcolor").parseToString())
            }
            if (json.has("level")) {
                level = json.getString("level").parseToString()
            }
            if (json.has("disabled")) {
                disabled = json.getString("disabled").parseToBoolean()
            }
            if (json.has("scheme")) {
                scheme = json.getString("scheme").parseToString()
            }
            if (json.has("expiredTime")) {
                expiredTime =
                    json.getString("expiredTime").parseToString().parseDate()
            }
            if (json.has("expectedTime")) {
                expectedTime = json.getString("expectedTime").parseToInt()
            }
            if (json.has("needpaid")) {
                needPaid = json.getString("needpaid").parseToBoolean()
            }
            if (json.has("review")) {
                // Nested objects such as review are turned back into text with getString and
                // decoded by Gson; this block has no try of its own, so a Gson parse error here is
                // not caught by the JSONException handler.
                review = getGson().fromJson(json.getString("review"), ReviewData::class.java)
            }
            if (json.has("bid")) {
                bid = json.getString("bid").parseToBoolean()
            }
            if (json.has("bid_expire")) {
                bidExpire =
                    json.getString("bid_expire").parseToString().parseDate()
            }
            if (json.has("bid_only")) {
                bidOnly = json.getString("bid_only").parseToBoolean()
            }
            if (json.has("payment_info")) {
                paymentInfo = getGson().fromJson(
                    json.getString("payment_info"),
                    PaymentInfoData::class.java
                )
            }
            if (json.has("confirm")) {
                val confirm: OrderConfirmData = getGson().fromJson(
                    json.getString("confirm"),
                    OrderConfirmData::class.java
                )
                setConfirm(confirm)
            }
            if (json.has("entrance")) {
                entrance = json.getString("entrance").parseToString()
            }
            if (json.has("version")) {
                version = json.getString("version").parseToInt()
            }
            // parseBigDecimalArray turns any failure into null, so a malformed prices value never
            // stops the remaining keys from being read.
            if (json.has("prices")) {
                val pricesString = json.getString("prices")
                prices = parseBigDecimalArray(pricesString)
            }
            if (json.has("demo")) {
                isDemo = json.getString("demo").parseToBoolean()
            }
            if (json.has("profitable")) {
                isProfitable = json.getString("profitable").parseToBoolean()
            }
            if (json.has("has_review")) {
                setHasReview(json.getString("has_review").parseToBoolean())
            }
            if (json.has("review_until")) {
                reviewUntil = json.getString("review_until").parseDate()
            }
            if (json.has("labels")) {
                // optJSONArray returns null for a JSON null or a non-array value, so labels then
                // stays null instead of aborting the parse; rideDetails below follows the same
                // pattern.
                val ja: JSONArray? = json.optJSONArray("labels")
                if (ja != null) {
                    labels = ArrayList()
                    var len: Int = ja.length()
                    for (i in 0 until len) {
                        if (labels != null) {
                            labels!!.add(LabelData(ja.getJSONObject(i)))
                        }
                    }
                }
            }
            if (json.has("rideDetails")) {
                val ja: JSONArray? = json.optJSONArray("rideDetails")
                if (ja != null) {
                    taxes = ArrayList()
                    val len: Int = ja.length()
                    for (i in 0 until len) {
                        if (taxes != null) {
                            taxes!!.add(TaxData(ja.getJSONObject(i)))
                        }
                    }
                }
            }
            if (json.has("priceTotal")) {
                priceTotal = json.getString("priceTotal").parseToBigDec()
            }
            // In org.json isNull is true both for a missing key and for JSON null, so these checks
            // need no separate has call.
            if (!json.isNull("priceCharged")) {
                priceCharged = json.getString("priceCharged").parseToBigDec()
            }
            if (!json.isNull("price_start")) {
                setPriceStart(json.getString("price_start").parseToBigDec())
            }
            if (!json.isNull("pricePenalty")) {
                pricePenalty = json.getString("pricePenalty").parseToBigDec()
            }
            if (json.has("penaltyDescription")) {
                penaltyDescription =
                    json.getString("penaltyDescription").parseToString()
            }
            if (json.has("licenseText")) {
                licenseText = json.getString("licenseText").parseToString()
            }
            if (json.has("editable_fields")) {
                // getJSONArray throws if editable_fields is JSON null or not an array, which stops
                // parsing of every key after it.
                setEditableFields(json.getJSONArray("editable_fields").toStringList())
            }
            if (!json.isNull("order_type_id")) {
                orderTypeId = json.getString("order_type_id")
            }
            if (!json.isNull("order_type_title_en")) {
                setOrderTypeName(json.getString("order_type_title_en"))
            }
            if (!json.isNull("options")) {
                orderOptions = getGson().fromJson(
                    json.getString("options"),
                    OrderOptions::class.java
                )
            }
            // wishes, order_type_classes_ids, cost and lifts each have their own try, so a
            // malformed value is logged and only that field stays null while parsing continues.
            if (!json.isNull("wishes")) {
                try {
                    val wishes: Array<WishesData> =
                        getGson().fromJson(
                            json.getString("wishes"),
                            Array<WishesData>::class.java
                        )
                    orderWishes = mutableListOf(*wishes)
                } catch (e: JSONException) {
                    Logger.instance.logException(
                        e
                    )
                } catch (e: JsonParseException) {
                    Logger.instance.logException(
                        e
                    )
                }
            }
            if (json.has("wishes_comment")) {
                try {
                    wishesComment = json.getString("wishes_comment").parseToString()
                } catch (e: JSONException) {
                    Logger.instance.logException(
                        e
                    )
                }
            }
            if (json.has("translates")) {
                callDialogTranslations =
                    getGson().fromJson(
                        json.getString(
                            "translates"
                        ), CallDialogTranslations::class.java
                    )
            }
            if (!json.isNull("receipt_url")) {
                setReceiptUrl(json.getString("receipt_url"))
            }
            if (json.has(RECEIPT_AVAILABLE_KEY)) {
                isReceiptAvailable = json.getString(RECEIPT_AVAILABLE_KEY).parseToBoolean()
            }
            // Only the distance member of the nested object is read; a missing distance member
            // throws and ends parsing, while a parsed 0 keeps distanceFromAToB at 0.
            if (!json.isNull("geo_way_points")) {
                val wayDistance =
                    json.getJSONObject("geo_way_points").getString("distance").parseToInt()
                if (wayDistance != 0) {
                    this.distanceFromAToB = wayDistance
                }
            }
            if (!json.isNull("payment_method_uuid")) {
                this.paymentMethodUuid = json.getString("payment_method_uuid")
            }
            if (!json.isNull("payment_type")) {
                setPaymentType(json.getString("payment_type"))
            }
            if (!json.isNull("courier")) {
                // getBoolean accepts a JSON boolean or the strings true and false; any other value
                // throws and ends parsing.
                this.isCourierType = json.getBoolean("courier")
            }
            if (!json.isNull("order_type_classes_ids")) {
                try {
                    // The anonymous TypeToken subclass keeps the generic List<Int> type at
                    // runtime, so Gson produces Int elements instead of its default numeric type.
                    val listType: Type =
                        object : com.google.gson.reflect.TypeToken<List<Int>>() {}.type
                    this.classesIds =
                        getGson().fromJson(json.getString("order_type_classes_ids"), listType)
                } catch (e: JSONException) {
                    Logger.instance.logException(
                        e
                    )
                } catch (e: JsonParseException) {
                    Logger.instance.logException(
                        e
                    )
                }
            }

            if (!json.isNull("cost")) {
                try {
                    val listType: Type =
                        object : com.google.gson.reflect.TypeToken<List<CostItem>>() {}.type
                    this.cost = getGson().fromJson(json.getString("cost"), listType)
                } catch (e: JSONException) {
                    Logger.instance.logException(
                        e
                    )
                } catch (e: JsonParseException) {
                    Logger.instance.logException(
                        e
                    )
                }
            }

            if (json.has("danger_area")) {
                this.dangerAreaData =
                    getGson().fromJson(
                        json.getString(
                            "danger_area"
                        ), DangerAreaData::class.java
                    )
            }

            // Left null when absent or JSON null; isCounterBid() then reports false.
            if (json.has("counter_bid") && !json.isNull("counter_bid")) {
                this.isCounterBid = json.getBoolean("counter_bid")
            }

            if (json.has("bid_autoaccept") && !json.isNull("bid_autoaccept")) {
                this.isAutoAcceptBid = json.getBoolean("bid_autoaccept")
            }

            if (json.has("ride_distance") && !json.isNull("ride_distance")) {
                this.rideDistance = json.getInt("ride_distance")
            }

            if (json.has("ride_duration") && !json.isNull("ride_duration")) {
                this.rideDuration = json.getInt("ride_duration")
            }

            if (json.has("lift")) {
                this.lift = getGson().fromJson(
                    json.optString("lift"),
                    Lift::class.java
                )
            }

            if (json.has("lifts") && !json.isNull("lifts")) {
                try {
                    val lifts: Array<Lift> =
                        getGson().fromJson(
                            json.getString("lifts"),
                            Array<Lift>::class.java
                        )
                    this.lifts = mutableListOf(*lifts)
                } catch (e: JSONException) {
                    Logger.instance.logException(
                        e
                    )
                } catch (e: JsonParseException) {
                    Logger.instance.logException(
                        e
                    )
                }
            }

            if (json.has(DRIVER_ARRIVED_TIME) && !json.isNull(DRIVER_ARRIVED_TIME)) {
                this.driverArrivedTime = json.getString(DRIVER_ARRIVED_TIME)
            }
        } catch (e: JSONException) {
            // Logged and swallowed: the caller receives a partly filled order rather than an
            // exception.
            Logger.instance.logException(
                e
            )
        }
    }

    /**
     * Fills params for the action chosen by setRequestType and returns the RequestAlias to send
     * them with; the add branches also overwrite dataType with the type they send. Values written
     * to a key already in the LinkedHashMap replace the old value but keep its original position.
     */
    fun writeParamsToMap(params: LinkedHashMap<String, String?>): RequestAlias {
        var requestAlias: RequestAlias? = null
        // Since requestType starts at 0, an order never given a type builds a city add request.
        when (requestType) {
            ADD_ORDER -> {
                requestAlias = RequestAlias.ADD_ORDER
                params[TYPE] = ORDER_TYPE_CITY
                dataType = ORDER_TYPE_CITY
                // from is put even when addressFrom is null, unlike the other optional values in
                // this branch.
                params["from"] = addressFrom
                if (fromLongitude != null && fromLatitude != null) {
                    params["fromlongitude"] = fromLongitude.toString()
                    params["fromlatitude"] = fromLatitude.toString()
                }
                if (addressTo != null) {
                    params["to"] = addressTo
                }
                if (toLongitude != null && toLatitude != null) {
                    params["tolongitude"] = toLongitude.toString()
                    params["tolatitude"] = toLatitude.toString()
                }
                // isPricePositive drops null, zero and negative prices; priceToString writes plain
                // notation, so a price of 1E+3 is sent as 1000.
                if (isPricePositive) {
                    params[PRICE] = priceToString()
                }
                if (description != null) {
                    params[DESCRIPTION] = description
                }
                if (customPhone != null) {
                    params["customphone"] = customPhone
                }
                if (carType != null) {
                    params["cartype"] = carType.toString()
                }
                // In this branch zero-valued options such as childseat, nonavigator, filtertaxi
                // and filterpassport are left out entirely.
                if (childSeat != 0) {
                    params["childseat"] = childSeat.toString()
                }
                if (noNavigator != 0) {
                    params["nonavigator"] = noNavigator.toString()
                }
                if (filterTaxi != 0) {
                    params["filtertaxi"] = filterTaxi.toString()
                }
                // filterrating is sent only when above zero, so a negative rating is omitted like
                // zero.
                if (filterRating > 0) {
                    params["filterrating"] = filterRating.toString()
                }
                if (filter_passport != 0) {
                    params["filterpassport"] = filter_passport.toString()
                }
                // Sent only when true, and then as the text true, unlike the 1/0 form used for
                // departure_timespecified.
                if (driverFemale) {
                    params["driverfemale"] = driverFemale.toString()
                }
                // The route goes out as the list's toString, so its wire format comes from
                // ArrayList and RouteData.toString.
                if (route?.isNotEmpty() == true) {
                    params[ROUTE] = route.toString()
                }
            }
            EDIT_ORDER -> {
                requestAlias = RequestAlias.EDIT_ORDER
                // Every branch acting on an existing order sends its id as order_id.
                params["order_id"] = id.toString()

                // editAttr is copied after order_id, so an entry with the key order_id replaces
                // the id written just above.
                editAttr?.let { params.putAll(it) }
            }
            REPEAT_ORDER -> {
                requestAlias = RequestAlias.REPEAT_ORDER
                params["order_id"] = id.toString()
            }
            CANCEL_ORDER -> {
                requestAlias = RequestAlias.CANCEL_ORDER
                params["order_id"] = id.toString()
            }
            DONE_ORDER -> {
                requestAlias = RequestAlias.DONE_ORDER
                params["order_id"] = id.toString()
            }
            DELETE_ORDER -> {
                requestAlias = RequestAlias.DELETE_ORDER
                params["order_id"] = id.toString()
            }
            ADD_DRIVER_ORDER -> {
                requestAlias = RequestAlias.ADD_DRIVER_ORDER
                params["order_id"] = id.toString()
                // client_id is added only when clientData exists; the driver add and delete
                // branches share this rule.
                if (clientData != null) {
                    params["client_id"] = clientData!!.userId.toString()
                }
            }
            DELETE_DRIVER_ORDER -> {
                requestAlias = RequestAlias.DELETE_DRIVER_ORDER
                params["order_id"] = id.toString()
                if (clientData != null) {
                    params["client_id"] = clientData!!.userId.toString()
                }
            }
            // Intercity orders reuse the ADD_ORDER alias and differ by their type value, the
            // city_id and tocity_id pair and the departure fields.
            ADD_ORDER_INTERCITY -> {
                requestAlias = RequestAlias.ADD_ORDER
                params[TYPE] = ORDER_TYPE_INTERCITY
                dataType = ORDER_TYPE_INTERCITY
                params["city_id"] = city?.id.toString()
                params["tocity_id"] = toCity?.id.toString()
                if (addressFrom != null) {
                    params["from"] = addressFrom
                }
                if (fromLongitude != null && fromLatitude != null) {
                    params["fromlongitude"] = fromLongitude.toString()
                    params["fromlatitude"] = fromLatitude.toString()
                }
                if (addressTo != null) {
                    params["to"] = addressTo
                }
                if (toLongitude != null && toLatitude != null) {
                    params["tolongitude"] = toLongitude.toString()
                    params["tolatitude"] = toLatitude.toString()
                }
                if (isPricePositive) {
                    params[PRICE] = priceToString()
                }
                if (description != null) {
                    params[DESCRIPTION] = description
                }
                if (customPhone != null) {
                    params["customphone"] = customPhone
                }
                if (carType != null) {
                    params["cartype"] = carType.toString()
                }

                // Unlike the city branch, childseat is always sent here, including the value 0.
                params["childseat"] = childSeat.toString()

                if (departure_date != null) {
                    params[DEPARTURE_DATE] = departure_date.toString()
                }

                // The boolean goes out as 1 or 0 in both the intercity and lift branches.
                if (isDeparture_timespecified) {
                    params[DEPARTURE_TIME_SPECIFIED] = "1"
                } else {
                    params[DEPARTURE_TIME_SPECIFIED] = "0"
                }
            }

            // Lift orders send no from/to text or flat coordinates; route, price, description and
            // the departure fields are all that is sent.
            ADD_ORDER_CITY_LIFT -> {
                requestAlias = RequestAlias.ADD_ORDER
                params[TYPE] = ORDER_TYPE_LIFT
                dataType = ORDER_TYPE_LIFT

                if (route?.isNotEmpty() == true) params[ROUTE] = route.toString()

                if (isPricePositive) {
                    params[PRICE] = priceToString()
                }

                if (description != null) {
                    params[DESCRIPTION] = description
                }

                if (departure_date != null) {
                    params[DEPARTURE_DATE] = departure_date.toString()
                }
                // departure_time is written only in this branch, and only when the JSON
                // constructor or setDepartureTime stored a value.
                if (departureTime != null) params[DEPARTURE_TIME] = departureTime!!

                params[DEPARTURE_TIME_SPECIFIED] = if (isDeparture_timespecified) "1" else "0"
            }

            // Free orders send the freeorder scheme value as type and, unlike the city branch, no
            // destination coordinates, car type or filter options.
            ADD_ORDER_FREE -> {
                requestAlias = RequestAlias.ADD_ORDER
                params[TYPE] = SCHEME_FREEORDER
                dataType = SCHEME_FREEORDER
                params["from"] = addressFrom
                if (fromLongitude != null && fromLatitude != null) {
                    params["fromlongitude"] = fromLongitude.toString()
                    params["fromlatitude"] = fromLatitude.toString()
                }
                if (addressTo != null) {
                    params["to"] = addressTo
                }
                if (isPricePositive) {
                    params[PRICE] = priceToString()
                }
                if (description != null) {
                    params[DESCRIPTION] = description
                }
            }
        }
        // Any requestType without a branch, for example ADD_CLIENT_DATA, is reported and then
        // throws IllegalStateException.
        if (requestAlias != null) {
            return requestAlias
        } else {
            Logger.instance.report("There is not an appropriate requestAlias")
            throw IllegalStateException("There is not an appropriate requestAlias")
        }
    }

    /**
     * Each client setter creates an empty ClientData on first use, so the setters can be called in
     * any order; the matching getters return null while clientData is absent.
     */
    fun setPhone(phone: String?) {
        if (clientData == null) clientData = ClientData()
        clientData?.phone = phone
    }

    fun setUid(uid: Long?) {
        if (clientData == null) clientData = ClientData()
        clientData?.userId = uid
    }

    fun setAuthor(author: String?) {
        if (clientData == null) clientData = ClientData()
        clientData?.userName = author
    }

    fun setAvatar(photo: String?) {
        if (clientData == null) clientData = ClientData()

        // Picks one avatar slot from the system display density: below 1.3 small, below 1.6
        // medium, otherwise big. For example a density of 1.5 stores the photo as avatarMedium and
        // leaves the other slots unchanged.
        val scale: Float = Resources.getSystem().displayMetrics.density
        if (scale < 1.3f) clientData?.avatarSmall = photo
        else if (scale < 1.6f) clientData?.avatarMedium = photo
        else clientData?.avatarBig = photo
    }

    fun setGender(gender: String?) {
        if (clientData == null) clientData = ClientData()
        clientData?.gender = gender
    }

    fun setBirthday(birthday: String?) {
        if (clientData == null) clientData = ClientData()
        clientData?.birthday = birthday
    }

    /**
     * Must be called before writeParamsToMap; editAttr is replaced on every call, including with
     * null, but only the EDIT_ORDER branch reads it.
     */
    fun setRequestType(requestType: Int, editAttr: LinkedHashMap<String, String>?) {
        this.requestType = requestType
        this.editAttr = editAttr
    }

    fun getBgColor(): String {
        return bgcolor
    }

    @JsonKey("bgcolor")
    fun setBgColor(bgcolor: String?) {
        // Accepts only a six-character value and prefixes #: ff8800 becomes #ff8800, while a
        // seven-character #ff8800 or null leaves the current colour unchanged.
        if (bgcolor != null && bgcolor.length == 6) this.bgcolor = "#${bgcolor}"
    }

    /**
     * Returns false when paymentInfo is absent.
     */
    fun isOnlineBank(): Boolean {
        return paymentInfo?.isOnlineBank ?: false
    }

    fun getAuthor(): String? {
        return clientData?.userName
    }

    fun getUid(): Long? {
        return clientData?.userId
    }

    fun getPhone(): String? {
        return clientData?.phone
    }

    fun getAvatar(): String? {
        // Reads clientData.avatar, which none of the setters in this class writes; setAvatar fills
        // avatarSmall, avatarMedium or avatarBig instead.
        return clientData?.avatar
    }

    fun getAvatarBig(): String? {
        return clientData?.avatarBig
    }

    fun getAvatarIcon(): String? {
        return clientData?.avatarIcon
    }

    fun getGender(): String? {
        return clientData?.gender
    }

    fun getBirthday(): String? {
        return clientData?.birthday
    }

    /**
     * Walks clientData, then passenger, then its city profile, and returns null if any link is
     * missing.
     */
    fun getPassengerCityProfile(): PassengerCityProfile? {
        var profile: PassengerCityProfile? = null
        if (clientData != null && clientData!!.passenger != null) {
            val passenger: PassengerProfile? = clientData!!.passenger
            profile = passenger?.city
        }
        return profile
    }

    fun setTenderId(tenderId: Long) {
        this.tenderId = tenderId
    }

    fun getTenderId(): Long {
        return tenderId
    }

    /**
     * The first route point's address wins over addressFrom whenever route has at least one point.
     */
    fun getFrom(): String? {
        if (route != null && route!!.isNotEmpty()) {
            return route!![0].getAddress()
        }
        return addressFrom
    }

    /**
     * Needs at least two route points, so a one-point route, whose only point getFrom already uses
     * as pickup, falls back to addressTo.
     */
    fun getTo(): String? {
        if (route != null && route!!.size > 1) {
            return route!![route!!.size - 1].getAddress()
        }
        return addressTo
    }

    /**
     * Same as the five-argument overload with every option except the entrance.
     */
    fun getDescriptionWithAllOptions(context: Context): String {
        return getDescriptionWithOptions(context, false, true, true, true)
    }

    /**
     * Same as the five-argument overload with all options, the entrance included.
     */
    fun getDescriptionWithAllOptionsAndEntrance(context: Context): String {
        return getDescriptionWithOptions(context, true, true, true, true)
    }

    /**
     * Joins the enabled option texts and the free-text description with commas: the first part
     * keeps its case and later option texts are lowercased with the default locale. For example
     * entrance 3 with a child seat and a description gives the entrance text, then a comma and the
     * lowercased child seat text, then the description added at the end.
     */
    fun getDescriptionWithOptions(
        context: Context,
        withEntrance: Boolean,
        withDoorToDoor: Boolean,
        withMinibus: Boolean,
        withChildSeat: Boolean,
    ): String {
        val description = StringBuilder()
        if (withEntrance) {
            // The entrance number replaces the {num} placeholder in the localized string; empty or
            // null entrance adds nothing.
            if (!entrance.isNullOrEmpty()) {
                description.append(
                    context.getString(R.string.common_entrance)
                        .replace("{num}", entrance!!)
                )
            }
        }
        if (withDoorToDoor) {
            if (orderOptions != null) {
                // Only the presence of door-to-door options matters here; their contents are used
                // by the address builders further down.
                if (orderOptions?.orderDoorToDoor != null) {
                    val doorToDoor = context.getString(R.string.client_city_orderform_comment_doortodoor)
                    if (description.isNotEmpty()) {
                        description.append(
                            ", ${
                                doorToDoor.lowercase(
                                    Locale.getDefault()
                                )
                            }"
                        )
                    } else {
                        description.append(doorToDoor)
                    }
                }
            }
        }
        // isMinubus depends only on carType being the minibus key.
        if (withMinibus && isMinubus()) {
            val minibusOption = context.getString(R.string.client_appcity_orderForm_commentPanel_placeholder_bus)
            if (description.isNotEmpty()) {
                description.append(
                    ", ${
                        minibusOption.lowercase(
                            Locale.getDefault()
                        )
                    }"
                )
            } else {
                description.append(minibusOption)
            }
        }
        if (withChildSeat && isChildSeat()) {
            val childSeatOption =
                context.getString(R.string.client_appcity_orderForm_commentPanel_placeholder_childseat)
            if (description.isNotEmpty()) {
                description.append(
                    ", ${
                        childSeatOption.lowercase(
                            Locale.getDefault()
                        )
                    }"
                )
            } else {
                description.append(childSeatOption)
            }
        }
        // The order's own description always comes last, joined with a comma separator by
        // appendWithSeparator.
        description.appendWithSeparator(this.description, ", ")
        return description.toString()
    }

    /**
     * Shorter variant with only minibus and child seat; the minibus text is never lowercased
     * because it can only come first.
     */
    fun getDescriptionWithOptions(context: Context): String {
        val description = StringBuilder()
        if (isMinubus()) {
            val minibusOption =
                context.getString(R.string.client_appcity_orderForm_commentPanel_placeholder_bus)
            description.append(minibusOption)
        }
        if (isChildSeat()) {
            val childSeatOption =
                context.getString(R.string.client_appcity_orderForm_commentPanel_placeholder_childseat)
            if (description.isNotEmpty()) {
                description.append(
                    ", ${
                        childSeatOption.lowercase(
                            Locale.getDefault()
                        )
                    }"
                )
            } else {
                description.append(childSeatOption)
            }
        }
        description.appendWithSeparator(this.description, ", ")
        return description.toString()
    }

    /**
     * Always starts with the description, or an empty string when it is null, followed by the
     * minibus and child seat keys when those options are on; a minibus order with no description
     * gives an empty string and then minibus.
     */
    val listWithDescriptionAndOptions: List<String>
        get() {
            val list: MutableList<String> = ArrayList()
            list.add(this.description ?: "")
            if (isMinubus()) list.add(MINIBUS_REQUIRED_KEY)
            if (isChildSeat()) list.add(CHILD_SEAT_REQUIRED_KEY)
            return list
        }

    fun isMinubus(): Boolean {
        return MINIBUS_REQUIRED_KEY == carType
    }

    fun setMinibus(value: Boolean) {
        // Turning the option off sets carType to null, so the add branches then omit cartype
        // altogether.
        this.carType = if (value) MINIBUS_REQUIRED_KEY else null
    }

    private fun createLocationFromCoordinates(lat: Double, lon: Double): Location {
        val location = Location("")
        location.latitude = lat
        location.longitude = lon
        return location
    }

    /**
     * Priority: the first route point when both its coordinates are non-zero, then
     * fromLatitude/fromLongitude, then the client's location; null when none of them is available.
     */
    fun getFromLocation(): Location? {
        if (route != null && route!!.size > 0) {
            val point = route!![0]
            if (point.latitude != 0.0 && point.longitude != 0.0) {
                return createLocationFromCoordinates(point.latitude, point.longitude)
            }
        }
        return if (fromLatitude != null && fromLongitude != null) {
            createLocationFromCoordinates(fromLatitude!!, fromLongitude!!)
        } else if (clientData != null && clientData?.locationLatitude != null && clientData?.locationLongitude != null) createLocationFromCoordinates(
            clientData?.locationLatitude!!,
            clientData?.locationLongitude!!
        ) else null
    }

    /**
     * Checks in the opposite order from getFromLocation: the flat destination fields first, then
     * the last route point; with a one-point route that last point is also the pickup.
     */
    fun getToLocation(): com.obsazo.taxi.rides.core.data.data.Location? {
        if (toLatitude != null && toLongitude != null) {
            return com.obsazo.taxi.rides.core.data.data.Location(toLatitude!!, toLongitude!!)
        }
        if (route != null && route!!.size > 0) {
            val point = route!![route!!.size - 1]
            if (point.latitude != 0.0 && point.longitude != 0.0) {
                return com.obsazo.taxi.rides.core.data.data.Location(point.latitude, point.longitude)
            }
        }
        return null
    }

    /**
     * Same priority as getFromLocation, but returns the project's own Location type instead of an
     * Android Location.
     */
    fun getFromLocation1(): com.obsazo.taxi.rides.core.data.data.Location? {
        if (route != null && route!!.size > 0) {
            val point = route!![0]
            if (point.latitude != 0.0 && point.longitude != 0.0) {
                return com.obsazo.taxi.rides.core.data.data.Location(point.latitude, point.longitude)
            }
        }
        return if (fromLatitude != null && fromLongitude != null) {
            com.obsazo.taxi.rides.core.data.data.Location(fromLatitude!!, fromLongitude!!)
        } else if (clientData != null && clientData?.locationLatitude != null && clientData?.locationLongitude != null) com.obsazo.taxi.rides.core.data.data.Location(
            clientData?.locationLatitude!!,
            clientData?.locationLongitude!!
        ) else null
    }

    /**
     * Uses the first route point when both its coordinates are non-zero, else the flat from
     * coordinates, else returns 0, so a result of 0 can also mean no pickup is known.
     */
    fun calcDistanceToPointA(loc: Location): Int {
        if (route != null && route!!.size > 0 && route!![0] != null) {
            val point = route!![0]
            if (point.latitude != 0.0 && point.longitude != 0.0) {
                return DistanceCalculator.instance.computeDistance(
                    loc,
                    point.latitude,
                    point.longitude
                )
            }
        }
        return if (fromLatitude != null && fromLongitude != null) {
            DistanceCalculator.instance.computeDistance(
                loc,
                fromLatitude!!,
                fromLongitude!!
            )
        } else {
            0
        }
    }

    /**
     * A null location is ignored and leaves the current coordinates in place; setToLocation
     * behaves the same.
     */
    fun setFromLocation(location: Location?) {
        if (location != null) {
            fromLongitude = location.longitude
            fromLatitude = location.latitude
        }
    }

    fun setToLocation(location: Location?) {
        if (location != null) {
            toLongitude = location.longitude
            toLatitude = location.latitude
        }
    }

    /**
     * Unlike the route checks, which reject a point when either coordinate is 0.0, this needs only
     * one non-zero value: (0.0, 37.6) counts as existing, (0.0, 0.0) does not.
     */
    fun isFromLocationExist(): Boolean {
        return if (fromLatitude != null && fromLongitude != null) {
            fromLatitude != 0.0 || fromLongitude != 0.0
        } else false
    }

    fun isToLocationExist(): Boolean {
        return if (toLatitude != null && toLongitude != null) {
            toLatitude != 0.0 || toLongitude != 0.0
        } else false
    }

    /**
     * Stores the result in distance instead of returning it; with a null location or no usable
     * coordinates the previous distance is kept.
     */
    fun calcDistance(location: Location?) {
        if (location == null) return
        if (route != null && route!!.size > 0 && route!![0] != null) {
            val point = route!![0]
            if (point.latitude != 0.0 && point.longitude != 0.0) {
                distance = DistanceCalculator.instance.computeDistance(location, point.latitude, point.longitude)
                return
            }
        }
        if (fromLatitude != null && fromLongitude != null) {
            distance = DistanceCalculator.instance.computeDistance(location, fromLatitude!!, fromLongitude!!)
        }
    }

    /**
     * Same choice of point as the Android overload, but measured with computeDistanceTo for the
     * project's Location type.
     */
    fun calcDistance(location: com.obsazo.taxi.rides.core.data.data.Location?) {
        if (location == null) return
        if (route != null && route!!.size > 0 && route!![0] != null) {
            val point = route!![0]
            if (point.latitude != 0.0 && point.longitude != 0.0) {
                distance =
                    DistanceCalculator.instance.computeDistanceTo(location, point.latitude, point.longitude)
                return
            }
        }
        if (fromLatitude != null && fromLongitude != null) {
            distance = DistanceCalculator.instance.computeDistanceTo(location, fromLatitude!!, fromLongitude!!)
        }
    }

    /**
     * Marks the order as already seen; setNew reverses it.
     */
    override fun setOld() {
        isNew = false
    }

    fun setNew() {
        isNew = true
    }

    /**
     * Логирует отсутствие города отправления или назначения
     * @return Всегда true
     */
    fun isValidInterCityOrder(): Boolean {
        if (city == null) Logger.instance.report("isValidInterCityOrder_city==null")
        if (toCity == null) Logger.instance.report("isValidInterCityOrder_tocity==null")
        return true
    }

    /**
     * Starts from getFrom() and appends a comma and the entrance text when entrance is not empty;
     * the address builders below extend this one.
     */
    private fun createFromWithEntranceStringBuilder(context: Context): StringBuilder {
        val builder = StringBuilder(getFrom().orEmpty())
        if (!TextUtils.isEmpty(entrance)) {
            builder.append(", ")
            builder.append(context.getString(R.string.common_entrance).replace("{num}", entrance!!))
        }
        return builder
    }

    /**
     * Returns null unless route has a point; otherwise the pickup with entrance and sender detail,
     * the intermediate stops, then the destination with recipient detail, skipping an empty end.
     * For route A, B, C with entrance 2 the list is A plus the entrance text, then B, then C.
     */
    fun getRouteAddressesWithSpecifying(context: Context): ArrayList<String>? {
        if (route != null && route!!.isNotEmpty()) {
            val stringBuilderFrom = createFromWithEntranceStringBuilder(context)
            val stringBuilderTo = StringBuilder(getTo().orEmpty())
            orderOptions?.orderDoorToDoor?.let { doorToDoor ->
                if (!TextUtils.isEmpty(doorToDoor.senderSpecifyingAddress)) {
                    stringBuilderFrom.appendWithSeparator(doorToDoor.senderSpecifyingAddress, ", ")
                }
                if (!TextUtils.isEmpty(doorToDoor.recipientSpecifyingAddress)) {
                    stringBuilderTo.appendWithSeparator(doorToDoor.recipientSpecifyingAddress, ", ")
                }
            }
            val addresses = ArrayList<String>()
            if (stringBuilderFrom.isNotEmpty()) addresses.add(stringBuilderFrom.toString())
            addresses.addAll(getActualRoutesAddresses())
            if (stringBuilderTo.isNotEmpty()) addresses.add(stringBuilderTo.toString())
            return addresses
        }
        return null
    }

    /**
     * Pickup address with entrance only, without the door-to-door sender detail.
     */
    fun getFromWithEntrance(context: Context): String = createFromWithEntranceStringBuilder(context).toString()

    /**
     * Pickup address with entrance and, when present, the door-to-door sender detail.
     */
    fun getFromWithEntranceAndOptions(context: Context): String {
        val resultStringBuilder = createFromWithEntranceStringBuilder(context)
        orderOptions?.orderDoorToDoor?.let { doorToDoor ->
            if (!TextUtils.isEmpty(doorToDoor.senderSpecifyingAddress)) {
                resultStringBuilder.appendWithSeparator(doorToDoor.senderSpecifyingAddress, ", ")
            }
        }
        return resultStringBuilder.toString()
    }

    /**
     * Joins label texts with a comma and space, optionally lowercased with the default locale;
     * with no labels the result is an empty string.
     */
    fun getLabelsText(toLowerCase: Boolean): String {
        val context = StringBuilder()
        labels?.forEach { label ->
            if (context.isNotEmpty()) {
                context.append(", ")
            }
            var text = label.text
            if (toLowerCase) {
                text = text.lowercase(Locale.getDefault())
            }
            context.append(text)
        }
        return context.toString()
    }

    fun isOrderIdEqual(orderId: Long): Boolean {
        return if (id != null && this.id != null) id == orderId else false
    }

    /**
     * Destination from getTo() plus the door-to-door recipient detail when it is not empty.
     */
    fun getToWithOptions(): String {
        val stringBuilderTo = StringBuilder(getTo().orEmpty())
        orderOptions?.orderDoorToDoor?.let { doorToDoor ->
            if (!TextUtils.isEmpty(doorToDoor.recipientSpecifyingAddress)) {
                stringBuilderTo.appendWithSeparator(doorToDoor.recipientSpecifyingAddress, ", ")
            }
        }
        return stringBuilderTo.toString()
    }

    /**
     * Parses the stored text on every call: if parseTimeZone finds a zone the text is parsed in
     * that zone, otherwise with the default parseToDate; empty text or the literal null gives
     * null.
     */
    fun getDeparture_date(): Date? {
        return if (!TextUtils.isEmpty(departure_date) && departure_date != "null") {
            val timeZone = departure_date!!.parseTimeZone()
            if (timeZone != null) {
                val cal = Calendar.getInstance()
                cal.time = departure_date!!.parseToDate(timeZone)
                cal.time
            } else {
                departure_date!!.parseToDate()
            }
        } else null
    }

    fun setDeparture_date(departure_date: String?) {
        this.departure_date = departure_date
    }

    fun setDepartureTime(departureTime: String?) {
        this.departureTime = departureTime
    }

    /**
     * True only while bid is set and the current time is before bidExpire; bidExpire must be
     * non-null whenever bid is true, since the !! throws otherwise.
     */
    fun isWaitingForBids(): Boolean {
        return if (bid) {
            System.currentTimeMillis() < bidExpire!!.time
        } else false
    }

    fun isOrderShemeNocall(): Boolean {
        return SCHEME_NOCALL == scheme
    }

    fun isOrderShemeBuffer(): Boolean {
        return SCHEME_BUFFER == scheme
    }

    fun isOrderShemeFreeorder(): Boolean {
        return SCHEME_FREEORDER == scheme
    }

    /**
     * True for either the nocall or the freeorder scheme.
     */
    fun isOrderShemeNocallOrFreeOrder(): Boolean {
        return SCHEME_NOCALL == scheme || SCHEME_FREEORDER == scheme
    }

    /**
     * Null counts as not positive; signum ignores scale, so 0.00 is not positive either.
     */
    val isPriceStartPositive: Boolean
        get() = if (priceStart != null) {
            priceStart!!.signum() > 0
        } else false

    fun priceStartToString(): String? {
        return priceStart?.toPlainString()
    }

    /**
     * toPlainString avoids exponent notation, so 1E+3 is returned as 1000; null price gives null.
     */
    fun priceToString(): String? {
        return price?.toPlainString()
    }

    val isPricePositive: Boolean
        get() = if (price != null) {
            price!!.signum() > 0
        } else false

    /**
     * A null price is not treated as zero; 0.00 is, since signum ignores scale.
     */
    val isPriceZero: Boolean
        get() = if (price != null) {
            price!!.signum() == 0
        } else false

    /**
     * Null when no confirm object was parsed.
     */
    val confirmText: String?
        get() = if (confirm != null) {
            confirm!!.text
        } else null

    private fun setPriceStart(priceStart: BigDecimal?) {
        this.priceStart = priceStart
    }

    /**
     * The Boolean overload stores 1 or 0; the Int overload stores any value, and every non-zero
     * value counts as a child seat request.
     */
    fun setChildSeat(childSeat: Boolean) {
        this.childSeat = if (childSeat) 1 else 0
    }

    fun setChildSeat(childSeat: Int) {
        this.childSeat = childSeat
    }

    fun getChildSeat(): Int {
        return childSeat
    }

    fun isChildSeat(): Boolean {
        return childSeat != 0
    }

    /**
     * Converts the stored Int, so 1 becomes 1.0f.
     */
    fun getFilterPassport(): Float {
        return filter_passport.toFloat()
    }

    fun setFilterPassport(filter_passport: Int) {
        this.filter_passport = filter_passport
    }

    private fun setPickupTime(date: Date?) {
        pickupTime = date
    }

    fun getPickupTime(): Date? {
        if (pickupTime != null) return pickupTime
        return modifiedTime
    }

    private fun setConfirm(confirm: OrderConfirmData?) {
        this.confirm = confirm
    }

    /**
     * True when the price has no fractional part: 150.00 strips to 150 with scale 0 and passes,
     * 150.50 strips to 150.5 with scale 1 and fails, and zero short-circuits first. A null price
     * gives false.
     */
    fun isPriceInteger(): Boolean {
        return if (price != null) {
            isPriceZero || price!!.scale() <= 0 || price!!.stripTrailingZeros().scale() <= 0
        } else false
    }

    fun getEditableFields(): List<String>? {
        return editableFields
    }

    private fun setEditableFields(editableFields: List<String>?) {
        this.editableFields = editableFields
    }

    fun hasReview(): Boolean {
        return has_review
    }

    private fun setHasReview(has_review: Boolean) {
        this.has_review = has_review
    }

    fun hasToll(): Boolean {
        return hasToll
    }

    fun setHasToll(hasToll: Boolean) {
        this.hasToll = hasToll
    }

    fun getLabels(): MutableList<LabelData>? {
        return labels
    }

    fun getOrderTypeName(): String? {
        return orderTypeName
    }

    private fun setOrderTypeName(orderTypeName: String?) {
        this.orderTypeName = orderTypeName
    }

    fun getPaymentType(): String? {
        return paymentType
    }

    private fun setPaymentType(paymentType: String?) {
        this.paymentType = paymentType
    }

    /**
     * True when status is done in any letter case or when the disabled flag is set.
     */
    val isDoneOrDisabled: Boolean
        get() = "done".equals(status, ignoreCase = true) || disabled

    fun getReceiptUrl(): String? {
        return receiptUrl
    }

    private fun setReceiptUrl(receiptUrl: String?) {
        this.receiptUrl = receiptUrl
    }

    /** Равен ли статус заказа значению status1 без учёта регистра */
    private fun compareStatus(status1: String): Boolean {
        return status1.equals(status, ignoreCase = true)
    }

    /**
     * A null status makes all these checks false.
     */
    val isStatusAccept: Boolean
        get() = compareStatus(ACCEPT)

    val isStatusCancel: Boolean
        get() = compareStatus(CANCEL)

    @Suppress("unused")
    val isStatusDone: Boolean
        get() = compareStatus(DONE)

    /**
     * Never returns null: an absent counter_bid is reported as false.
     */
    fun isCounterBid(): Boolean? {
        return isCounterBid ?: false
    }

    val isBankCard: Boolean
        get() = paymentInfo?.isBankCard ?: false

    val paymentInfoDescriptionShort: String?
        get() = paymentInfo?.descriptionShort

    /**
     * Any exception, including a Gson syntax error, is turned into null so the constructor keeps
     * going.
     */
    private fun parseBigDecimalArray(pricesString: String?): Array<BigDecimal>? {
        return try {
            val type: Type = Array<BigDecimal>::class.java
            getGson().fromJson(
                pricesString,
                type
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Prefixes description with the intermediate stops when route has more than two points, each
     * after a space, separated by commas and closed with a period. For route A, B, C, D the result
     * is the localized text, two spaces, B, a comma, a space, C, a period and space, then the old
     * description. Each call prefixes again.
     */
    fun addRoutesToDescription(context: Context) {
        val routes = StringBuilder()
        if (null != route) {
            if (route!!.size > 2) {
                routes.append(context.resources.getString(R.string.driver_newfreeorder_text2))
                routes.append(" ")
                for (i in 1 until route!!.size - 1) {
                    routes.append(" ")
                    routes.append(route!![i].getAddress())
                    if (i != route!!.size - 2) {
                        routes.append(",")
                    } else {
                        routes.append(". ")
                    }
                }
            }
        }
        routes.append(description.orEmpty())
        description = routes.toString()
    }

    /**
     * Returns only the points between pickup and destination; an empty list when route has two or
     * fewer points.
     */
    fun getActualRoutesAddresses(): List<String> {
        val actualRoutesAddress = mutableListOf<String>()
        if (route != null && route!!.size > 2) {
            for (i in 1 until route!!.size - 1) {
                actualRoutesAddress.add(route!![i].getAddress())
            }
        }
        return actualRoutesAddress
    }

    /**
     * All or nothing: null when route has two or fewer points or when any intermediate point has a
     * 0.0 coordinate.
     */
    val actualRouteLocations: List<com.obsazo.taxi.rides.core.data.data.Location>?
        get() {
            if (route != null && route!!.size > 2) {
                val actualRouteLocations = mutableListOf<com.obsazo.taxi.rides.core.data.data.Location>()
                for (i in 1 until route!!.size - 1) {
                    if (route!![i].latitude == 0.0 || route!![i].longitude == 0.0) {
                        return null
                    } else {
                        actualRouteLocations.add(route!![i].getLocation())
                    }
                }
                return actualRouteLocations
            }
            return null
        }
    /**
     * Emits every route point, pickup and destination included, or completes empty when route is
     * null.
     */
    val points: Observable<RouteData>
        get() = if (route != null) Observable.fromIterable(route!!) else Observable.empty()

    /**
     * True only when at least one stop lies between pickup and destination.
     */
    fun isThereRoutes(): Boolean {
        return route != null && route!!.size > 2
    }

    /**
     * Emits the addresses of the intermediate points only, by skipping the first and last items;
     * empty for routes of two or fewer points.
     */
    val stopovers: Observable<String>
        get() = if (route != null && route!!.size > 2) {
            Observable.fromIterable(route!!).skip(1).skipLast(1).map { it!!.getAddress() }
        } else {
            Observable.empty()
        }

    fun isAccepted(): Boolean {
        return isAccepted
    }

    fun setAccepted(accepted: Boolean) {
        isAccepted = accepted
    }

    /**
     * The Int codes are request types for setRequestType and writeParamsToMap; only the codes with
     * a branch there produce a request.
     */
    companion object {
        /** Добавить/создать новый заказ  */
        const val ADD_ORDER: Int = 0

        /** Редактировать заказ  */
        const val EDIT_ORDER: Int = 1

        /** Повторить заказ  */
        const val REPEAT_ORDER: Int = 2

        /** Отменить заказ  */
        const val CANCEL_ORDER: Int = 3

        /** Заказ выполнен  */
        const val DONE_ORDER: Int = 4

        /** Удалить заказ  */
        const val DELETE_ORDER: Int = 5

        const val ADD_DRIVER_ORDER: Int = 6

        const val DELETE_DRIVER_ORDER: Int = 7

        /** Добавить данные клиенту  */
        @JvmField
        val ADD_CLIENT_DATA: Int = 8

        /** Добавить междугородний заказ  */
        const val ADD_ORDER_INTERCITY: Int = 11

        /** Добавить заказ типа lift  */
        const val ADD_ORDER_CITY_LIFT: Int = 12

        /** Добавить заказ на свободные условия  */
        const val ADD_ORDER_FREE: Int = 13

        /** ID типов заказов  */
        const val ORDER_TYPE_INTERCITY: String = "intercity"
        /**
         * The ORDER_TYPE values are sent as type by the add branches and stored into dataType.
         */
        const val ORDER_TYPE_CITY: String = "indriver"
        const val ORDER_TYPE_LIFT: String = "lift"

        const val PROCESS: String = "process"

        /**
         * Status values compared by compareStatus without regard to letter case.
         */
        const val CANCEL: String = "cancel"
        const val DONE: String = "done"
        const val ACCEPT: String = "accept"

        /**
         * ключ для требуемого минибуса
         */
        private const val MINIBUS_REQUIRED_KEY: String = "minibus"

        /**
         * ключ для требуемого наличия детского посадочного места
         */
        private const val CHILD_SEAT_REQUIRED_KEY: String = "has_child_seat"

        /**
         * Keys shared by the JSON constructor and writeParamsToMap, so reading and writing use the
         * same names.
         */
        private const val TYPE = "type"
        private const val PRICE = "price"
        private const val ROUTE = "route"
        private const val DESCRIPTION = "description"

        private const val RECEIPT_AVAILABLE_KEY = "receiptAvailable"

        /**
         * Same text as ROUTE; the constructor reads with this one, writeParamsToMap writes with
         * ROUTE.
         */
        private const val ROUTE_KEY = "route"

        private const val DRIVER_ARRIVED_TIME = "driver_arrived_time"
        private const val DEPARTURE_DATE = "departure_date"
        private const val DEPARTURE_TIME = "departure_time"
        private const val DEPARTURE_TIME_SPECIFIED = "departure_timespecified"

        /** коды параметров направленности заказа  */
        const val SCHEME_PHONE: String = "phone"
        /**
         * Scheme values compared against the scheme field; SCHEME_FREEORDER is also sent as the
         * type of free orders.
         */
        const val SCHEME_NOCALL: String = "nocall"
        const val SCHEME_FREEORDER: String = "freeorder"
        const val SCHEME_BUFFER: String = "buffer"
        /**
         * Java serialization compares this value when reading a stored instance, so changing it
         * makes previously serialized orders unreadable.
         */
        private const val serialVersionUID = 2224193447716960315L
    }
}
