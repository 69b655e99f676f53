package camera2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Camera permission was denied for good: the screen offers to open the settings.
 */
object OpenSettingsCommand : ViewCommand
