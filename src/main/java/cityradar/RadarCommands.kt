package cityradar

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.data.DriverData

// The radar's commands to the search-driver screen, as ClientSearchDriverFragment handles them.

/** Open the dialog that asks whether to cancel the order. */
object ShowCancelDialogCommand : ViewCommand

/** Show these free drivers on the map. */
data class SetOrderTypeAction(val drivers: List<DriverData>) : ViewCommand

/** Highlight one of the drivers on the map, picked at random. */
object SelectRandomDriverCommand : ViewCommand

/** Drop the highlight from the driver picked before. */
object ClearSelectedDriverCommand : ViewCommand

/** Read the current price out to accessibility services. */
object AnnouncePriceCommand : ViewCommand

/** Close the timeout repeat dialog if it is showing. */
object DismissTimeoutRepeatDialogCommand : ViewCommand

/** Center the map on this point. */
data class ShowLocationCommand(val location: com.obsazo.taxi.rides.core.data.data.Location) : ViewCommand

/** Open the reaction picker for the bid in this row. */
data class ShowReactionCommand(val adapterPosition: Int, val fromActivities: Boolean) : ViewCommand
