package ru.alneria.sdk.routing

/**
 * Точка примитива геометрии маршрута.
 *
 * Клиентам SDK **настоятельно не рекомендуется** создавать экземпляры этого класса и/или устанавливать любые
 * его свойства для дальнейшего использования по прямому назначению.
 */
data class RoutePoint(


  /**
   * Расстояние от начала маршрута.
   * Значение 0 соответствует положению "старта".
   */
  val distance: RouteDistance
) {
  /**
   * Ordering and arithmetic on points are defined as extension operators on RoutePoint.
   */
  companion object
}
