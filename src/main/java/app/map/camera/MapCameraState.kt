/*
 * Snapshot of whether the camera is moving and where it is.
 */
package app.map.camera

import com.obsazo.taxi.rides.core.data.data.Location

class MapCameraState(private val isMoving: Boolean, private val location: Location)
