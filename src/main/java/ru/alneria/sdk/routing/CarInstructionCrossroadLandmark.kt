/*
 * Lists crossroad landmarks, each paired with a distinct integer value from 0 to 7.
 */
package ru.alneria.sdk.routing

enum class CarInstructionCrossroadLandmark(val value: Int) {
    NONE(0),
    TUNNEL_BEFORE(1),
    TUNNEL_ENTRY(2),
    BRIDGE_BEFORE(3),
    BRIDGE_ENTRY(4),
    ARCHWAY_ENTRY(5),
    ON_TRAFFIC_LIGHT(6),
    COURTYARD_ENTRY(7);

    companion object
}
