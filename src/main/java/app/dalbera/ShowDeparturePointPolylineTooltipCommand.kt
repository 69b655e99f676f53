/*
 * Command carrying a nullable point, time text, distance text and a flag for placing the info
 * window at the bottom.
 */
package app.dalbera

import com.obsazo.taxi.rides.core.data.data.Location

data class ShowDeparturePointPolylineTooltipCommand(
    val point: Location?,
    val time: String?,
    val distance: String?,
    val isInfoWindowAtBottom: Boolean
) : DalbeRaCommand
