/*
 * Marker interface that adds no members beyond the shared ViewCommand contract.
 */
package camera2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

interface CameraView : ViewCommand
