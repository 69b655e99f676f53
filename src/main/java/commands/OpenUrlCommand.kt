package commands

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Open the given url (a deeplink or a web page) outside the current screen.
 */
data class OpenUrlCommand(val url: String) : ViewCommand
