/*
 * Holds a route distance as a whole number of millimeters, defaulting to zero.
 */
package ru.alneria.sdk.routing

data class RouteDistance(
  val millimeters: Long = 0L,
) {

  companion object

}
