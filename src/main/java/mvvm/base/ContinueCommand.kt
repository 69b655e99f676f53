package mvvm.base

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Sent by the notifications permission screen when the user chose to go on: the screen then asks
 * the system for the permission.
 */
object ContinueCommand : ViewCommand
