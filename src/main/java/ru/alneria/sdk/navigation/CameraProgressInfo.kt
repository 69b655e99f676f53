package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RoutePoint

/**
 * Information about current camera on the route
 *
 * @property camera current camera on the route
 * @property position current position on the route
 * @property progress float from 0 to 1 that represent the progress to a current camera
 * (0.0 - camera hasn't been reached, 1.0 - camera has passed). Doesn't change when the user goes back
 */
data class CameraProgressInfo(
    val camera: RouteCamera,
    val position: RoutePoint,
    val progress: Float = 0.0f
)
