package manuallocation

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * A one-off command asking the screen to show the given message text.
 */
class ShowMessage(val message: String) : ViewCommand
