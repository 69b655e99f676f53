/*
 * Builds a driver's order history grouped by day, with a hasMore flag. Each DayData parses its own
 * JSON object in init: a dotted date, and items turned into OrdersData with whole-unit prices,
 * each paired with its commission text. The day's total stays zero until
 * setCurrencyCodeAndCalculateTotal is called.
 */
package com.obsazo.taxi.rides.data

import app.util.DateUtils

import app.util2.DefaultCurrencyFormatter

import com.obsazo.taxi.rides.core.data.data.OrdersData

import java.math.BigDecimal
import java.util.Date

import org.json.JSONObject

class DriverOrdersHistoryData(
    val hasMore: Boolean,
    val dailyOrders: List<DayData>
) {

    class DayData(
        jsonObject: JSONObject,
        priceGenerator: DefaultCurrencyFormatter
    ) {
        var date: Date = Date()
        var currencyCode: String? = null
        var total: BigDecimal = BigDecimal.ZERO
        var orders: MutableList<DriverOrdersData> = mutableListOf()

        init {
            if (jsonObject.has("date")) {
                // The parsed string falls back to empty before parsing; if parsing yields null,
                // date keeps its default of the current time.
                val dateString = DateUtils.nullIfNullString(jsonObject.getString("date"))
                val date = DateUtils.parseDotDate(dateString ?: "")
                if (date != null) {
                    this.date = date
                }
            }
            // isNull is true for both an absent key and a JSON null, so either case leaves orders
            // empty.
            if (!jsonObject.isNull("items")) {
                val jsonArray = jsonObject.getJSONArray("items")
                val ordersDataList = mutableListOf<DriverOrdersData>()
                for (i in 0 until jsonArray.length()) {
                    val orderJsonObject = jsonArray.getJSONObject(i)
                    val ordersData = OrdersData(orderJsonObject)
                    // A null price stays null. optString gives an empty string, not null, when
                    // commission_text is missing.
                    ordersData.price = ordersData.price?.let(priceGenerator::roundToWhole)
                    ordersDataList.add(DriverOrdersData(ordersData, orderJsonObject.optString("commission_text")))
                }
                ordersDataList.forEach {
                    orders.add(it)
                }
            }
        }


        private fun calculateTotal() {
            // The reset to zero keeps repeated calls from adding to the old sum.
            total = BigDecimal.ZERO
            val ordersDate: List<OrdersData> = this.orders.map { return@map it.order }
            for (item in ordersDate) {
                if (currencyCode == item.currencyCode) {
                    // && binds before ||, so an order counts if it is cancelled with a penalty or
                    // done. In USD, a done 100 plus a penalised cancel of 20 gives 120.
                    if (item.isStatusCancel && item.pricePenalty != null || item.isStatusDone) {
                        total = total.add(item.priceTotal)
                    }
                }
            }
        }

        /**
         * Each call recomputes the total from scratch for the given currency.
         */
        fun setCurrencyCodeAndCalculateTotal(currencyCode: String) {
            this.currencyCode = currencyCode
            calculateTotal()
        }
    }

    class DriverOrdersData(
        val order: OrdersData,
        val commissionText: String?
    )
}
