package ru.alneria.sdk.navigation

import java.util.EnumSet
import ru.alneria.sdk.road_events.Lane
import ru.alneria.sdk.road_events.RoadEventType

/**
 * Short information about [RoadEvent]
 *
 * @property id identifier of event
 * @property eventType type of event
 * @property lanes affected lanes
 */
data class BriefRoadEvent(
    val id: Long = 0,
    val eventType: RoadEventType = RoadEventType.OTHER,
    val lanes: EnumSet<Lane>
)
