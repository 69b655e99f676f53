/*
 * Holds one ride order, with its addresses, coordinates, route points, prices, client, payment and
 * display attributes. It is filled in one of three ways. Gson can fill the annotated fields by
 * reflection. The JSONObject constructor copies the payload key by key, normalising "null" strings
 * and skipping zero coordinates. The deeplink constructor builds only the route from a query
 * parameter. Derived getters resolve pickup and destination from the route first and fall back to
 * the flat coordinates and address fields. The calcDistance methods store meters from a caller's
 * location in distance unless the server already supplied driver_distance.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import app.util.DateUtils
import app.util.GsonProvider
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.data.label.LabelData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import logging.Logger as Logger2
import kotlinx.serialization.json.Json
import java.io.Serializable
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shared decoder used only for geo_way_points in the JSONObject constructor. ignoreUnknownKeys
 * lets that payload carry keys that WaypointItemResponse does not declare without a decoding
 * error.
 */
private val waypointsJson = Json { ignoreUnknownKeys = true }

class OrdersData : DealEntity, Serializable {

    @JsonFieldName(value = "id")
    override var id: Long? = null

    @JsonFieldName(value = "from")
    var addressFrom: String? = null

    /**
     * Copies both coordinates from a platform location. A null location leaves the earlier values
     * in place rather than clearing them.
     */
    fun setFromLocation(location: android.location.Location?) {
        if (location != null) {
            this.fromLongitude = location.longitude
            this.fromLatitude = location.latitude
        }
    }

    /**
     * Same rule as setFromLocation: a null argument is ignored and the old destination coordinates
     * stay.
     */
    fun setToLocation(location: android.location.Location?) {
        if (location != null) {
            this.toLongitude = location.longitude
            this.toLatitude = location.latitude
        }
    }

    @JsonFieldName(value = "fromlongitude")
    var fromLongitude: Double? = null

    @JsonFieldName(value = "fromlatitude")
    var fromLatitude: Double? = null

    /**
     * Ordered route points. Index 0 is read as pickup and the last index as destination by from,
     * getTo, fromLocation, toLocation and the distance methods; any points in between are treated
     * as stopovers.
     */
    @JsonFieldName(value = "route")
    var route: ArrayList<RouteData>? = null

    @JsonFieldName(value = "tolongitude")
    var toLongitude: Double? = null

    @JsonFieldName(value = "tolatitude")
    var toLatitude: Double? = null

    @JsonFieldName(value = "departure_timespecified")
    var isDeparture_timespecified: Boolean = false

    @JsonFieldName(value = "to")
    var addressTo: String? = null

    @JsonFieldName("custom_price")
    var isCustomPriceEnabled: Boolean? = null

    /**
     * Parses the raw departure_date string again on every call and returns null when it is empty
     * or the literal "null". If DateUtils.parseTimeZone finds a zone in the string, the date is
     * parsed in that zone and passed through a Calendar before being returned. Otherwise
     * DateUtils.parseDateTimeLogged handles the whole string.
     */
    fun getDeparture_date(): Date? {
        var res: Date? = null
        if (!TextUtils.isEmpty(departure_date) && departure_date != "null") {
            val timeZone = DateUtils.parseTimeZone(departure_date!!)
            res = if (timeZone != null) {
                val cal = Calendar.getInstance()
                cal.time = DateUtils.parseDateTimeInZone(departure_date!!, timeZone)
                cal.time
            } else {
                DateUtils.parseDateTimeLogged(departure_date!!)
            }
        }
        return res
    }

    /**
     * Raw departure string as received. Only getDeparture_date interprets it; getDepartureDateRaw
     * hands it out with an empty string in place of null.
     */
    @JsonFieldName(value = "departure_date")
    private var departure_date: String? = null

    @JsonFieldName(value = "departure_time")
    private var departureTime: String? = null

    fun setDepartureTime(departureTime: String?) {
        this.departureTime = departureTime
    }

    /**
     * Whole minutes. Outside this class it is read-only; the JSONObject constructor fills it with
     * getLong, and callUipTimeInMillis converts it.
     */
    @JsonFieldName("call_uip_time_minutes")
    var callUipTimeMinutes: Long? = null
        private set

    /**
     * Starts at zero rather than null, so isPriceZero and isPriceInteger are true for a freshly
     * built order, while priceStart starts null.
     */
    @JsonFieldName(value = "price")
    var price: BigDecimal? = BigDecimal.ZERO

    @JsonFieldName(value = "price_start")
    var priceStart: BigDecimal? = null
        private set

    /**
     * Defaults to "passenger". setMinibus(false) sets it to null rather than back to this default,
     * and a JSON "cartype" of "null" also leaves it null.
     */
    @JsonFieldName(value = "cartype")
    var carType: String? = "passenger"

    @JsonFieldName(value = "type")
    var dataType: String? = ""

    @JsonFieldName(value = "description")
    var description: String? = null

    @JsonFieldName(value = "created")
    var createdTime: Date? = null

    @JsonFieldName(value = "modified")
    override var modifiedTime: Date? = null

    /**
     * The getter falls back to modifiedTime when no pickup time was received, so it returns null
     * only when both are null.
     */
    @JsonFieldName(value = "pickupTime")
    var pickupTime: Date? = null
        get() = field ?: modifiedTime
        private set

    @JsonFieldName(value = "status")
    var status: String? = null

    @JsonFieldName(value = "driverfemale")
    var driverFemale: Boolean = false

    @JsonFieldName(value = "repeatcount")
    var repeatCount: Int = 0

    @JsonFieldName(value = "tax_fix")
    var taxFix: Float = 0f

    @JsonFieldName(value = "tax_fix_certified")
    var taxFixCertified: Int = 0

    @JsonFieldName(value = "currency")
    var currency: Float = 0f

    @JsonFieldName(value = "currency_code")
    var currencyCode: String? = ""

    /**
     * Created lazily by setUid, setAuthor, setPhone and setAvatar, so those setters work on an
     * order built without a client object. The matching getters return null while it is absent.
     */
    @JsonFieldName(value = "client")
    var clientData: ClientData? = null

    val uid: Long?
        get() = if (clientData != null) {
            clientData!!.userId
        } else null

    fun setUid(uid: Long?) {
        if (clientData == null) {
            clientData = ClientData()
        }
        clientData!!.userId = uid
    }

    val author: String?
        get() = clientData?.userName

    fun setAuthor(author: String?) {
        if (clientData == null) {
            clientData = ClientData()
        }
        clientData!!.userName = author
    }

    @JsonFieldName(value = "city")
    var city: CityData? = null

    @JsonFieldName(value = "tocity")
    var toCity: CityData? = null

    @JsonFieldName(value = "filtertaxi")
    var filterTaxi: Int = 0

