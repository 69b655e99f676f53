package com.obsazo.taxi.rides.storeddata.mapper

import app.address.AddressMapper
import app.driver.model.AverageTaxiPrice
import app.driver.model.Highrate
import com.obsazo.taxi.rides.core.data.data.HighrateTaxiData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.data.HighrateData
import java.math.BigDecimal
import app.order.OrderDraft

internal object WelleViaMapper {

    fun Highrate.toHighrateData(): HighrateData {
        return HighrateData().apply {
            setFakeSearchDuration(this@toHighrateData.duration)
            setTitle(this@toHighrateData.title)
            setText(this@toHighrateData.text)
            setUrlText(this@toHighrateData.urlText)
            setUrl(this@toHighrateData.url)
            setPicture(this@toHighrateData.picture)
            // A null showRecommendation counts as false.
            setShowRecommendation(this@toHighrateData.showRecommendation == true)
        }
    }

    fun AverageTaxiPrice.toHighrateTaxiData(): HighrateTaxiData {
        return HighrateTaxiData().apply {
            setText(this@toHighrateTaxiData.text)
            setDuration(this@toHighrateTaxiData.duration)
            setAveragePrice(this@toHighrateTaxiData.price)
            // A null or blank services text is not passed on, so HighrateTaxiData keeps its own
            // default.
            if (this@toHighrateTaxiData.servicesJsonText.isNullOrBlank().not()) {
                setServices(this@toHighrateTaxiData.servicesJsonText)
            }
        }
    }

    /**
     * The first route point becomes departure and the rest become destinations. An empty route
     * gives a null departure and empty destinations. The price check uses equals, which includes
     * scale, so only a ZERO of scale 0 maps to a null entrancePrice; 0.00 is kept.
     */
    fun OrdersData.toOrderDraft(): OrderDraft = OrderDraft(
        id = id,
        orderTypeId = orderTypeId,
        entrance = entrance,
        entrancePrice = price.takeIf { it != BigDecimal.ZERO },
        departure = route?.firstOrNull()?.let { AddressMapper.fromRouteData(it) },
        destinations = route?.drop(1)?.map { AddressMapper.fromRouteData(it) },
        message = when{
            // When wishes are present, wishesComment replaces description as the message.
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
