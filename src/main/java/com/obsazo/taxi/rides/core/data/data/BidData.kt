/*
 * Holds one bid or tender on an order, filled by Gson from the annotated JSON fields or built
 * locally from an OrdersData through the public constructors. The constructors that take a tender
 * id also set orderId from the order; the period constructor and the four-argument one copy the
 * order's price, and the five-argument one takes the price passed in. The derived getters read the
 * nested order for its id and original price, build a notification id from the bid id, and turn
 * expireTime, or createdTime plus timeout seconds, into epoch milliseconds.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

import java.math.BigDecimal
import java.util.Date

class BidData {
    companion object {
        /**
         * One shared instance built by the private status-only constructor, so any change to its
         * var fields is seen by every reader. STATUS_EMPTY is a compile-time constant, so reading
         * it here, above its declaration, still yields its value.
         */
        val EMPTY_BUFFER_BID = BidData(STATUS_EMPTY)
        const val STATUS_EMPTY = "empty"
        const val STATUS_PENDING = "pending"
        const val STATUS_ACCEPT = "accept"
        const val STATUS_DECLINE = "decline"
        const val STATUS_FORWARD = "forward"
        const val STATUS_PAYMENT_TIMEOUT = "payment_timeout"
        const val STATUS_WAIT = "wait"

        const val STATUS_BOTTOM_SHEET = "bottomSheet"

        const val TYPE_TENDER = "tender"
        const val TYPE_BID = "bid"
        /**
         * Added to the bid id in notificationId.
         */
        private const val NOTIFICATION_PREFIX = 5000
        const val CHANGED_BY_AUTO = "auto"
    }

    @JsonFieldName("id")
    var id: Long? = null

    @JsonFieldName("price")
    var price: BigDecimal? = null

    @JsonFieldName("status")
    var status: String? = null

    @JsonFieldName("timeout")
    var timeout = 0

    @JsonFieldName("distance")
    var distance: Int? = null
        private set

    @JsonFieldName("driver_id")
    var driverId: Long? = null
        private set

    @JsonFieldName("order_id")
    var orderId: Long? = null
        private set

    @JsonFieldName("created")
    var createdTime: Date? = null

    @JsonFieldName("modified")
    var modifiedTime: Date? = null

    @JsonFieldName("changed_by")
    var changedBy: String? = null
        private set

    @JsonFieldName("labels")
    var labels: List<LabelData>? = null
        private set

    @JsonFieldName("type")
    var type: String? = null

    @JsonFieldName("period")
    var period = 0

    @JsonFieldName("expire_time")
    var expireTime: Date? = null

    /**
     * код валюты
     */
    @JsonFieldName("currency_code")
    var currencyCode = ""

    /**
     * Private, so callers can only read it through getDriverData.
     */
    @JsonFieldName("driver")
    private var driverData: DriverData? = null

    @JsonFieldName("order")
    var order: OrdersData? = null

    @JsonFieldName("toPointARoute")
    var toPointARoute: ToPointARouteData? = null

    @JsonFieldName("latitude")
    var latitude = 0.0
        private set

    @JsonFieldName("longitude")
    var longitude = 0.0
        private set

    constructor()

    /**
     * Copies the order's price but leaves orderId null; innerOrderId still reaches the id through
     * the order.
     */
    constructor(
        order: OrdersData,
        period: Int
    ) {
        this.order = order
        price = order.price
        this.period = period
    }

    constructor(
        order: OrdersData?
    ) {
        this.order = order
    }

    /**
     * Here price comes from the order, while the constructor below takes it as an argument.
     */
    constructor(
        order: OrdersData,
        tenderId: Long,
        expireTime: Date?,
        timeout: Int
    ) {
        this.order = order
        id = tenderId
        price = order.price
        orderId = order.id
        this.expireTime = expireTime
        this.timeout = timeout
    }

    /**
     * A null price here makes isPricePositive false.
     */
    constructor(
        order: OrdersData,
        tenderId: Long,
        expireTime: Date?,
        timeout: Int,
        price: BigDecimal?
    ) {
        this.order = order
        id = tenderId
        this.price = price
        orderId = order.id
        this.expireTime = expireTime
        this.timeout = timeout
    }

    /**
     * Only the EMPTY_BUFFER_BID initializer calls this; it sets status and nothing else.
     */
    private constructor(status: String?) {
        this.status = status
    }

    // без срока истечения отсчитываем timeout от времени создания либо от текущего момента
    fun getExpireTimeInMillis(): Long {
        // expireTime takes priority. Example: with no expireTime, createdTime at 1,000,000 ms and
        // timeout 30, the result is 1,030,000; with createdTime also null, it is the current time
        // plus 30,000.
        return when {
            expireTime != null -> {
                expireTime!!.time
            }
            else -> {
                when (createdTime) {
                    null -> {
                        System.currentTimeMillis() + timeout * 1000
                    }
                    else -> {
                        (createdTime ?: Date()).time + timeout * 1000
                    }
                }
            }
        }
    }

    fun getDriverData(): DriverData? {
        return driverData
    }

    val innerOrderId: Long
        get() = order?.id ?: 0L

    /**
     * Example: id 42 gives 5042; a null id gives 5000. toInt keeps only the low 32 bits of the
     * Long sum.
     */
    val notificationId: Int
        get() = (NOTIFICATION_PREFIX + (id ?: 0L)).toInt()

    /**
     * This is the order's price, not the bid's own price field, and it falls back to zero when the
     * order or its price is null.
     */
    val originalPrice: BigDecimal
        get() = order?.price ?: BigDecimal.ZERO

    fun isPricePositive(): Boolean {
        // False for a null, zero or negative price.
        return price != null && price!!.signum() > 0
    }
}
