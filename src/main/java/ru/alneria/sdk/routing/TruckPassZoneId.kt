/*
 * Wraps an Int zone id, 0 by default. Data-class equality compares only value.
 */
package ru.alneria.sdk.routing

data class TruckPassZoneId internal constructor(val value: Int = 0) {
    companion object
}
