package camera2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Camera permission was denied: the screen explains why it needs it and may ask again.
 */
object ShowSettingsCommand : ViewCommand
