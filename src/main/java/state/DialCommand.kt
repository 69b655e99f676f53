package state

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * One-off command: open the dialer with this "tel:" uri.
 */
data class DialCommand(val phoneUri: String) : ViewCommand
