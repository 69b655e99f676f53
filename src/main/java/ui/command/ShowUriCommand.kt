package ui.command

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * The screen shows what the server answered to an uploaded photo.
 */
data class ShowUriCommand(val uri: String) : ViewCommand
