// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the model behind the traffic button:
// whether traffic is shown and the traffic score.
package ru.alneria.sdk.traffic

import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map

data class TrafficControlState(val status: TrafficControlStatus, val score: Int?)

class TrafficControlModel(map: Map) : NativeObject(0L) {
    private val _stateChannel = MutableStatefulChannel(TrafficControlState(TrafficControlStatus.DISABLED, null))

    val state: TrafficControlState get() = _stateChannel.value
    val stateChannel: StatefulChannel<TrafficControlState> get() = _stateChannel

    /** A click switches traffic on or off. */
    fun onClicked() {
        val current = state
        _stateChannel.value = when (current.status) {
            TrafficControlStatus.ENABLED -> current.copy(status = TrafficControlStatus.DISABLED)
            TrafficControlStatus.DISABLED -> current.copy(status = TrafficControlStatus.ENABLED)
            else -> current
        }
    }
}
