package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

/**
 * Информация об уровне маршрута.
 */
data class RouteLevelInfo(

  /**
   * Идентификатор внутреннего уровня в здании, с которого начинается отрезок маршрута.
   */
  val beginId: LevelId?,

  /**
   * Идентификатор внутреннего уровня в здании, на котором заканчивается отрезок маршрута.
   */
  val endId: LevelId?,

  /**
   * Вспомогательный код уровня.
   */
  val name: String
) {
  /**
   * beginId and endId may each be null independently of the other.
   */
  companion object
}
