package ru.alneria.sdk.navigation

/**
 * Точки на линии пробок, которые отображаются в виде иконок.
 * Позиция на линии пробок записывается относительно пути - вещественное число [0,1].
 */
data class TrafficLinePointObject(
    val position: Float,
    val type: Type,
    val text: String? = null
) {
    /** Типы иконок. */
    enum class Type {
        /**
         * Each type must have a branch in toNormalIcon and toSmallIcon, whose when expressions are
         * exhaustive.
         */
        ACCIDENT,
        ROAD_WORKS,
        INTERMEDIATE_POINT,
    }
}
