package camera2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * The camera screen asks the system for the camera permission.
 */
object RequestPermissionCommand : ViewCommand
