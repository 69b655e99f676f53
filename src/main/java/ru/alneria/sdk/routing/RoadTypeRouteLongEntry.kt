package ru.alneria.sdk.routing

/**
 * The [RouteLongAttribute] entry that has a length. Used for attributes
 * similar to [ru.alneria.sdk.routing.RoadTypeRouteLongAttribute].
 */
data class RoadTypeRouteLongEntry(
  /**
   * The point from which the entry value begins.
   */
  val point: RoutePoint,
  /**
   * The length from [point] for which the entry value is relevant.
   */
  val length: RouteDistance,
  /**
   * The value of the entry.
   */
  val value: RoadType,
) {

  /**
   * Empty companion object, so extension members can be declared on
   * RoadTypeRouteLongEntry.Companion.
   */
  companion object

}
