/*
 * Extension properties on Map: one checks whether any map source is a RoadEventSource, the other
 * reads and writes a boolean map attribute stored under the parkingOn key.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.AttributeValue
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.RoadEventSource

internal val Map.roadEventSourceExists: Boolean
    get() = sources.filterIsInstance<RoadEventSource>().isNotEmpty()

var Map.isParkingOn: Boolean
    get() = attributes.getAttributeValue(PARKING_ON_ATTRIBUTE).getAsBoolean() == true
    set(value) {
        attributes.setAttributeValue(PARKING_ON_ATTRIBUTE, AttributeValue(value))
    }

private const val PARKING_ON_ATTRIBUTE = "parkingOn"
