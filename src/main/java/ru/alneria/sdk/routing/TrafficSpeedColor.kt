/*
 * Traffic speed colours as enum constants, each carrying a fixed integer value from 0 to 4.
 */
package ru.alneria.sdk.routing

enum class TrafficSpeedColor(val value: Int) {
    UNDEFINED(0),
    GREEN(1),
    YELLOW(2),
    RED(3),
    DEEP_RED(4),
    ;

    companion object
}
