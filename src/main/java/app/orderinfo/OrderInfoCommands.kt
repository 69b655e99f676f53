package app.orderinfo

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/*
 * One-off commands of the order info bottom sheet: the view model appends them to its view
 * commands and the sheet acts on each.
 */

/** Show (true) or hide (false) the loader while the order is loading. */
data class LoadingCommand(val isLoading: Boolean) : ViewCommand

/** Close the sheet. */
object CloseCommand : ViewCommand
