/*
 * Transport kinds as enum constants, each with a fixed integer value from 0 to 5.
 */
package ru.alneria.sdk.routing

enum class TransportType(val value: Int) {
    UNKNOWN(0),
    BICYCLE(1),
    CAR(2),
    PEDESTRIAN(3),
    PUBLIC(4),
    SCOOTER(5),
    ;

    companion object
}
