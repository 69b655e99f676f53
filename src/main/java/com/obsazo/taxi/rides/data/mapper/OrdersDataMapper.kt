/*
 * Builds call request parameters from either an order or driver data, with both overloads filling
 * the same CallRequest.Params fields.
 */
package com.obsazo.taxi.rides.data.mapper

import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import calls.CallRequest

object OrdersDataMapper {

    /**
     * A null order still yields Params, with every contact field null but auto and screen as
     * given.
     */
    fun mapToCallData(
            ordersData: OrdersData?,
            screen: CallRequest.Screen? = null,
            auto: Boolean = false
    ) = CallRequest.Params(
            driverUserId = ordersData?.getUid(),
            orderId = ordersData?.getId(),
            phoneNumber = ordersData?.getPhone(),
            authorName = ordersData?.getAuthor(),
            authorAvatarUrl = ordersData?.getAvatar(),
            auto = auto,
            screen = screen
    )

    /**
     * Driver data carries no order id, so callers supply it and it stays null when omitted; the
     * user name fills authorName.
     */
    fun mapToCallData(
            driverData: DriverData?,
            orderId: Long? = null,
            screen: CallRequest.Screen? = null,
            auto: Boolean = false
    ) = CallRequest.Params(
            driverUserId = driverData?.getUserId(),
            orderId = orderId,
            phoneNumber = driverData?.getPhone(),
            authorName = driverData?.getUserName(),
            authorAvatarUrl = driverData?.getAvatar(),
            auto = auto,
            screen = screen
    )
}
