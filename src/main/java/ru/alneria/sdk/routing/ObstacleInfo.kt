/*
 * Pairs an obstacle type with its pass limitation; when omitted, these default to OTHER and
 * UNLIMITED.
 */
package ru.alneria.sdk.routing

data class ObstacleInfo internal constructor(val type: Obstacle = Obstacle.OTHER, val limitation: ObstaclePassLimitation = ObstaclePassLimitation.UNLIMITED) {
    companion object {
    }
}
