package mvvm.base

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Sent when the permission can no longer be asked for: the screen opens the app's system settings.
 */
object OpenSettingsCommand : ViewCommand
