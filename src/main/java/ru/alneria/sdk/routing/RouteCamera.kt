package ru.alneria.sdk.routing

import java.util.EnumSet

/**
 * Route camera information.
 */
data class RouteCamera(
  /**
   * Camera purpose.
   */
  val purposes: EnumSet<RouteCameraPurpose>,
  /**
   * Distance to camera from start point (against the route).
   */
  val rangeAgainst: RouteDistance,
  /**
   * Distance to camera from start point (along the route).
   */
  val rangeAlong: RouteDistance,
  /**
   * Camera pass direction.
   */
  val direction: RouteCameraDirection = RouteCameraDirection.AGAINST,
  /**
   * Maximum allowed speed at the current camera.
   */
  val maxSpeedLimit: Float?,
) {

  /**
   * maxSpeedLimit has no default but follows the defaulted direction, so leaving out direction
   * requires named arguments.
   */
  companion object

}
