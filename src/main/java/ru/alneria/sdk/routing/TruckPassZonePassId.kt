package ru.alneria.sdk.routing

/** Zone restriction identifier. */
data class TruckPassZonePassId(val value: Int = 0) {

    /**
     * Empty companion gives a receiver for extension functions on this type.
     */
    companion object
}
