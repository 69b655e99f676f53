package ru.alneria.sdk.routing

/**
 * Описание инструкции (указаний) маршрута.
 */
data class RouteInstruction(

  /**
   * Имя дороги, по которой следует двигаться до следующей инструкции.
   */
  val roadName: String,

  /**
   * Расстояние между указанием и следующей точкой маневра.
   */
  val range: RouteDistance,

  /**
   * Дополнительная информация к инструкции.
   */
  val extraInstructionInfo: ExtraInstructionInfo
) {
  /**
   * The empty companion object lets callers declare extension functions on
   * RouteInstruction.Companion.
   */
  companion object
}
