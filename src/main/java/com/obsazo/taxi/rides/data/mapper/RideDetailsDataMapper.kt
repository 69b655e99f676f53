/*
 * Converts a ride details response into the RideDetails model, a tree in which each element may
 * hold a titled group of child elements that can nest further. Element mapping and children
 * mapping call each other recursively, amounts go through AmountDataMapper, and the total is
 * mapped on its own.
 */
package com.obsazo.taxi.rides.data.mapper

import ridesmodel.RideDetails
import ridesmodel.RideDetailsChildren
import ridesmodel.RideDetailsElement
import ridesmodel.RideDetailsTotal
import ridedetailsdto.RideDetailsChildrenResponse
import ridedetailsdto.RideDetailsElementResponse
import ridedetailsdto.RideDetailsResponse
import ridedetailsdto.RideDetailsTotalResponse

object RideDetailsDataMapper {

    /**
     * A missing element list becomes an empty list, so the group keeps its title with no rows.
     */
    private fun mapToRideDetailsChildrenData(childrenData: RideDetailsChildrenResponse): RideDetailsChildren =
            RideDetailsChildren(
                    title = childrenData.title,
                    elements = childrenData.elements?.map(::mapToRideDetailsElementData)
                            ?: emptyList()
            )

    /**
     * Missing children stay null here, unlike missing element lists, which become empty.
     */
    private fun mapToRideDetailsElementData(data: RideDetailsElementResponse): RideDetailsElement =
            RideDetailsElement(
                    title = data.title,
                    amount = AmountDataMapper.mapToAmount(data.amount),
                    children = data.children?.let(::mapToRideDetailsChildrenData)
            )

    /**
     * Without a total, the whole response is replaced by RideDetails.empty(), even when elements
     * are present.
     */
    fun mapToRideDetailsData(response: RideDetailsResponse): RideDetails =
            response.total?.let { responseTotal ->
                RideDetails(
                        elements = response.elements?.map(::mapToRideDetailsElementData)
                                ?: emptyList(),
                        total = mapToRideDetailsTotalData(responseTotal)
                )
            } ?: RideDetails.empty()

    private fun mapToRideDetailsTotalData(response: RideDetailsTotalResponse): RideDetailsTotal =
            RideDetailsTotal(
                    title = response.title,
                    amount = AmountDataMapper.mapToAmount(response.amount)
            )

}
