/*
 * UI command with destinations as plain strings, aliased as Destination, plus a flag asking the
 * view to show them on the map.
 */
package app.di.order

import kotlin.String as Destination

class ShowDestinationsCommand(destinationList: List<Destination>, showOnMap: Boolean) :
    UiCommand() {
    val destinations: List<Destination>
    val showOnMap: Boolean

    init {
        this.destinations = destinationList
        this.showOnMap = showOnMap
    }
}
