package ru.alneria.sdk.routing

import java.util.EnumSet

/**
 * Информация о полосе на знаке для конкретной полосы.
 */
data class RouteLane(

  /**
   * Рекомендуемый тип маневра, который лучше исполнить на данной полосе.
   */
  val routeManeuver: RouteLaneManeuver = RouteLaneManeuver.UNDEFINED,

  /**
   * Типы доступных маневров на данной полосе.
   */
  val maneuvers: EnumSet<RouteLaneManeuver>,

  /**
   * Ограничение скорости для данной полосы.
   *
   * Рекомендуемая скорость, скорость разрешена для общественного транспорта, если параметр [onlyPublicTransport] = `true`.
   */
  val speedLimit: Float = 0.0f,

  /**
   * Признак того, что движение на полосе запрещено.
   */
  val prohibited: Boolean = false,

  /**
   * Полоса разрешена для движения общественного транспорта.
   */
  val onlyPublicTransport: Boolean = false
) {
  /**
   * EnumSet is mutable, so changing maneuvers after construction changes this lane's equals and
   * hashCode.
   */
  companion object
}