    @JsonFieldName(value = "filterrating")
    var filterRating: Float = 0f

    /**
     * Stored as Int but exposed as Float through getFilterPassport; it is written only through
     * setFilterPassport.
     */
    @JsonFieldName(value = "filterpassport")
    private var filter_passport: Int = 0

    /**
     * Stores the raw integer from JSON. isChildSeat treats any non-zero value as a required seat,
     * and setChildSeat(Boolean) writes 1 or 0.
     */
    @JsonFieldName(value = "childseat")
    private var childSeat: Int = 0

    @JsonFieldName(value = "nonavigator")
    var noNavigator: Int = 0

    @JsonFieldName(value = "customphone")
    var customPhone: String? = null

    /**
     * The JVM getter is renamed to isNewFlag because the default getter name isNew() would clash
     * with fun isNew() further down. It starts true; setOld clears it and setNew sets it back.
     */
    var isNew: Boolean = true
        @JvmName("isNewFlag") get
        private set

    /**
     * Always holds a value with a leading '#'. setBgColor replaces it only with a prefixed
     * six-character value, so any other input keeps "#ffffff".
     */
    private var bgcolor: String = "#ffffff"

    @JsonFieldName(value = "level")
    var level: String? = null

    @JsonFieldName(value = "disabled")
    var disabled: Boolean = false

    @JsonFieldName(value = "scheme")
    var scheme: String? = null

    @JsonFieldName(value = "expiredTime")
    var expiredTime: Date? = null

    @JsonFieldName(value = "expectedTime")
    var expectedTime: Int = 10

    @JsonFieldName(value = "needpaid")
    var needPaid: Boolean = false

    @JsonFieldName(value = "review")
    var review: ReviewData? = null

    @JsonFieldName(value = "bid")
    var bid: Boolean = false

    @JsonFieldName(value = "bid_only")
    var bidOnly: Boolean = false

    @JsonFieldName(value = "payment_info")
    var paymentInfo: PaymentInfoData? = null

    @JsonFieldName(value = "confirm")
    private var confirm: OrderConfirmData? = null

    @JsonFieldName(value = "entrance")
    var entrance: String? = null

    /**
     * Filled by parseBigDecimalArray, which yields null instead of throwing when the "prices" text
     * is not a JSON array of numbers.
     */
    @JsonFieldName(value = "prices")
    var prices: Array<BigDecimal>? = null

    var toPointADistance: Int? = null

    var toPointADuration: Int? = null

    /**
     * Private, so custom_price is set from outside only by the JSONObject constructor or by
     * writing isCustomPriceEnabled directly.
     */
    private fun setCustomPrice(customPrice: Boolean?) {
        this.isCustomPriceEnabled = customPrice
    }

    @JsonFieldName(value = "demo")
    var isDemo: Boolean = false

    @JsonFieldName(value = "profitable")
    var isProfitable: Boolean = false

    @JsonFieldName(value = "has_review")
    private var has_review: Boolean = false

    @JsonFieldName(value = "review_until")
    var reviewUntil: Date? = null

    @JsonFieldName(value = "labels")
    var labels: MutableList<LabelData>? = null
        private set

    @JsonFieldName(value = "rideDetails")
    var taxes: MutableList<TaxData>? = null
        private set

    @JsonFieldName(value = "priceTotal")
    var priceTotal: BigDecimal? = BigDecimal.ZERO

    @JsonFieldName(value = "priceCharged")
    var priceCharged: BigDecimal? = null
        private set

    @JsonFieldName(value = "pricePenalty")
    var pricePenalty: BigDecimal? = null
        private set

    /**
     * The JVM getter is named hasToll() instead of the default getHasToll(), so Java callers read
     * it as hasToll().
     */
    @get:JvmName("hasToll")
    var hasToll: Boolean = false

    @JsonFieldName("penaltyDescription")
    var penaltyDescription: String? = null

    @JsonFieldName("licenseText")
    var licenseText: String? = null
        private set

    var modifiedTimeText: String? = null

    var isAccepted: Boolean = false

    @JsonFieldName(value = "editable_fields")
    var editableFields: List<String>? = null
        private set

    @JsonFieldName(value = "order_type_id")
    var orderTypeId: String? = null

    @JsonFieldName(value = "order_type_title_en")
    var orderTypeName: String? = null
        private set

    @JsonFieldName(value = "order_type_group")
    var orderTypeGroup: String? = null
        private set

    @JsonFieldName(value = "options")
    var orderOptions: OrderOptions? = null

    @JsonFieldName(value = "wishes")
    var orderWishes: List<WishesData>? = null

    @JsonFieldName(value = "wishes_comment")
    var wishesComment: String? = null

    private var editAttr: LinkedHashMap<String, String>? = null

    @JsonFieldName(value = "translates")
    var callDialogTranslations: CallDialogTranslations? = null

    @JsonFieldName(value = "receiptAvailable")
    var isReceiptAvailable: Boolean = false

    @JsonFieldName(value = "receipt_url")
    var receiptUrl: String? = null
        private set

    @JsonFieldName(value = "geo_way_points")
    var geoWayPoints: WaypointItemResponse? = null

    @JsonFieldName("payment_method_uuid")
    var paymentMethodUuid: String? = null

    @JsonFieldName("payment_type")
    var paymentType: String? = null
        private set

    @JsonFieldName("payment_method")
    var paymentMethod: String? = null
        private set

    @JsonFieldName("monetization_v2")
    var monetizationV2: String? = null
        private set

    @JsonFieldName("paid_cancellation")
    var paidCancellation: String? = null
        private set

    @JsonFieldName("discounted_price")
    var discountedPrice: BigDecimal? = null
        private set

    @JsonFieldName("courier")
    var isCourierType: Boolean = false

    @JsonFieldName("order_type_classes_ids")
    var classesIds: List<Int>? = null

    @JsonFieldName("cost")
    var cost: List<RoadCostRequest>? = null

    var tenderId: Long = 0

    /**
     * Meters from a caller's location to pickup. It is written by the calcDistance overloads or
     * copied from driver_distance by the JSONObject constructor, and stays zero until one of those
     * runs.
     */
    var distance: Int = 0
        private set

    @JsonFieldName(value = "danger_area")
    var dangerAreaData: DangerAreaData? = null

    @JsonFieldName(value = "bid_autoaccept")
    var isAutoAcceptBid: Boolean = false

    @JsonFieldName("ride_distance")
    var rideDistance: Int? = null

    @JsonFieldName("ride_duration")
    var rideDuration: Int? = null

    /**
     * Server-supplied distance. While it is non-zero, calcDistance(android.location.Location)
     * leaves distance unchanged, so the server value takes priority over a local computation.
     */
    @JsonFieldName("driver_distance")
    var driverDistance: Int = 0
        private set

