/*
 * A Gson-mapped bid or tender for an order, with constructors for the ways a bid is built locally.
 * Derived getters work out the expiry instant, a notification id and price checks. setupDemoParams
 * fills in current timestamps and a randomly raised, step-rounded price for demo runs. A single
 * shared instance with status empty stands for an empty buffer bid.
 */
package com.obsazo.taxi.rides.data

import com.obsazo.taxi.rides.core.data.data.DriverData
import com.google.gson.annotations.SerializedName as JsonKey
import logging.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Random
import mathutils.MathHelper
import pricing.PriceUtils
import utils.orZero

class BidData {

    @JsonKey("id")
    var id: Long? = null

    /**
     * A private setter keeps the field readable everywhere, but it can only be written here or by
     * Gson, which assigns fields directly.
     */
    @JsonKey("order_id")
    var orderId: Long? = null
        private set

    @JsonKey("timeout")
    var timeout = 0

    @JsonKey("driver_id")
    var driverId: Long? = null
        private set

    @JsonKey("counter_bid_price")
    var counterBidPrice: BigDecimal? = null
        private set

    @JsonKey("expire_time")
    var expireTime: Date? = null

    @JsonKey("period")
    var period: Int = 0

    @JsonKey("status")
    var status: String? = null

    @JsonKey("created")
    var createdTime: Date? = null

    @JsonKey("modified")
    var modifiedTime: Date? = null

    @JsonKey("changed_by")
    var changedBy: String? = null
        private set

    @JsonKey("toPointARoute")
    var toPointARoute: ToPointARouteData? = null

    @JsonKey("driver")
    var driverData: DriverData? = null
        private set

    @JsonKey("distance")
    var distance: Int? = null
        private set

    @JsonKey("currency_code")
    var currencyCode: String = ""

    @JsonKey("counter_bid_timeout")
    var counterBidTimeout: Int? = null
        private set

    @JsonKey("longitude")
    var longitude = 0.0
        private set

    @JsonKey("latitude")
    var latitude = 0.0
        private set

    @JsonKey("job_id")
    var jobId: String = ""

    @JsonKey("type")
    var type: String? = null

    @JsonKey("price")
    var price: BigDecimal? = null

    @JsonKey("order")
    var order: OrdersData? = null


    /**
     * Gson can use this no-argument constructor, so the field initializers above apply to
     * deserialized objects.
     */
    constructor()

    val expireTimeInMillis: Long
        get() = when {
            // An explicit expiry wins. Otherwise timeout counts as seconds from creation, or from
            // now. For example, created at 1,000,000 ms with timeout 30 gives 1,030,000.
            this.expireTime != null -> expireTime!!.time
            this.createdTime != null -> createdTime!!.time + timeout * 1000
            else -> System.currentTimeMillis() + timeout * 1000
        }

    constructor(order: OrdersData?) {

        this.order = order
    }

    constructor(order: OrdersData, period: Int) {

        this.order = order
        this.price = order.price
        this.period = period
    }

    constructor(order: OrdersData, tenderId: Long, expireTime: Date?, timeout: Int) {
        this.order = order
        this.id = tenderId
        this.price = order.price
        this.orderId = order.id
        this.expireTime = expireTime
        this.timeout = timeout
    }

    //Для симуляции в демо режиме
    fun setupDemoParams(order: OrdersData, demoBidDuration: Long) {
        try {
            // Expiry is the modification time plus demoBidDuration ms. Any exception is only
            // logged, and the fields set before it stay as they are.
            createdTime = Date(System.currentTimeMillis())
            modifiedTime = Date(System.currentTimeMillis())
            expireTime =
                Date(modifiedTime?.time?.plus(demoBidDuration) ?: System.currentTimeMillis())
            this.order = order
            orderId = order.id
            price = order.price.multiply(getPercentForPrice())
            // Rounding is skipped only when the factor left the price equal to the order price.
            // The step is chosen from the raised price, not from the original.
            if (price?.compareTo(order.price) != 0) {
                price = PriceUtils.roundToStep(
                    price ?: BigDecimal.ZERO,
                    getStep(price),
                    RoundingMode.HALF_UP
                )
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    private fun getPercentForPrice(): BigDecimal {
        // nextFloat in [0,1) maps to [1.0,1.4) and then to [10,14). Rounding and dividing by 10
        // gives a factor in tenths, so 0.5 becomes 12 and then 1.2. BigDecimal(Double) keeps the
        // exact binary value of that double.
        val percents = (Random().nextFloat() * 0.39999998f + 1.0f) * 10
        val roundedPercents = MathHelper.round(percents) / 10.0
        return BigDecimal(roundedPercents)
    }

    private fun getStep(price: BigDecimal?): BigDecimal {
        // Thresholds are inclusive: 50 or more gives 10, 10 up to 50 gives 5, and anything lower
        // or null gives 1. For example, 49.9 uses 5.
        var step = BigDecimal(1)
        if (price != null) {
            if (price >= BigDecimal(50)) {
                step = BigDecimal(10)
            } else if (price >= BigDecimal(10)) {
                step = BigDecimal(5)
            }
        }
        return step
    }

    fun hasCounterBid(): Boolean {
        // True only for a positive counter price. Null, zero or negative all give false.
        return counterBidPrice?.compareTo(BigDecimal.ZERO)?.let { it > 0 }
            ?: false
    }

    val originalPrice: BigDecimal
        get() = order?.price ?: BigDecimal.ZERO

    val innerOrderId: Long
        get() = order?.id.orZero()

    /**
     * Offsets the bid id by 5000, so bid 42 gets notification id 5042.
     */
    val notificationId: Int
        get() = (NOTIFICATION_PREFIX + id.orZero()).toInt()

    val isPricePositive: Boolean
        get() {
            // Copied to a local so the null check smart-casts the mutable property.
            val price = this.price
            return price != null && price.signum() > 0
        }

    /**
     * Used only to build EMPTY_BUFFER_BID below.
     */
    private constructor(status: String) {
        this.status = status
    }

    companion object {
        const val STATUS_EMPTY = "empty"
        const val STATUS_WAIT = "wait"
        const val STATUS_PENDING = "pending"
        const val STATUS_ACCEPT = "accept"
        const val STATUS_DECLINE = "decline"
        const val STATUS_FORWARD = "forward"
        const val STATUS_COUNTER_BID = "counter_bid"
        const val STATUS_PAYMENT_TIMEOUT = "payment_timeout"

        const val TYPE_TENDER = "tender"
        const val TYPE_BID = "bid"
        const val TYPE_BUFFER = "buffer"

        const val CHANGED_BY_AUTO = "auto"

        private const val NOTIFICATION_PREFIX = 5000

        val EMPTY_BUFFER_BID: BidData

        init {
            EMPTY_BUFFER_BID = BidData(STATUS_EMPTY)
        }

    }
}
