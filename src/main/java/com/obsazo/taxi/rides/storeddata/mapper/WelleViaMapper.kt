/*
 * Converts app-side models into the stored data types: Highrate to HighrateData, AverageTaxiPrice
 * to HighrateTaxiData, and OrdersData to OrderDraft. Each conversion is an extension function on a
 * stateless object. It copies fields directly, with a few derived values for flags, services,
 * route and message.
 */
package com.obsazo.taxi.rides.storeddata.mapper

import app.address.AddressMapper
import app.driver.model.AverageTaxiPrice
import app.driver.model.Highrate
import com.obsazo.taxi.rides.core.data.data.HighrateTaxiData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.data.HighrateData
import java.math.BigDecimal
import ride.OrderDraft

internal object WelleViaMapper {

    fun Highrate.toHighrateData(): HighrateData {
        return HighrateData().apply {
            fakeSearchDuration = this@toHighrateData.duration
            title = this@toHighrateData.title
            text = this@toHighrateData.text
            urlText = this@toHighrateData.urlText
            url = this@toHighrateData.url
            picture = this@toHighrateData.picture
            // A null showRecommendation becomes false.
            isShowRecommendation = this@toHighrateData.showRecommendation == true
        }
    }

    fun AverageTaxiPrice.toHighrateTaxiData(): HighrateTaxiData {
        return HighrateTaxiData().apply {
            text = this@toHighrateTaxiData.text
            duration = this@toHighrateTaxiData.duration
            averagePrice = this@toHighrateTaxiData.price
            // setServices runs only for non-blank text, so null, "" or "  " leave the services at
            // their default.
            if (this@toHighrateTaxiData.servicesJsonText.isNullOrBlank().not()) {
                setServices(this@toHighrateTaxiData.servicesJsonText)
            }
        }
    }

    /**
     * The first route point becomes the departure and the rest become destinations: route [A,B,C]
     * gives A and [B,C], an empty route gives null and an empty list, and a null route gives null
     * for both. entrancePrice uses BigDecimal equality, which also compares scale, so ZERO becomes
     * null while 0.00 is kept.
     */
    fun OrdersData.toOrderDraft(): OrderDraft = OrderDraft(
        id = id,
        orderTypeId = orderTypeId,
        entrance = entrance,
        entrancePrice = price.takeIf { it != BigDecimal.ZERO },
        departure = route?.firstOrNull()?.let { AddressMapper.fromRouteData(it) },
        destinations = route?.drop(1)?.map { AddressMapper.fromRouteData(it) },
        message = when{
            // wishesComment is used when at least one wish exists; a null or empty wish list falls
            // back to description.
            orderWishes?.isNotEmpty() == true-> wishesComment
            else-> description
        },
        paymentId = paymentInfo?.id,
        minibus = isMinubus,
        childSeat = isChildSeat,
        recipientPhone = orderOptions?.recipientPhoneText,
        outputIntervalSeconds = orderOptions?.orderDoorToDoor,
        selectWaitDeeplink = initDeeplink,
        orderWishes = orderWishes?.mapNotNull { it.name } as ArrayList<String>?,
        classIds = classesIds.orEmpty()
    )
}
