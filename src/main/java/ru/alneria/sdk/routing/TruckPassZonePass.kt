/*
 * Named truck pass that lists its zone ids as a Set, so duplicate zone ids collapse into one.
 */
package ru.alneria.sdk.routing

data class TruckPassZonePass internal constructor(
    val id: TruckPassZonePassId,
    val name: String,
    val passZoneIds: Set<TruckPassZoneId>,
) {
    companion object
}
