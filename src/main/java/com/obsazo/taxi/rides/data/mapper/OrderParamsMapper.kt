/*
 * Builds OrderParams from an order, passing the id, price text, currency code and both endpoints
 * positionally.
 */
package com.obsazo.taxi.rides.data.mapper

import orderparams.OrderParams
import com.obsazo.taxi.rides.core.data.data.OrdersData

object OrderParamsMapper {

    /**
     * Returns null when the order or its id is null; the id goes through Long before becoming text
     * again.
     */
    fun mapOrdersDataToOrderParams(ordersData: OrdersData?): OrderParams? =
            ordersData?.getId()?.toLong()?.let { id ->
                OrderParams(id.toString(),
                        ordersData.priceToString(),
                        ordersData.getCurrencyCode(),
                        ordersData.getFrom(),
                        ordersData.getTo()
                )
            }
}
