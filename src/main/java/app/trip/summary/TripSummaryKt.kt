/*
 * Turns an Address into an AddressSelected summary. The names come from its associated landing
 * point when there is one, and otherwise from the first landing point.
 */
package app.trip.summary

import app.address.model.Address
import app.map.state.AddressSelected

fun Address.toSummary(): AddressSelected {
    val departureName = associatedLandingPoint?.address ?: address
    val selectedGroupName = associatedLandingPoint?.fixedPointGroupName
        ?: landingPoints.first().fixedPointGroupName
    val selectedName = associatedLandingPoint?.fixedPointName
        ?: landingPoints.first().fixedPointName
    val availableOptions: MutableMap<String, MutableList<String>> = mutableMapOf()
    // Groups each landing point's name under its group name, in first-seen order. Without an
    // associated point, an empty landingPoints list makes first() throw.
    landingPoints.forEach { lan ->
        availableOptions.getOrPut(lan.fixedPointGroupName, ::mutableListOf)
            .add(lan.fixedPointName)
    }
    return AddressSelected(
        departureName, selectedGroupName, selectedName, availableOptions,
    )
}
