// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): road events the user reports from
// the navigator.
package ru.alneria.sdk.road_events

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.Map

/** Sends road events; without a service behind it, a sent event is not kept. */
class RoadEventManager(context: Context) : NativeObject(0L)

/** The answer to an event being added: the event, or the failure. */
class AddEventResult(val event: Any?, val error: String? = null) {
    val isEvent: Boolean get() = event != null
}

/** The model of the card that adds a road event at the map's centre. */
class AddRoadEventCardModel(val roadEventManager: RoadEventManager, val map: Map) : NativeObject(0L) {
    val resultChannel = Channel<AddEventResult>()

    var eventType: RoadEventType = RoadEventType.OTHER
    var lanes: java.util.EnumSet<Lane> = java.util.EnumSet.noneOf(Lane::class.java)
    var comment: String = ""

    /** Reports the result of adding the event to the subscribers. */
    fun addEvent() {
        resultChannel.send(AddEventResult(null, "Road events are not available"))
    }
}
