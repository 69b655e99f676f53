package ru.alneria.sdk.routing

/** Truck route search options. */
data class TruckRouteSearchOptions(
    val car: CarRouteSearchOptions,
    /** Truck length. */
    val truckLength: Int? = null,
    /** Truck height. */
    val truckHeight: Int? = null,
    /** Truck width. */
    val truckWidth: Int? = null,
    /** Truck actual mass. */
    val actualMass: Int? = null,
    /** Truck permitted max. mass. */
    val maxPermittedMass: Int? = null,
    /** Load per axle. */
    val axleLoad: Int? = null,
    /** Whether the truck is carrying hazardous materials. */
    val dangerousCargo: Boolean = false,
    /** Whether the truck is carrying explosives. */
    val explosiveCargo: Boolean = false,
    /** Set of zone restriction identifiers. */
    val passIds: Set<TruckPassZonePassId> = emptySet(),
    /** Whether to fall back on a car route. */
    val fallbackOnCar: Boolean = false
) {

    /**
     * Equality covers every field; passIds compares as a set, so order never matters and ids with
     * equal value collapse into one.
     */
    companion object
}