    @JsonFieldName("driver_arrived_time")
    var driverArrivedTime: String? = null

    @JsonFieldName("outgoing_tender")
    var outgoingTender: OutgoingTenderData? = null

    var url: String? = null
    var isRush: Boolean = false
    /**
     * Kept out of Java serialization; it is set only by the deeplink constructor.
     */
    @Transient
    var initDeeplink: Uri? = null
    var requestType: Int = 0
        private set
    var priceWithWaitingFee: Double = 0.0

    /**
     * requestType has a private setter, so this is the only way outside code can change it, and it
     * always replaces editAttr at the same time, including with null.
     */
    fun setRequestType(requestType: Int, editAttr: LinkedHashMap<String, String>?) {
        this.requestType = requestType
        this.editAttr = editAttr
    }

    /**
     * toPlainString avoids exponent notation. For example, a BigDecimal holding 1E+3 becomes
     * "1000", not "1E+3". A null priceStart gives null.
     */
    fun priceStartToString(): String? = priceStart?.toPlainString()

    fun priceToString(): String? = price?.toPlainString()

    /**
     * Case-insensitive match against status. A null status never matches, so every isStatus getter
     * is false for it.
     */
    private fun compareStatus(status: String): Boolean {
        return status.equals(this.status, true)
    }

    /**
     * A null id never matches, even though order_id is a primitive Long.
     */
    fun isOrderIdEqual(order_id: Long): Boolean {
        return this.id != null &&
                this.id == order_id
    }

    val confirmText: String?
        get() = confirm?.text

    /**
     * Multiplies by 60000. For example, 5 minutes gives 300000 ms; null minutes gives null.
     */
    val callUipTimeInMillis: Long?
        get() = callUipTimeMinutes?.times(60L * 1000L)

