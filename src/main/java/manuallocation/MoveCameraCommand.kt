/*
 * Map command that moves the camera to a location at a given zoom, with or without animation.
 */
package manuallocation

import com.obsazo.taxi.rides.core.data.data.Location

data class MoveCameraCommand(
    val location: Location,
    val zoom: Float,
    val animate: Boolean,
) : MapCommand
