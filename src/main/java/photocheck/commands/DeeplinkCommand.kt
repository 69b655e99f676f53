package photocheck.commands

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Asks the photo-check screen to open this link (the submit button's deeplink).
 */
class DeeplinkCommand(val url: String) : ViewCommand