    /**
     * Any exception from Gson, including malformed JSON, is turned into null so that one bad
     * "prices" value does not stop the JSONObject constructor.
     */
    private fun parseBigDecimalArray(prices: String?): Array<BigDecimal>? {
        return try {
            GsonProvider.getGson().fromJson(prices, Array<BigDecimal>::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Accepts only six-character values and adds the '#'. For example, "ff8800" becomes "#ff8800",
     * while "#ff8800" (seven characters) or null is ignored.
     */
    @JsonFieldName(value = "bgcolor")
    fun setBgColor(bgcolor: String?) {
        if (bgcolor != null && bgcolor.length == 6)
            this.bgcolor = "#" + bgcolor
    }

    /**
     * Emits each route point in order, and completes at once when route is null.
     */
    val points: Observable<RouteData>
        get() = if (route != null) Observable.fromIterable(route!!) else Observable.empty()

    val isStatusDone: Boolean
        get() = compareStatus("done")

    val isStatusCancel: Boolean
        get() = compareStatus("cancel")


    val isStatusAccept: Boolean
        get() = compareStatus("accept")

    fun getBgColor(): String =
        bgcolor

    /**
     * Elvis binds tighter than '>', so this is (signum ?: 0) > 0. A null priceStart therefore
     * compares 0 > 0 and gives false.
     */
    val isPriceStartPositive: Boolean
        get() = priceStart?.signum() ?: 0 > 0

    val isPricePositive: Boolean
        get() = price != null && price!!.signum() > 0

    val isPriceZero: Boolean
        get() = price != null && price!!.signum() == 0


    fun hasReview(): Boolean =
        has_review

    private fun setHasReview(has_review: Boolean) {
        this.has_review = has_review
    }

    /**
     * Stores the raw text only; no parsing or validation happens until getDeparture_date is
     * called.
     */
    fun setDeparture_date(departure_date: String?) {
        this.departure_date = departure_date
    }

    val phone: String?
        get() = clientData?.phone

    fun setPhone(phone: String?) {
        if (clientData == null) {
            clientData = ClientData()
        }
        clientData!!.phone = phone
    }

    fun getDepartureDateRaw(): String {
        return this.departure_date ?: ""
    }

    /**
     * False when paymentInfo is null; otherwise it mirrors paymentInfo.isOnlineBank.
     */
    fun isOnlineBank(): Boolean {
        if (paymentInfo != null && paymentInfo!!.isOnlineBank) {
            return true
        }
        return false
    }

    val paymentInfoDescriptionShort: String?
        get() = paymentInfo?.descriptionShort

    val passengerCityProfile: PassengerCityProfile?
        get() = clientData?.passenger?.city

    val avatar: String?
        get() = clientData?.avatar

    val avatarBig: String?
        get() = clientData?.avatarBig

    val avatarIcon: String?
        get() = clientData?.avatarIcon

    fun setAvatar(photo: String?) {
        if (clientData == null) {
            clientData = ClientData()
        }
        // The photo goes into the avatar size slot matching the screen density
        val density = Resources.getSystem().displayMetrics.density
        // For example, with a system density of 2.0 both checks fail and the photo goes to
        // avatarBig. At 1.5 it goes to avatarMedium, and at 1.0 to avatarSmall. Only one slot is
        // written per call.
        if (density < 1.3f) {
            clientData!!.avatarSmall = photo
        } else if (density < 1.6f) {
            clientData!!.avatarMedium = photo
        } else {
            clientData!!.avatarBig = photo
        }
    }

    /**
     * Joins label texts with ", " and optionally lowercases them in the default locale. For
     * example, labels "Fast" and "Cash" with toLowerCase give "fast, cash". A separator is added
     * only once the builder is non-empty, so a leading empty label adds no comma. Null labels give
     * an empty string.
     */
    fun getLabelsText(toLowerCase: Boolean): String {
        val sb = StringBuilder()
        labels?.let {
            for (item in it) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                var itemText = item.text
                if (toLowerCase) {
                    val locale = Locale.getDefault()
                    itemText = itemText.lowercase(locale)
                }
                sb.append(itemText)
            }
        }
        return sb.toString()
    }

    /**
     * True for zero, for a scale of 0, or when trailing zeros strip away to a scale of 0 or less.
     * For example, 150.00 becomes 150 and gives true, while 150.50 becomes 150.5 with scale 1 and
     * gives false. A null price gives false.
     */
    val isPriceInteger: Boolean
        get() = price != null &&
                (isPriceZero || price!!.scale() == 0 || price!!.stripTrailingZeros().scale() <= 0)

    val isOrderShemeNocall: Boolean
        get() = scheme == "nocall"

    val isOrderShemeNocallOrFreeOrder: Boolean
        get() = scheme == "nocall" || scheme == "freeorder"

    val isMinubus: Boolean
        get() = "minibus" == carType

    /**
     * Passing false clears carType to null instead of restoring "passenger", so isMinubus turns
     * false either way.
     */
    fun setMinibus(minibus: Boolean) {
        carType = if (minibus) "minibus" else null
    }

    val isChildSeat: Boolean
        get() = childSeat != 0

    fun getChildSeat(): Int = childSeat

    fun setChildSeat(childSeat: Boolean) {
        this.childSeat = if (childSeat) 1 else 0
    }

    val isMasterDelivery: Boolean
        get() = orderTypeGroup == "dostavkee_api_courier"

    val isPaymentMethodCard: Boolean
        get() = paymentMethod == "card"

    /**
     * Coordinates count as present unless either is null or both are exactly zero. For example,
     * (0.0, 30.5) counts, but (0.0, 0.0) does not.
     */
    fun isFromLocationExist(): Boolean {
        val lat = fromLatitude
        val lng = fromLongitude
        return lat != null && lng != null && (lat != 0.0 || lng != 0.0)
    }

    fun isMonetizationV2Enabled(): Boolean =
        monetizationV2 == "enabled"

    /**
     * Uses the same rule as isFromLocationExist, applied to the destination pair.
     */
    fun isToLocationExist(): Boolean {
        val lat = toLatitude
        val lng = toLongitude
        return lat != null && lng != null && (lat != 0.0 || lng != 0.0)
    }

    /**
     * Resolves pickup in three steps. The first route point is used only if both its latitude and
     * longitude are non-zero. Otherwise the flat from coordinates are used, without a zero check.
     * Last comes the client's own location. It returns null when none of these applies.
     */
    val fromLocation: android.location.Location?
        get() {
            if (route != null && route!!.size > 0) {
                val p = route!![0]
                val lat = p.latitude
                val lng = p.longitude
                if (lat != 0.0 && lng != 0.0) {
                    return createLocationFromCoordinates(lat, lng)
                }
            }
            if (fromLatitude != null && fromLongitude != null) {
                return createLocationFromCoordinates(fromLatitude!!, fromLongitude!!)
            }
            return if (clientData != null && clientData!!.locationLatitude != null && clientData!!.locationLongitude != null) {
                createLocationFromCoordinates(clientData!!.locationLatitude!!, clientData!!.locationLongitude!!)
            } else null
        }
    /**
     * The order is the reverse of fromLocation. Flat to coordinates win whenever both are set.
     * Only then is the last route point used, and only if neither of its coordinates is zero.
     */
    val toLocation: Location?
        get() {
            if (toLatitude != null && toLongitude != null) {
                return Location(toLatitude!!, toLongitude!!)
            }
            if (route != null && route!!.size > 0) {
                val p = route!![route!!.size - 1]
                val lat = p.latitude
                val lng = p.longitude
                if (lat != 0.0 && lng != 0.0) {
                    return Location(p.latitude, p.longitude)
                }
            }
            return null
        }

    /**
     * Follows the same three-step fallback as fromLocation but returns this package's Location
     * type instead of the platform one.
     */
    val fromLocation1: Location?
        get() {
            if (route != null && route!!.size > 0) {
                val p = route!![0]
                val lat = p.latitude
                val lng = p.longitude
                if (lat != 0.0 && lng != 0.0) {
                    return Location(p.latitude, p.longitude)
                }
            }
            if (fromLatitude != null && fromLongitude != null) {
                return Location(fromLatitude!!, fromLongitude!!)
            }
            return if (clientData != null && clientData!!.locationLatitude != null && clientData!!.locationLongitude != null) {
                Location(clientData!!.locationLatitude!!, clientData!!.locationLongitude!!)
            } else null
        }

    /**
     * A non-empty route always supplies the pickup address, even if that entry's address is null,
     * and addressFrom is used only when there is no route.
     */
    val from: String?
        get() {
            if (route != null && !route!!.isEmpty()) {
                return route!![0].address
            }
            return addressFrom
        }

    /**
     * The last route address is used only when the route has at least two points. A single-point
     * route, which holds just the pickup, falls back to addressTo.
     */
    fun getTo(): String? {
        return if (route != null && route!!.size > 1)
            route!![route!!.size - 1].address
        else
            addressTo
    }

    /**
     * Logs a message for each missing city and returns true whether or not either city is set.
     */
    fun isValidInterCityOrder(): Boolean {
        if (city == null) {
            Logger2.logMessage("isValidInterCityOrder_city==null")
        }
        if (toCity == null) {
            Logger2.logMessage("isValidInterCityOrder_tocity==null")
        }
        return true
    }

    /**
     * Leaves every field at its declared default, with isNew true, no route and a zero price.
     */
    constructor()

    /**
     * Builds only the route from the deeplink's "route" query parameter, which is expected to be a
     * JSON array of objects, each passed to RouteData. Every other field keeps its default, and
     * the Uri is kept in initDeeplink.
     */
    constructor(deeplink: Uri) : super() {
        var route: String? = null
        val routeParam = deeplink.getQueryParameter("route")
        if (routeParam != null) {
            route = routeParam
        }

        // route is assigned an empty list before parsing. If an element fails with JSONException,
        // the exception is reported and route keeps only the points added before the failure.
        if (route != null) {
            try {
                this.route = ArrayList()
                val jsonArray = JSONArray(route)
                val jsonLength = jsonArray.length()
                for (i in 0 until jsonLength) {
                    this.route!!.add(RouteData(jsonArray.getJSONObject(i)))
                }
            } catch (e: JSONException) {
                Logger2.reportException(e)
            }
        }
        this.initDeeplink = deeplink
    }

    fun setNew() {
        isNew = true
    }

    override fun setOld() {
        isNew = false
    }

    /**
     * Java callers reach this as isNew(); the property getter itself is compiled as isNewFlag.
     */
    fun isNew() : Boolean =
        isNew

    /**
     * Copies each known key that is present. Most string values pass through
     * DateUtils.nullIfNullString and numbers through DateUtils parse helpers. Keys that are
     * missing leave the declared defaults in place. Nested objects are parsed with their own
     * JSONObject constructors, Gson or kotlinx serialization.
     */
    constructor(jsonObject: JSONObject?) : super() {


        // A single try covers the whole parse. A JSONException at any key stops it there: fields
        // assigned earlier stay set and later ones keep their defaults. Only JSONException is
        // caught here, so exceptions of other types, such as from the Gson and kotlinx calls
        // without their own try, leave the constructor.
        try {
            if (jsonObject != null) {
                if (jsonObject.has("id")) {
                    this.id = jsonObject.getLong("id")
                }
                if (jsonObject.has("from")) {
                    this.addressFrom = DateUtils.nullIfNullString(jsonObject.getString("from"))
                }
                var lon = Double.NaN
                var lat = Double.NaN
                // Both keys must be present, and both parsed values must be non-zero, for the pair
                // to be stored. For example, "0" for longitude drops the whole pair, so the fields
                // stay null.
                if (jsonObject.has("fromlongitude") && jsonObject.has("fromlatitude")) {
                    lon = DateUtils.parseDouble(jsonObject.getString("fromlongitude"))
                    lat = DateUtils.parseDouble(jsonObject.getString("fromlatitude"))
                    if (lon != 0.0 && lat != 0.0) {
                        this.fromLongitude = lon
                        this.fromLatitude = lat
                    }
                }
                if (jsonObject.has("route")
                        && !jsonObject.isNull("route")) {
                    val jsonArray = jsonObject.getJSONArray("route")
                    if (jsonArray != null) {
                        this.route = ArrayList()
                        val jsonLength = jsonArray.length()
                        for (i in 0 until jsonLength) {
                            this.route!!.add(RouteData(jsonArray.getJSONObject(i)))
                        }
                    }
                }
                if (jsonObject.has("tolongitude") && jsonObject.has("tolatitude")) {
                    lon = DateUtils.parseDouble(jsonObject.getString("tolongitude"))
                    lat = DateUtils.parseDouble(jsonObject.getString("tolatitude"))
                    if (lon != 0.0 && lat != 0.0) {
                        this.toLongitude = lon
                        this.toLatitude = lat
                    }
                }

                // The date is stored only when it is non-empty and not the literal "null", which
                // matches the checks in getDeparture_date.
                if (jsonObject.has("departure_date") && !TextUtils.isEmpty(jsonObject.getString("departure_date"))
                        && jsonObject.getString("departure_date") != "null") {
                    setDeparture_date(jsonObject.getString("departure_date"))
                }
                if (jsonObject.has("departure_time")) {
                    val departureTime = jsonObject.getString("departure_time")
                    if (departureTime != null && departureTime.length != 0) {
                        this.departureTime = departureTime
                    }
                }
                // Only the exact strings "true" and "false" change the flag. Any other text leaves
                // the default false.
                if (jsonObject.has("departure_timespecified") && !TextUtils.isEmpty(jsonObject.getString("departure_timespecified"))) {
                    if (jsonObject.getString("departure_timespecified") == "true") {
                        this.isDeparture_timespecified = true
                    }
                    if (jsonObject.getString("departure_timespecified") == "false") {
                        this.isDeparture_timespecified = false
                    }
                }
                if (jsonObject.has("to")) {
                    this.addressTo = DateUtils.nullIfNullString(jsonObject.getString("to"))
                }
                if (jsonObject.has("price")) {
                    this.price = DateUtils.parseBigDecimal(jsonObject.getString("price"))
                }
                if (jsonObject.has("description")) {
                    this.description = DateUtils.nullIfNullString(jsonObject.getString("description"))
                }
                if (jsonObject.has("created")) {
                    this.createdTime = DateUtils.parseDate(DateUtils.nullIfNullString(jsonObject.getString("created")))
                }
                if (jsonObject.has("modified")) {
                    this.modifiedTime = DateUtils.parseDate(DateUtils.nullIfNullString(jsonObject.getString("modified")))
                }
                if (jsonObject.has("pickupTime")) {
                    this.pickupTime = DateUtils.parseDate(DateUtils.nullIfNullString(jsonObject.getString("pickupTime")))
                }
                if (jsonObject.has("status")) {
                    this.status = DateUtils.nullIfNullString(jsonObject.getString("status"))
                }
                if (jsonObject.has("type")) {
                    this.dataType = DateUtils.nullIfNullString(jsonObject.getString("type"))
                }
                if (jsonObject.has("driverfemale")) {
                    this.driverFemale = DateUtils.parseBoolean(jsonObject.getString("driverfemale"))
                }
                if (jsonObject.has("repeatcount")) {
                    this.repeatCount = DateUtils.parseRoundedInt(jsonObject.getString("repeatcount"))
                }
                if (jsonObject.has("tax_fix")) {
                    this.taxFix = DateUtils.parseFloat(jsonObject.getString("tax_fix"))
                }
                if (jsonObject.has("tax_fix_certified")) {
                    this.taxFixCertified = DateUtils.parseRoundedInt(jsonObject.getString("tax_fix_certified"))
                }
                if (jsonObject.has("currency")) {
                    this.currency = DateUtils.parseFloat(jsonObject.getString("currency"))
                }
                if (jsonObject.has("currency_code")) {
                    this.currencyCode = DateUtils.nullIfNullString(jsonObject.getString("currency_code"))
                }
                // Guarded only by has(). A JSON null here makes getJSONObject throw JSONException,
                // which ends the parse at this key. "tocity" below adds an isNull check to avoid
                // that.
                if (jsonObject.has("client")) {
                    val client = jsonObject.getJSONObject("client")
                    this.clientData = ClientData(client)
                }
                if (jsonObject.has("cartype")) {
                    this.carType = DateUtils.nullIfNullString(jsonObject.getString("cartype"))
                }
                if (jsonObject.has("city")) {
                    val city = jsonObject.getJSONObject("city")
                    this.city = CityData(city)
                }
                if (jsonObject.has("tocity") && !jsonObject.isNull("tocity")) {
                    val toCity = jsonObject.getJSONObject("tocity")
                    this.toCity = CityData(toCity)
                }
                if (jsonObject.has("filtertaxi")) {
                    this.filterTaxi = DateUtils.parseRoundedInt(jsonObject.getString("filtertaxi"))
                }
                if (jsonObject.has("filterrating")) {
                    this.filterRating = DateUtils.parseFloat(jsonObject.getString("filterrating"))
                }
                if (jsonObject.has("filterpassport")) {
                    // Set through the setters; the int overload of setChildSeat keeps the raw
                    // value instead of collapsing it to 1 or 0.
                    setFilterPassport(DateUtils.parseRoundedInt(jsonObject.getString("filterpassport")))
                }
                if (jsonObject.has("childseat")) {
                    setChildSeat(DateUtils.parseRoundedInt(jsonObject.getString("childseat")))
                }
                if (jsonObject.has("nonavigator")) {
                    this.noNavigator = DateUtils.parseRoundedInt(jsonObject.getString("nonavigator"))
                }
                if (jsonObject.has("customphone")) {
                    this.customPhone = DateUtils.nullIfNullString(jsonObject.getString("customphone"))
                }
                // Passes through setBgColor, so a value that is not six characters long is ignored
                // and the default colour stays.
                if (jsonObject.has("bgcolor")) {
                    setBgColor(DateUtils.nullIfNullString(jsonObject.getString("bgcolor")))
                }
                if (jsonObject.has("level")) {
                    this.level = DateUtils.nullIfNullString(jsonObject.getString("level"))
                }
                if (jsonObject.has("disabled")) {
                    this.disabled = DateUtils.parseBoolean(jsonObject.getString("disabled"))
                }
                if (jsonObject.has("scheme")) {
                    this.scheme = DateUtils.nullIfNullString(jsonObject.getString("scheme"))
                }
                if (jsonObject.has("expiredTime")) {
                    this.expiredTime = DateUtils.parseDate(DateUtils.nullIfNullString(jsonObject.getString("expiredTime")))
                }
                if (jsonObject.has("expectedTime")) {
                    this.expectedTime = DateUtils.parseRoundedInt(jsonObject.getString("expectedTime"))
                }
                if (jsonObject.has("needpaid")) {
                    this.needPaid = DateUtils.parseBoolean(jsonObject.getString("needpaid"))
                }
                // The nested object is turned back into text and decoded with Gson. payment_info,
                // confirm, translates, danger_area and outgoing_tender below follow the same
                // pattern.
                if (jsonObject.has("review")) {
                    this.review = GsonProvider.getGson().fromJson(jsonObject.getString("review"), ReviewData::class.java)
                }
                if (jsonObject.has("bid")) {
                    this.bid = DateUtils.parseBoolean(jsonObject.getString("bid"))
                }
                if (jsonObject.has("bid_only")) {
                    this.bidOnly = DateUtils.parseBoolean(jsonObject.getString("bid_only"))
                }
                if (jsonObject.has("payment_info")) {
                    this.paymentInfo = GsonProvider.getGson().fromJson(jsonObject.getString("payment_info"), PaymentInfoData::class.java)
                }
                if (jsonObject.has("confirm")) {
                    this.confirm = GsonProvider.getGson().fromJson(jsonObject.getString("confirm"), OrderConfirmData::class.java)
                }
                if (jsonObject.has("entrance")) {
                    this.entrance = DateUtils.nullIfNullString(jsonObject.getString("entrance"))
                }
                if (jsonObject.has("prices")) {
                    this.prices = parseBigDecimalArray(jsonObject.getString("prices"))
                }
                if (jsonObject.has("demo")) {
                    this.isDemo = DateUtils.parseBoolean(jsonObject.getString("demo"))
                }
                if (jsonObject.has("profitable")) {
                    this.isProfitable = DateUtils.parseBoolean(jsonObject.getString("profitable"))
                }
                if (jsonObject.has("has_review")) {
                    setHasReview(DateUtils.parseBoolean(jsonObject.getString("has_review")))
                }
                if (jsonObject.has("review_until")) {
                    this.reviewUntil = DateUtils.parseDate(jsonObject.getString("review_until"))
                }
                // optJSONArray returns null when the value is not an array, which leaves labels
                // null. getJSONObject(i) still throws if an element is not an object. rideDetails
                // below works the same way.
                if (jsonObject.has("labels")) {
                    val labelsList = jsonObject.optJSONArray("labels")
                    if (labelsList != null) {
                        this.labels = ArrayList()

                        for (i in 0 until labelsList.length()) {
                            labels?.add(LabelData(labelsList.getJSONObject(i))
                            )
                        }
                    }
                }
                if (jsonObject.has("rideDetails")) {
                    val taxesList = jsonObject.optJSONArray("rideDetails")
                    if (taxesList != null) {
                        this.taxes = ArrayList()

                        for (i in 0 until taxesList.length()) {
                            taxes?.add(TaxData(taxesList.getJSONObject(i)))
                        }
                    }
                }
                if (jsonObject.has("priceTotal")) {
                    this.priceTotal = DateUtils.parseBigDecimal(jsonObject.getString("priceTotal"))
                }
                // org.json's isNull is true both for a missing key and for a JSON null, so this
                // single check covers both cases, unlike the has() checks above.
                if (!jsonObject.isNull("priceCharged")) {
                    this.priceCharged = DateUtils.parseBigDecimal(jsonObject.getString("priceCharged"))
                }
                if (!jsonObject.isNull("price_start")) {
                    this.priceStart = DateUtils.parseBigDecimal(jsonObject.getString("price_start"))
                }
                if (!jsonObject.isNull("pricePenalty")) {
                    this.pricePenalty = DateUtils.parseBigDecimal(jsonObject.getString("pricePenalty"))
                }
                if (jsonObject.has("penaltyDescription")) {
                    this.penaltyDescription = DateUtils.nullIfNullString(jsonObject.getString("penaltyDescription"))
                }
                if (jsonObject.has("licenseText")) {
                    this.licenseText = DateUtils.nullIfNullString(jsonObject.getString("licenseText"))
                }
                if (jsonObject.has("editable_fields")) {
                    this.editableFields = toStrings(jsonObject.getJSONArray("editable_fields"))
                }
                if (!jsonObject.isNull("order_type_id")) {
                    this.orderTypeId = jsonObject.getString("order_type_id")
                }
                if (!jsonObject.isNull("order_type_title_en")) {
                    this.orderTypeName = jsonObject.getString("order_type_title_en")
                }
                if (!jsonObject.isNull("order_type_group")) {
                    this.orderTypeGroup = jsonObject.getString("order_type_group")
                }

                if (!jsonObject.isNull("options")) {
                    this.orderOptions = GsonProvider.getGson().fromJson(jsonObject.getString("options"), OrderOptions::class.java)
                }
                // Wishes, classes ids and cost have their own try blocks, so a Gson parse failure
                // in them is logged and parsing goes on with the next key.
                if (!jsonObject.isNull("wishes")) {
                    try {
                        this.orderWishes = GsonProvider.getGson().fromJson(jsonObject.getString("wishes"), Array<WishesData>::class.java).asList()
                    } catch (e: JSONException) {
                        Logger2.logException(e)
                    } catch (e: JsonParseException) {
                        Logger2.logException(e)
                    }

                }
                if (jsonObject.has("wishes_comment")) {
                    try {
                        this.wishesComment = DateUtils.nullIfNullString(jsonObject.getString("wishes_comment"))
                    } catch (e: JSONException) {
                        Logger2.logException(e)
                    }
                }
                if (jsonObject.has("translates")) {
                    this.callDialogTranslations = GsonProvider.getGson().fromJson(jsonObject.getString("translates"), CallDialogTranslations::class.java)
                }

                if (!jsonObject.isNull("receipt_url")) {
                    this.receiptUrl = jsonObject.getString("receipt_url")
                }
                if (jsonObject.has("receiptAvailable")) {
                    this.isReceiptAvailable = DateUtils.parseBoolean(jsonObject.getString("receiptAvailable"))
                }


                // Decoded with the shared lenient decoder declared at the top of the file rather
                // than Gson.
                if (!jsonObject.isNull("geo_way_points")) {
                    this.geoWayPoints = waypointsJson.decodeFromString(WaypointItemResponse.serializer(), jsonObject.getString("geo_way_points"))
                }

                if (!jsonObject.isNull("payment_method_uuid")) {
                    this.paymentMethodUuid = jsonObject.getString("payment_method_uuid")
                }

                if (!jsonObject.isNull("payment_type")) {
                    this.paymentType = jsonObject.getString("payment_type")
                }
                if (!jsonObject.isNull("payment_method")) {
                    this.paymentMethod = jsonObject.getString("payment_method")
                }
                if (!jsonObject.isNull("monetization_v2")) {
                    this.monetizationV2 = jsonObject.getString("monetization_v2")
                }
                if (!jsonObject.isNull("call_uip_time_minutes")) {
                    this.callUipTimeMinutes = jsonObject.getLong("call_uip_time_minutes")
                }
                if (!jsonObject.isNull("paid_cancellation")) {
                    this.paidCancellation = jsonObject.getString("paid_cancellation")
                }
                if (!jsonObject.isNull("discounted_price")) {
                    this.discountedPrice = DateUtils.parseBigDecimal(jsonObject.getString("discounted_price"))
                }
                if (!jsonObject.isNull("courier")) {
                    this.isCourierType = jsonObject.getBoolean("courier")
                }
                // TypeToken keeps the generic element type, so Gson produces a list of Int rather
                // than a raw list.
                if (!jsonObject.isNull("order_type_classes_ids")) {
                    try {
                        val collectionType = object : TypeToken<ArrayList<Int>>() {}.type
                        this.classesIds = GsonProvider.getGson().fromJson(jsonObject.getString("order_type_classes_ids"), collectionType)
                    } catch (e: JSONException) {
                        Logger2.logException(e)
                    } catch (e: JsonParseException) {
                        Logger2.logException(e)
                    }
                }
                if (!jsonObject.isNull("cost")) {
                    try {
                        val collectionType = object : TypeToken<ArrayList<RoadCostRequest>>() {}.type
                        this.cost = GsonProvider.getGson().fromJson(jsonObject.getString("cost"), collectionType)
                    } catch (e: JSONException) {
                        Logger2.logException(e)
                    } catch (e: JsonParseException) {
                        Logger2.logException(e)
                    }
                }

                if (jsonObject.has("danger_area")) {
                    dangerAreaData = GsonProvider.getGson().fromJson(jsonObject.getString("danger_area"), DangerAreaData::class.java)
                }

                if (jsonObject.has("bid_autoaccept") && !jsonObject.isNull("bid_autoaccept")){
                    isAutoAcceptBid = jsonObject.getBoolean("bid_autoaccept")
                }

                if (jsonObject.has("ride_distance") && !jsonObject.isNull("ride_distance")){
                    rideDistance = jsonObject.getInt("ride_distance")
                }

                if (jsonObject.has("ride_duration") && !jsonObject.isNull("ride_duration")){
                    rideDuration = jsonObject.getInt("ride_duration")
                }

                if (jsonObject.has("driver_arrived_time") && !jsonObject.isNull("driver_arrived_time")){
                    driverArrivedTime = jsonObject.getString("driver_arrived_time")
                }

                // A missing or null custom_price leaves isCustomPriceEnabled null, not false.
                if (!jsonObject.isNull("custom_price")) {
                    setCustomPrice(jsonObject.getBoolean("custom_price"))
                }

                if (!jsonObject.isNull("outgoing_tender")) {
                    outgoingTender = GsonProvider.getGson().fromJson(
                        jsonObject.getString("outgoing_tender"),
                        OutgoingTenderData::class.java
                    )
                }

                // The same value seeds both fields. With a non-zero value,
                // calcDistance(android.location.Location) then leaves distance alone; a server
                // value of zero lets it compute one.
                if (jsonObject.has("driver_distance")) {
                    driverDistance = jsonObject.getInt("driver_distance")
                    distance = driverDistance
                }
            }
        } catch (e: JSONException) {
            Logger2.logException(e)
        }

    }

    /**
     * Stores the integer as given. For example, 2 stays 2, and isChildSeat still reports true.
     */
    fun setChildSeat(child_seat: Int) {
        childSeat = child_seat
    }

    fun getFilterPassport(): Float = filter_passport.toFloat()

    fun setFilterPassport(filter_passport: Int) {
        this.filter_passport = filter_passport
    }

    /**
     * A null array gives an empty list, not null. Elements are read with optString, so a
     * non-string element is converted to text.
     */
    private fun toStrings(array: JSONArray?): List<String> {
        val list = ArrayList<String>()
        if (array != null) {
            val len = array.length()
            for (i in 0 until len) {
                list.add(array.optString(i))
            }
        }
        return list
    }

    /**
     * The first element is always present: the description, or "" when it is null. Option keys are
     * appended after it. For example, a minibus order with a child seat gives [description,
     * "minibus", "has_child_seat"].
     */
    val listWithDescriptionAndOptions: List<String>
        get() {
            val listWithDescriptionAndOptions: MutableList<String> = ArrayList()
            listWithDescriptionAndOptions.add(if (description != null) description!! else "")
            if (isMinubus) {
                listWithDescriptionAndOptions.add("minibus")
            }
            if (isChildSeat) {
                listWithDescriptionAndOptions.add("has_child_seat")
            }
            return listWithDescriptionAndOptions
        }

    /**
     * Skips null or blank text, and adds the separator only when the builder already has content.
     * For example, "" plus "apt 5" gives "apt 5", while "Main St 1" plus "apt 5" gives "Main St 1,
     * apt 5".
     */
    private fun appendWithPrefix(sb: StringBuilder, str: CharSequence?, separator: String): StringBuilder {
        if (str != null && !str.isBlank()) {
            if (sb.isNotEmpty()) {
                sb.append(separator)
            }
            sb.append(str)
        }
        return sb
    }

    /**
     * The base address comes from the last route point's getAddress(isFullAddress), even for a
     * single-point route. It falls back to getTo() and then to "". Any non-empty recipient address
     * from the door-to-door options is appended after ", ".
     */
    fun geToWithOptionsFullAddressOrNot(isFullAddress: Boolean = false): String {
        val sb = StringBuilder(route?.let { route ->
            if (route.isEmpty()) null else route[route.size - 1].getAddress(isFullAddress)
        } ?: getTo() ?: "")
        orderOptions?.orderDoorToDoor?.recipientSpecifyingAddress
                ?.let { if (!it.isEmpty()) appendWithPrefix(sb, it, ", ") else null }
        return sb
                .toString()
    }

    val toWithOptions: String
        get() = geToWithOptionsFullAddressOrNot()

    /**
     * More than two points means at least one stopover between pickup and destination.
     */
    val isThereRoutes: Boolean
        get() = route != null && route!!.size > 2

    /**
     * Emits only the middle points. For example, a four-point route yields the addresses of points
     * 1 and 2. Routes with two or fewer points give an empty stream.
     */
    val stopovers: Observable<String>
        get() {
            if (route != null && route!!.size > 2) {
                return Observable.fromIterable(route!!)
                    .skip(1L)
                    .skipLast(1)
                    .map { it.getAddress() }
            }
            return Observable.empty()
        }
    /**
     * Same slice as stopovers but read from the address property into a list. It is empty, never
     * null, when there are no stopovers.
     */
    val actualRoutesAddresses: List<String?>
        get() {
            val result: MutableList<String?> = ArrayList()
            if (route != null && route!!.size > 2) {
                for (i in 1 until route!!.size - 1) {
                    result.add(route!![i].address)
                }
            }
            return result
        }
    /**
     * All or nothing: if any stopover has a zero latitude or longitude, the whole result is null.
     * A route with no stopovers also gives null, unlike actualRoutesAddresses, which returns an
     * empty list.
     */
    val actualRouteLocations: List<Location>?
        get() {
            if (route != null && route!!.size > 2) {
                val list: MutableList<Location> = ArrayList()
                for (i in 1 until route!!.size - 1) {
                    val pi = route!![i]
                    if (pi.latitude == 0.0 || pi.longitude == 0.0) {
                        return null
                    } else {
                        list.add(pi.location)
                    }

                }
                return list
            }

            return null
        }

    /**
     * Status is compared without regard to case, and the disabled flag alone is enough to make
     * this true.
     */
    val isDoneOrDisabled: Boolean
        get() = "done".equals(status, true) || disabled

    private fun createLocationFromCoordinates(lat: Double, lon: Double): android.location.Location {
        val loc = android.location.Location("")
        loc.latitude = lat
        loc.longitude = lon
        return loc
    }

    /**
     * A null lat2 or lon2 leaves that coordinate at the new Location's default of 0.0 instead of
     * failing. distanceTo's float result in meters is truncated. For example, 1234.9 becomes 1234.
     */
    private fun calcDistanceInMeters(loc1: android.location.Location, lat2: Double?, lon2: Double?): Int {
        val loc2 = android.location.Location("")
        if (lat2 != null) {
            loc2.latitude = lat2
        }
        if (lon2 != null) {
            loc2.longitude = lon2
        }
        val res = loc1.distanceTo(loc2).toDouble()
        return res.toInt()
    }

    /**
     * Copies this package's Location into a platform Location so that both overloads share the
     * distanceTo path above.
     */
    private fun calcDistanceInMeters(loc1: com.obsazo.taxi.rides.core.data.data.Location,
                                     lat2: Double?, lon2: Double?): Int {
        val loc2 = android.location.Location("")
        loc2.latitude = loc1.latitude
        loc2.longitude = loc1.longitude
        return calcDistanceInMeters(loc2, lat2, lon2)
    }

    /**
     * Does not check driverDistance, so a server-supplied distance is overwritten. A null loc or
     * no usable pickup coordinates leave distance unchanged. A route start with a zero coordinate
     * falls through to the flat from pair.
     */
    fun calcDistance(loc: Location?) {
        if (loc == null)
            return

        if (route != null && route!!.size > 0) {
            val p = route!![0]
            val lat = p.latitude
            val lng = p.longitude
            if (lat != 0.0 && lng != 0.0) {
                distance = calcDistanceInMeters(loc, lat, lng)
                return
            }
        }

        if (fromLatitude != null && fromLongitude != null) {
            distance = calcDistanceInMeters(loc, fromLatitude, fromLongitude)
        }
    }

    /**
     * Does nothing while driverDistance is non-zero. Otherwise it follows the same pickup lookup
     * as the other overload: the first route point with both coordinates non-zero, then the flat
     * from pair.
     */
    fun calcDistance(loc: android.location.Location?) {
        if (driverDistance == 0 && loc != null) {
            if (route != null && route!!.size > 0 && route!![0] != null) {
                val p = route!![0]
                val lat = p.latitude
                val lng = p.longitude
                if (lat != 0.0 && lng != 0.0) {
                    distance = calcDistanceInMeters(loc, lat, lng)
                    return
                }
            }

            if (fromLatitude != null && fromLongitude != null) {
                distance = calcDistanceInMeters(loc, fromLatitude!!, fromLongitude!!)
            }
        }
    }

    /**
     * Returns the distance instead of storing it. The result is 0 when no pickup coordinates are
     * known, which cannot be told apart from a real zero distance.
     */
    fun calcDistanceToPointA(loc: android.location.Location): Int {
        if (route != null && route!!.size > 0 && route!![0] != null) {
            val p = route!![0]
            val lat = p.latitude
            val lng = p.longitude
            if (lat != 0.0 && lng != 0.0) {
                return calcDistanceInMeters(loc, lat, lng)
            }
        }
        return if (fromLatitude != null && fromLongitude != null) {
            calcDistanceInMeters(loc, fromLatitude!!, fromLongitude!!)
        } else {
            0
        }
    }

    /**
     * ACCEPT, CANCEL and DONE hold the same strings that compareStatus and isDoneOrDisabled match
     * against status without regard to case.
     */
    companion object {
        const val ACCEPT = "accept"
        const val ADD_ORDER = 0
        const val CANCEL = "cancel"
        private const val CHILD_SEAT_REQUIRED_KEY = "has_child_seat"
        private const val DEPARTURE_DATE = "departure_date"
        private const val DEPARTURE_TIME = "departure_time"
        private const val DEPARTURE_TIME_SPECIFIED = "departure_timespecified"
        private const val DESCRIPTION = "description"
        const val DONE = "done"
        private const val DRIVER_ARRIVED_TIME = "driver_arrived_time"
        private const val ENABLED_STATE = "enabled"
        private const val GROUP_DOSTAVKEE_API_COURIER = "dostavkee_api_courier"
        private const val MINIBUS_REQUIRED_KEY = "minibus"
        private const val MINUTES_TO_MILLIS_FACTOR = 60000
        const val ORDER_TYPE_CITY = "indriver"
        const val ORDER_TYPE_INTERCITY = "intercity"
        private const val PAYMENT_METHOD_CARD = "card"
        private const val PRICE = "price"
        const val PROCESS = "process"
        private const val RECEIPT_AVAILABLE_KEY = "receiptAvailable"
        private const val ROUTE = "route"
        private const val ROUTE_KEY = "route"
        const val SCHEME_FREEORDER = "freeorder"
        const val SCHEME_NOCALL = "nocall"
        const val SCHEME_PHONE = "phone"
        private const val TYPE = "type"
        private const val serialVersionUID = 2224193447716960315L
    }

}
