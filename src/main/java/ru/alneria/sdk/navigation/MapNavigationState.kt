/*
 * Immutable pair of a previous camera position point and the camera behaviour that went with it.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraPositionPoint

internal data class MapNavigationState(
    val prevPositionPoint: CameraPositionPoint,
    val prevCameraBehaviour: CameraBehaviour
)
