package state

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * One-off command: show the support chat as a web page at this url.
 */
data class ShowWebViewCommand(val url: String) : ViewCommand
