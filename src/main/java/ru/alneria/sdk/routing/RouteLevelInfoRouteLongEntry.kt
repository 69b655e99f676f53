/*
 * Pairs a route level info value with a route point and a length.
 */
package ru.alneria.sdk.routing

data class RouteLevelInfoRouteLongEntry(
  val point: RoutePoint,
  val length: RouteDistance,
  val value: RouteLevelInfo
) {
  companion object
}
